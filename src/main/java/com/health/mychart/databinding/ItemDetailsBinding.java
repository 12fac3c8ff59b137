/*
 * Abstract data binding for an item-details screen with a back image, a close text, a title, an
 * accordion title and body, and a divider in a container. It keeps those view references plus a
 * details view model field and a main model field, and leaves setMainModel to a subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemDetailsBinding extends ViewDataBinding {

    /**
     * This class declares no setter for this field, unlike mMainModel, which is set through
     * setMainModel.
     */
    public com.health.ddmfv.ui.additionalitemdetails.AdditionalItemDetailsViewModel additionalItemDetails;

    public final androidx.appcompat.widget.AppCompatImageView btnBack;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final View divider;

    public final com.google.android.material.textview.MaterialTextView accordionTitleText;

    public final com.google.android.material.textview.MaterialTextView tvClose;

    public final com.google.android.material.textview.MaterialTextView accordionBody;

    public final com.google.android.material.textview.MaterialTextView titleText;
    // variables
    public com.health.ddmfv.ui.main.UserContextViewModel mMainModel;


    /**
     * Texts arrive first to fourth after btnBack, container and divider, although accordionTitleText is
     * stored first. Go by the parameter order; all four texts share a type, so a swap compiles.
     */
    public ItemDetailsBinding(Object bindingComponent, View root, int localFieldCount, androidx.appcompat.widget.AppCompatImageView btnBack, androidx.constraintlayout.widget.ConstraintLayout container, View divider, com.google.android.material.textview.MaterialTextView tvClose, com.google.android.material.textview.MaterialTextView accordionBody, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView accordionTitleText) {
        // Only the view fields are set here; additionalItemDetails and mMainModel stay null until
        // they are assigned.
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.container = container;
        this.divider = divider;
        this.accordionTitleText = accordionTitleText;
        this.tvClose = tvClose;
        this.accordionBody = accordionBody;
        this.titleText = titleText;
    }

    public abstract void setMainModel(com.health.ddmfv.ui.main.UserContextViewModel MainModel);

}
