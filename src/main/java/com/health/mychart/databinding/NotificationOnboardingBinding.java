/*
 * Abstract data binding that stores one button, one image view and four text views of the
 * notification onboarding layout, all set once in the constructor.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.onboarding.notification.NotificationOnboardingViewModel;

/**
 * Base class for the notification onboarding layout. mNotification has no abstract setter
 * here, so it is only a field.
 */
public abstract class NotificationOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.button.MaterialButton primaryButton;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView bodyText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerText;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView linkText;
    /**
     * Public, mutable and nullable; assigning it directly starts no rebind.
     */
    @Nullable
    public NotificationOnboardingViewModel mNotification;

    /**
     * Passes the first three arguments to ViewDataBinding, then assigns the views strictly by
     * position. titleText, bodyText, footerText and linkText all take MaterialTextView, so swapped
     * arguments still compile and bind the wrong views.
     */
    public NotificationOnboardingBinding(Object object, View view, int n, MaterialButton materialButton, MaterialTextView materialTextView, AppCompatImageView appCompatImageView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4) {
        super(object, view, n);
        this.primaryButton = materialButton;
        this.titleText = materialTextView;
        this.iconImage = appCompatImageView;
        this.bodyText = materialTextView2;
        this.footerText = materialTextView3;
        this.linkText = materialTextView4;
    }
}
