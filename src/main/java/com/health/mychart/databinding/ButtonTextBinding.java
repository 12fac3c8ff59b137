/*
 * Holds the view references of a layout with a button, its container and a title and subtitle
 * text. The class has no binding logic of its own.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ButtonTextBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final ConstraintLayout container;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    /**
     * Each argument is stored as is. A subclass supplies the views in this parameter order.
     */
    public ButtonTextBinding(Object bindingComponent, View view, int id, MaterialButton button, ConstraintLayout container, MaterialTextView titleText, MaterialTextView subtitleText) {

        super(bindingComponent, view, id);

        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
