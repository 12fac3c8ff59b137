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

/**
 * Base for the banner layout. It holds nine view references, and the subclass implements
 * setBanner.
 */
public abstract class BannerBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout button21;
    @NonNull
    public final ConstraintLayout buttonLayout3;
    @NonNull
    public final AppCompatImageView logo4;
    @NonNull
    public final AppCompatButton ivClose;
    @NonNull
    public final AppCompatImageView bannerIcon6;
    @NonNull
    public final AppCompatImageView action79;
    @NonNull
    public final MaterialTextView titleText8;
    @NonNull
    public final MaterialTextView subtitleText9;
    @NonNull
    public final MaterialTextView detailText10;
    /**
     * The model last bound to this layout. It may be null, as setBanner allows.
     */
    @Bindable
    public BannerModel banner;

    /**
     * Arguments are matched by position. Swapping two of the same type, such as the three
     * MaterialTextViews, still compiles but binds the wrong view.
     */
    public BannerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout button21
        , ConstraintLayout buttonLayout3
        , AppCompatImageView logo4
        , AppCompatButton ivClose
        , AppCompatImageView bannerIcon6
        , AppCompatImageView action79
        , MaterialTextView titleText8
        , MaterialTextView subtitleText9
        , MaterialTextView detailText10
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button21 = button21;
        this.buttonLayout3 = buttonLayout3;
        this.logo4 = logo4;
        this.ivClose = ivClose;
        this.bannerIcon6 = bannerIcon6;
        this.action79 = action79;
        this.titleText8 = titleText8;
        this.subtitleText9 = subtitleText9;
        this.detailText10 = detailText10;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setBanner(@Nullable BannerModel banner);
}
