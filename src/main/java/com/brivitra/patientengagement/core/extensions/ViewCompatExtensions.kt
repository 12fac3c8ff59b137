/*
 * Lets any View register a window-insets listener with extension-call syntax by delegating
 * straight to ViewCompat.
 */
package com.brivitra.patientengagement.core.extensions

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

fun View.setOnApplyWindowInsetsListenerCompat(
    listener: OnApplyWindowInsetsListener
) {
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)
}
