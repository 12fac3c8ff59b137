/*
 * Holds the six views of an alert layout, passed in by a concrete subclass through the
 * constructor, plus the AlertModel in alert; setAlert is left to that subclass.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.alert.AlertModel;

public abstract class AlertBinding extends ViewDataBinding {

    public AlertModel alert;

    public final MaterialTextView tvPositiveButton;

    public final ConstraintLayout container;

    public final AppCompatImageView icon;

    public final MaterialTextView tvDescription;

    public final MaterialTextView tvTitle;

    public final MaterialTextView tvHelpLine;

    /**
     * Arguments map by position: the first text view to tvPositiveButton, then container and icon,
     * and the last three text views to tvDescription, tvTitle and tvHelpLine.
     */
    public AlertBinding(Object o, View view, int i, MaterialTextView materialTextView,
            ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
            MaterialTextView materialTextView2, MaterialTextView materialTextView3,
            MaterialTextView materialTextView4) {
        super(o, view, i);
        this.tvPositiveButton = materialTextView;
        this.container = constraintLayout;
        this.icon = appCompatImageView;
        this.tvDescription = materialTextView2;
        this.tvTitle = materialTextView3;
        this.tvHelpLine = materialTextView4;
    }

    public abstract void setAlert(AlertModel alertModel);
}
