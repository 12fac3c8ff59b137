/*
 * Holds the views of one lab procedure step row (two dividers, a content layout, an icon and three
 * text views) and declares an abstract setter for the LabProcedureStep. getProcedureStep reads
 * that value back from the protected field, which is null until written.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.location.LabProcedureStep;

public abstract class RowLabProcedureStepBinding extends ViewDataBinding {

    protected LabProcedureStep procedureStep;
    public final View dividerTop;
    public final View dividerBottom;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconImage;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView detailText;
    /**
     * Argument order differs from field order: dividerBottom is the fourth argument, after
     * contentLayout and iconImage. A caller that follows the field list instead would wire the
     * wrong views into the final fields.
     */
    public RowLabProcedureStepBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerTop, ConstraintLayout contentLayout, AppCompatImageView iconImage, View dividerBottom, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.dividerBottom = dividerBottom;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
    public abstract void setProcedureStep(LabProcedureStep procedureStep);

    public LabProcedureStep getProcedureStep() {
        return procedureStep;
    }
}
