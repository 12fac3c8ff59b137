/*
 * Abstract data binding for a permission entry with title and body texts in a container, plus a
 * public permission model field. It declares no setter, so the model is assigned directly.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PermissionBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView tvTitle;
    public final androidx.constraintlayout.widget.ConstraintLayout clContainer;
    public final com.google.android.material.textview.MaterialTextView tvBody;
    // variables
    public com.health.ddmfv.model.onboarding.Permission mPermission;


    /**
     * Order: clContainer, title, description. Title and description share a type, so a swap
     * compiles.
     */
    public PermissionBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clContainer, com.google.android.material.textview.MaterialTextView tvBody, com.google.android.material.textview.MaterialTextView tvTitle) {
        // Only the views are passed in; mPermission is not set here and stays null until assigned.
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
        this.clContainer = clContainer;
        this.tvBody = tvBody;
    }

}
