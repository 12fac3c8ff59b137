package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailsBinding extends ViewDataBinding {

    /**
     * Not set by the constructor and not final, so it is null until assigned.
     */
    public com.health.ddmfv.ui.additionalitemdetails.AdditionalItemDetailsViewModel additionalItemDetails;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final View divider;

    public final com.google.android.material.textview.MaterialTextView fourthText;

    public final com.google.android.material.textview.MaterialTextView firstText;

    public final com.google.android.material.textview.MaterialTextView secondText;

    public final com.google.android.material.textview.MaterialTextView thirdText;
    // variables
    public com.health.ddmfv.ui.main.UserContextViewModel mMainModel;


    /**
     * Texts arrive first to fourth after icon, container and divider, although fourthText is
     * stored first. Go by the parameter order; all four texts share a type, so a swap compiles.
     */
    public ItemDetailsBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, androidx.constraintlayout.widget.ConstraintLayout container, View divider, com.google.android.material.textview.MaterialTextView firstText, com.google.android.material.textview.MaterialTextView secondText, com.google.android.material.textview.MaterialTextView thirdText, com.google.android.material.textview.MaterialTextView fourthText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
        this.divider = divider;
        this.fourthText = fourthText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /**
     * This is the only abstract setter, and mMainModel is the only variable here.
     */
    public abstract void setMainModel(com.health.ddmfv.ui.main.UserContextViewModel MainModel);

}
