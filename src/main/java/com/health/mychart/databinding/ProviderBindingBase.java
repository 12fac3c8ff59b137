/*
 * Abstract holder for a provider row: the constructor stores nine views, three layouts, three
 * images and three texts, in the order given, and setProvider is left to subclasses.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class ProviderBindingBase extends ViewDataBinding {
    // variables
    public com.health.ddmfv.model.provider.Provider provider;
    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;
    public final androidx.appcompat.widget.AppCompatImageView firstIcon;
    public final androidx.appcompat.widget.AppCompatImageView secondIcon;
    public final androidx.appcompat.widget.AppCompatImageView providerImage;
    public final com.google.android.material.textview.MaterialTextView distanceText;
    public final com.google.android.material.textview.MaterialTextView nameText;
    public final com.google.android.material.textview.MaterialTextView titleText;

    /**
     * Each view is assigned without checks, so a null argument leaves the matching field null, and
     * localFieldCount passes through to ViewDataBinding unchanged.
     */
    public ProviderBindingBase(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout firstLayout, androidx.constraintlayout.widget.ConstraintLayout secondLayout, androidx.constraintlayout.widget.ConstraintLayout thirdLayout, androidx.appcompat.widget.AppCompatImageView firstIcon, androidx.appcompat.widget.AppCompatImageView secondIcon, androidx.appcompat.widget.AppCompatImageView providerImage, com.google.android.material.textview.MaterialTextView distanceText, com.google.android.material.textview.MaterialTextView nameText, com.google.android.material.textview.MaterialTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.providerImage = providerImage;
        this.distanceText = distanceText;
        this.nameText = nameText;
        this.titleText = titleText;
    }


    /**
     * Abstract, so the subclass decides how the provider is stored and which of the views it
     * refreshes.
     */
    public abstract void setProvider(com.health.ddmfv.model.provider.Provider provider);

}
