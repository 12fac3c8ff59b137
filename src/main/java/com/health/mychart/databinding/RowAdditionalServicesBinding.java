/*
 * Abstract data binding for a service row made of an icon, a text and a divider, holding a text
 * variable whose setter a subclass implements.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RowAdditionalServicesBinding extends ViewDataBinding {

    public final View divider;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final com.google.android.material.textview.MaterialTextView tvText;
    // variables
    public String mText;


    public RowAdditionalServicesBinding(Object bindingComponent, View root, int localFieldCount, View divider, androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.textview.MaterialTextView tvText) {
        // Only the views are set here; mText stays null until it is assigned.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.icon = icon;
        this.tvText = tvText;
    }

    public abstract void setText(String Text);

}
