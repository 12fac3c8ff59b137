/*
 * Holds the views of a provider location row (four constraint layouts, five image views, a details
 * container and five text views) and binds one ProviderLocation through the abstract
 * setProviderLocation. The constructor only stores views. getProviderLocation returns the
 * protected field as it is, which is null until something writes it.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.ProviderLocation;

public abstract class RowProviderLocationInDetailsBinding extends ViewDataBinding {
    public final ConstraintLayout locationRootOne;

    public final ConstraintLayout locationRootTwo;

    public final ConstraintLayout locationRootThree;

    public final ConstraintLayout locationRootFour;

    public final AppCompatImageView iconOne;

    public final AppCompatImageView iconTwo;

    public final AppCompatImageView iconThree;

    public final AppCompatImageView iconFour;

    public final AppCompatImageView iconFive;

    public final LinearLayout detailsContainer;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView addressText;

    public final MaterialTextView phoneText;

    public final MaterialTextView distanceText;

    protected ProviderLocation providerLocation;

    /**
     * The parameters carry only type-and-index names, so their meaning comes solely from position.
     * constraintLayout to constraintLayout4 fill locationRootOne to locationRootFour,
     * appCompatImageView to appCompatImageView5 fill iconOne to iconFive, and materialTextView to
     * materialTextView5 fill titleText, subtitleText, addressText, phoneText and distanceText.
     */
    public RowProviderLocationInDetailsBinding(Object obj, View view, int i,
            ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2,
            ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
            AppCompatImageView appCompatImageView5, LinearLayout linearLayout, MaterialTextView materialTextView,
            MaterialTextView materialTextView2, MaterialTextView materialTextView3,
            MaterialTextView materialTextView4, MaterialTextView materialTextView5) {
        // Must come first under Java rules. obj, view and i are the binding component, root view
        // and local field count that ViewDataBinding expects.
        super( obj, view, i );
        this.locationRootOne = constraintLayout;
        this.locationRootTwo = constraintLayout2;
        this.locationRootThree = constraintLayout3;
        this.locationRootFour = constraintLayout4;
        this.iconOne = appCompatImageView;
        this.iconTwo = appCompatImageView2;
        this.iconThree = appCompatImageView3;
        this.iconFour = appCompatImageView4;
        this.iconFive = appCompatImageView5;
        this.detailsContainer = linearLayout;
        this.titleText = materialTextView;
        this.subtitleText = materialTextView2;
        // For example, the third MaterialTextView argument becomes addressText. Swapping it with
        // the fourth argument would put the phone and address views in each other's fields with no
        // compile error.
        this.addressText = materialTextView3;
        this.phoneText = materialTextView4;
        this.distanceText = materialTextView5;
    }

    public abstract void setProviderLocation(ProviderLocation providerLocation);

    public ProviderLocation getProviderLocation() {
        return providerLocation;
    }
}
