/*
 * Declares typed references to the views of a banner layout and a bindable BannerModel slot, and
 * leaves the binding logic to a concrete subclass. The subclass passes views that already exist to
 * the constructor here, which stores each one once in a final field. The subclass also implements
 * setBanner, and getBanner reads back whatever that setter stored in banner.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.banner.BannerModel;

public abstract class CustomBannerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final AppCompatButton ivClose;
    @NonNull
    public final AppCompatImageView bannerIcon6;
    @NonNull
    public final AppCompatImageView action79;
    @NonNull
    public final MaterialTextView titleText8;
    @NonNull
    public final MaterialTextView subtitle;
    @NonNull
    public final MaterialTextView detail;
    /**
     * Written only by the subclass's setBanner, so getBanner returns null until the first call,
     * and again after setBanner(null).
     */
    @Bindable
    protected BannerModel banner;

    public CustomBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root
        , ConstraintLayout container
        , AppCompatImageView logo
        , AppCompatButton ivClose
        , AppCompatImageView bannerIcon6
        , AppCompatImageView action79
        , MaterialTextView titleText8
        , MaterialTextView subtitle
        , MaterialTextView detail
    ) {
        // The superclass has to be initialised before the view fields are assigned, and each final
        // field is set exactly once here.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.container = container;
        this.logo = logo;
        this.ivClose = ivClose;
        this.bannerIcon6 = bannerIcon6;
        this.action79 = action79;
        this.titleText8 = titleText8;
        this.subtitle = subtitle;
        this.detail = detail;
    }

    public abstract void setBanner(@Nullable BannerModel banner);

    public BannerModel getBanner() {
        return banner;
    }
}
