/*
 * Base binding class that holds nine views: a MaterialButton, two ConstraintLayouts, a
 * NestedScrollView, two text views, two plain separator Views and a WebView. It declares no
 * binding variables or setters, so the constructor is the only place the fields are set.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of fragment_terms_and_conditions: the terms page with its agree button.
 */
public abstract class WebContentBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAgree;
    @NonNull
    public final ConstraintLayout clBanner;
    @NonNull
    public final ConstraintLayout clFooter;
    @NonNull
    public final NestedScrollView svMain;
    @NonNull
    public final MaterialTextView tvAgree;
    @NonNull
    public final MaterialTextView tvTerms;
    @NonNull
    public final View vwSep;
    @NonNull
    public final View vwSeparatorBottom;
    @NonNull
    public final WebView webView;

    /**
     * Three pairs share a type (clBanner and clFooter, tvAgree and tvTerms, vwSep and
     * vwSeparatorBottom), so swapping either member of a pair compiles and gives each field the
     * other's view; the order must match the subclass's call.
     */
    protected WebContentBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnAgree,
            ConstraintLayout clBanner, ConstraintLayout clFooter, NestedScrollView svMain, MaterialTextView tvAgree,
            MaterialTextView tvTerms, View vwSep, View vwSeparatorBottom, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgree = btnAgree;
        this.clBanner = clBanner;
        this.clFooter = clFooter;
        this.svMain = svMain;
        this.tvAgree = tvAgree;
        this.tvTerms = tvTerms;
        this.vwSep = vwSep;
        this.vwSeparatorBottom = vwSeparatorBottom;
        this.webView = webView;
    }
}
