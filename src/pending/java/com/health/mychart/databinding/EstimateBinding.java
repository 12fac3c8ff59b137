package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.estimates.Estimate;

/**
 * Base for an estimate row. The subclass implements setEstimate.
 */
public abstract class EstimateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout card1;
    @NonNull
    public final ConstraintLayout linearLayout2;
    @NonNull
    public final ConstraintLayout layout3;
    @NonNull
    public final AppCompatImageView icon4;
    @NonNull
    public final MaterialTextView titleText5;
    /**
     * A SpecialtyTextView, not a MaterialTextView, so the subclass must pass that type here.
     */
    @NonNull
    public final SpecialtyTextView location6;
    @NonNull
    public final MaterialTextView priceText7;
    @NonNull
    public final View separator8;
    @NonNull
    public final WebLinkView weblinkView9;
    @Bindable
    public Estimate estimate;

    /**
     * Arguments are matched by position. The three ConstraintLayouts can be swapped without a
     * compile error.
     */
    public EstimateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout card1
        , ConstraintLayout linearLayout2
        , ConstraintLayout layout3
        , AppCompatImageView icon4
        , MaterialTextView titleText5
        , SpecialtyTextView location6
        , MaterialTextView priceText7
        , View separator8
        , WebLinkView weblinkView9
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card1 = card1;
        this.linearLayout2 = linearLayout2;
        this.layout3 = layout3;
        this.icon4 = icon4;
        this.titleText5 = titleText5;
        this.location6 = location6;
        this.priceText7 = priceText7;
        this.separator8 = separator8;
        this.weblinkView9 = weblinkView9;
    }

    /**
     * Accepts null.
     */
    public abstract void setEstimate(@Nullable Estimate estimate);
}
