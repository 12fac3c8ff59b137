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
import com.health.app.ui.providerdetails.ProviderDetailsViewModel2;

/**
 * Base for the web content layout with a shimmer placeholder. labelLayout3 is an included layout
 * exposed as a ThreeLabelBinding.
 */
public abstract class ShimmerWebBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView collapseIcon;
    @NonNull
    public final ConstraintLayout linearLayout21;
    /**
     * This is a binding object, not a view. Its variables are set through it.
     */
    @NonNull
    public final ThreeLabelBinding labelLayout3;
    @NonNull
    public final ConstraintLayout shimmerLayout4;
    @NonNull
    public final ShimmerFrameLayout outerShimmer5;
    @NonNull
    public final MaterialTextView virtualTitleText6;
    @NonNull
    public final View divider7;
    @NonNull
    public final WebView webView8;
    @Bindable
    public UserContextViewModel viewModel;
    /**
     * This class declares no abstract setter for it. Only viewModel has one.
     */
    @Bindable
    public ProviderDetailsViewModel2 providerViewModel;

    /**
     * Arguments are matched by position. The order must stay in step with the subclass that
     * supplies them.
     */
    public ShimmerWebBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView collapseIcon
        , ConstraintLayout linearLayout21
        , ThreeLabelBinding labelLayout3
        , ConstraintLayout shimmerLayout4
        , ShimmerFrameLayout outerShimmer5
        , MaterialTextView virtualTitleText6
        , View divider7
        , WebView webView8
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapseIcon = collapseIcon;
        this.linearLayout21 = linearLayout21;
        this.labelLayout3 = labelLayout3;
        this.shimmerLayout4 = shimmerLayout4;
        this.outerShimmer5 = outerShimmer5;
        this.virtualTitleText6 = virtualTitleText6;
        this.divider7 = divider7;
        this.webView8 = webView8;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setViewModel(@Nullable UserContextViewModel viewModel);
}
