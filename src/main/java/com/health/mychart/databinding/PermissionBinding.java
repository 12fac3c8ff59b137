package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds a title and a description. mPermission has no declared setter here, so it is set by direct
 * assignment.
 */
public abstract class PermissionBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView descriptionText;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.textview.MaterialTextView titleText;
    // variables
    public com.health.ddmfv.model.onboarding.Permission mPermission;


    /**
     * Order: container, title, description. Title and description share a type, so a swap
     * compiles.
     */
    public PermissionBinding(Object bindingComponent, View root, int localFieldCount, androidx.constraintlayout.widget.ConstraintLayout container, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.container = container;
        this.titleText = titleText;
    }

}
