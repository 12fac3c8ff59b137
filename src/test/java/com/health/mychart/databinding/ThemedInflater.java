package com.health.mychart.databinding;

import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

/**
 * The inflater the binding tests inflate the app's layouts with: the test's application in the
 * Material Components light theme.
 */
final class ThemedInflater {

    private ThemedInflater() {
    }

    static LayoutInflater create() {
        return LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar));
    }
}
