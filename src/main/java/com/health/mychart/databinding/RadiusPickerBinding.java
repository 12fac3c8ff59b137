/*
 * Abstract data binding for a radius picker panel with a number picker, a title and subtitle, a
 * close image and an apply button in a constraint layout. It holds final view references and a
 * public view model field that has no setter here.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.NumberPicker;

import androidx.databinding.ViewDataBinding;

public abstract class RadiusPickerBinding extends ViewDataBinding {

    /**
     * The constructor leaves this field unset, so it is null until assigned directly.
     */
    public com.health.ddmfv.ui.radiuspicker.RadiusPickerViewModel radiusPickerModel;

    public final com.google.android.material.button.MaterialButton btnApply;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.appcompat.widget.AppCompatImageView imgClose;

    public final NumberPicker picker;

    public final com.google.android.material.textview.MaterialTextView subtitleText;

    public final com.google.android.material.textview.MaterialTextView titleText;


    /**
     * Order: button, rootLayout, imgClose, picker, title, subtitle. Title and subtitle share a type, so
     * a swap compiles.
     */
    public RadiusPickerBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton btnApply, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView imgClose, NumberPicker picker, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.btnApply = btnApply;
        this.rootLayout = rootLayout;
        this.imgClose = imgClose;
        // picker is the only NumberPicker parameter, so unlike the title and subtitle it cannot be
        // swapped without a compile error.
        this.picker = picker;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
