/*
 * Abstract data-binding base holding eight views (a back button, a MotionLayout, a progress
 * indicator, a scroll view, header and body text, a divider and a WebView) together with a view
 * model. The constructor stores the eight views after the superclass setup; the view model is
 * neither a constructor parameter nor final.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.privacypolicy.PrivacyPolicyViewModel;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {

    public final AppCompatImageView btnBack;

    public final MotionLayout motionLayout;

    /**
     * Public and mutable with no setter here, so it stays null until something assigns it directly
     * and that assignment triggers no rebind.
     */
    public PrivacyPolicyViewModel privacyPolicy;

    public final CircularProgressIndicator progressIndicator;

    public final NestedScrollView scrollView;

    public final MaterialTextView headerText;

    public final MaterialTextView bodyText;

    public final View divider;

    public final WebView webView;

    public PrivacyPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView btnBack, MotionLayout motionLayout, CircularProgressIndicator progressIndicator, NestedScrollView scrollView, MaterialTextView headerText, MaterialTextView bodyText, View divider, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.motionLayout = motionLayout;
        this.progressIndicator = progressIndicator;
        this.scrollView = scrollView;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.divider = divider;
        this.webView = webView;
    }

}
