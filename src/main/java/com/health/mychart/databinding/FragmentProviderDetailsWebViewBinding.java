/*
 * Gives a web content screen its back and close controls, an included header binding, a shimmer
 * placeholder and a WebView, all fixed at construction. Two view models are bindable: the
 * user-context model, set through the abstract setViewModel and read through getViewModel, and a
 * public providerViewModel field.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.providerdetails.ProviderDetailsWebViewModel;

/**
 * Base for the web content layout with a shimmer placeholder. header is an included layout
 * exposed as a ThreeLabelBinding.
 */
public abstract class FragmentProviderDetailsWebViewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView btnBack;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ThreeLabelBinding header;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final ShimmerFrameLayout shimmer;
    @NonNull
    public final MaterialTextView tvClose;
    @NonNull
    public final View divider7;
    @NonNull
    public final WebView webView;
    /**
     * Protected, so outside code reads it only through getViewModel.
     */
    @Bindable
    protected UserContextViewModel viewModel;
    @Bindable
    public ProviderDetailsWebViewModel providerViewModel;

    /**
     * _root and _localFieldCount go to the superclass. The rest are stored in this order, which
     * subclasses must follow, because swapping the two ConstraintLayouts would still compile.
     */
    public FragmentProviderDetailsWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnBack
        , ConstraintLayout container
        , ThreeLabelBinding header
        , ConstraintLayout content
        , ShimmerFrameLayout shimmer
        , MaterialTextView tvClose
        , View divider7
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.container = container;
        this.header = header;
        this.content = content;
        this.shimmer = shimmer;
        this.tvClose = tvClose;
        this.divider7 = divider7;
        this.webView = webView;
    }

    /**
     * Nullable, so getViewModel can return null.
     */
    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);

    public UserContextViewModel getViewModel() {
        return viewModel;
    }
}
