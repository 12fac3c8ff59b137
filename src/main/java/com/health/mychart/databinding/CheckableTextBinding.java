package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.alert.AlertModel;

/**
 * Abstract holder for a checkbox row with three text lines. The views are fixed at construction,
 * while mAlert is a plain public field left for subclasses or callers to assign.
 */
public abstract class CheckableTextBinding extends ViewDataBinding {

    public AlertModel mAlert;

    @NonNull
    public final MaterialTextView primaryText;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final MaterialTextView secondaryText;
    @NonNull
    public final MaterialTextView tertiaryText;
    public CheckableTextBinding(Object component, View root, int localFieldCount
            , MaterialTextView primaryText
            , AppCompatCheckBox checkBox
            , MaterialTextView secondaryText
            , MaterialTextView tertiaryText
    ) {
        super(component, root, localFieldCount);
        this.primaryText = primaryText;
        this.checkBox = checkBox;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
}
