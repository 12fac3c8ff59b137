/*
 * Abstract data binding for a row made of an icon, a title, a subtitle, a divider and one primary
 * button inside a constraint layout. It holds only final view references, which a concrete
 * subclass passes to the constructor. It declares no bindable variables or setters.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonsBinding extends ViewDataBinding {

    public final com.google.android.material.button.MaterialButton primaryButton;

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final View divider;

    public final com.google.android.material.textview.MaterialTextView subtitleText;

    public final com.google.android.material.textview.MaterialTextView titleText;


    /**
     * Order: button, rootLayout, icon, title, subtitle, divider. Title and subtitle share a type,
     * so a swap compiles.
     */
    public ActionButtonsBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton primaryButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.textview.MaterialTextView titleText, com.google.android.material.textview.MaterialTextView subtitleText, View divider) {
        // bindingComponent, root and localFieldCount go unchanged to ViewDataBinding. Each view
        // field is final, so this constructor is the only place it can be set.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
