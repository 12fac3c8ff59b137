/*
 * Holds the views of an estimate card and a bindable Estimate slot, so code can reach each view as
 * a typed field instead of looking it up. The constructor takes views a subclass has already found
 * and fixes them in final fields. The subclass's setEstimate stores the model and refreshes the
 * views, and getEstimate reads the stored value back.
 */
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

public abstract class EstimateBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout card1;
    @NonNull
    public final ConstraintLayout linearLayout2;
    @NonNull
    public final ConstraintLayout layout3;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final SpecialtyTextView specialtyText;
    @NonNull
    public final MaterialTextView priceText;
    @NonNull
    public final View separator8;
    @NonNull
    public final WebLinkView wlInternalRedirectTitle;
    @Bindable
    protected Estimate estimate;

    public EstimateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout card1
        , ConstraintLayout linearLayout2
        , ConstraintLayout layout3
        , AppCompatImageView icon
        , MaterialTextView titleText
        , SpecialtyTextView specialtyText
        , MaterialTextView priceText
        , View separator8
        , WebLinkView wlInternalRedirectTitle
    ) {
        // Each argument goes to the field of the same name, so a subclass must pass views in
        // exactly this parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.card1 = card1;
        this.linearLayout2 = linearLayout2;
        this.layout3 = layout3;
        this.icon = icon;
        this.titleText = titleText;
        this.specialtyText = specialtyText;
        this.priceText = priceText;
        this.separator8 = separator8;
        this.wlInternalRedirectTitle = wlInternalRedirectTitle;
    }

    public abstract void setEstimate(@Nullable Estimate estimate);

    public Estimate getEstimate() {
        return estimate;
    }
}
