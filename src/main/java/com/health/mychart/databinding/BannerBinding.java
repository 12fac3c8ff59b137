/*
 * Holds the seven view references and the BannerModel variable for a banner layout, for subclasses
 * to use. The constructor only stores each view it receives in the field of the same name.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.banner.BannerModel;

public abstract class BannerBinding extends ViewDataBinding {

    /**
     * A plain public field with no setter at this level, so assigning it marks nothing dirty and
     * requests no rebind here.
     */
    public BannerModel bannerModel;
    public final ConstraintLayout layoutFirst;
    public final ConstraintLayout bannerLayout;
    public final AppCompatButton actionButton;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    /**
     * Each pair, layoutFirst/bannerLayout, iconFirst/iconSecond and titleText/subtitleText, shares
     * a type. Swapping one pair compiles but crosses the views.
     */
    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout layoutFirst, ConstraintLayout bannerLayout, AppCompatButton actionButton, AppCompatImageView iconFirst, AppCompatImageView iconSecond, MaterialTextView titleText, MaterialTextView subtitleText) {
        // _localFieldCount tells the base class how many observable fields a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutFirst = layoutFirst;
        this.bannerLayout = bannerLayout;
        this.actionButton = actionButton;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
