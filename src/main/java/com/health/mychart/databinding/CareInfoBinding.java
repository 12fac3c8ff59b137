/*
 * Declares the views and the CareInfo variable of a care-info row binding, and a subclass
 * implements setCareInfo. The constructor only stores the views it receives. getCareInfo returns
 * the careInfo field, which stays null until a subclass assigns it.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.care.CareInfo;

public abstract class CareInfoBinding extends ViewDataBinding {

    public final View dividerView;

    public final ConstraintLayout rootLayout;

    /**
     * Protected so that a subclass's setCareInfo can store the value that getCareInfo returns.
     */
    protected CareInfo careInfo;

    public final AppCompatImageView primaryIcon;

    public final AppCompatImageView secondaryIcon;

    public final MaterialTextView titleText;

    public CareInfoBinding(Object componentReference, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatImageView primaryIcon, AppCompatImageView secondaryIcon, MaterialTextView titleText, View dividerView) {
        super(componentReference, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    public abstract void setCareInfo(CareInfo careInfo);

    public CareInfo getCareInfo() {
        return careInfo;
    }
}
