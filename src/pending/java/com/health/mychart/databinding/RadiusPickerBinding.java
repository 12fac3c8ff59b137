package com.health.mychart.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the radius picker's views. The model is a plain field.
 */
public abstract class RadiusPickerBinding extends ViewDataBinding {

    /**
     * Not set by the constructor and not final, so it is null until assigned.
     */
    public com.health.ddmfv.ui.radiuspicker.RadiusPickerViewModel radiusPickerModel;

    public final com.google.android.material.button.MaterialButton doneButton;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final NumberPicker picker;

    public final com.google.android.material.textview.MaterialTextView subtitleText;

    public final com.google.android.material.textview.MaterialTextView titleText;


    /**
     * Order: button, container, icon, picker, title, subtitle. Title and subtitle share a type, so
     * a swap compiles.
     */
    public RadiusPickerBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton doneButton, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatImageView icon, NumberPicker picker, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        this.container = container;
        this.icon = icon;
        this.picker = picker;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
