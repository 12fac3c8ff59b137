/*
 * Holds an icon and a label view plus a title string. A subclass implements setTitle and binds the
 * title to the views.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ImageTitleBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    public final MaterialTextView label;

    public String title;

    public ImageTitleBinding(Object bindingComponent, View view, int id, AppCompatImageView icon, MaterialTextView label) {

        super(bindingComponent, view, id);

        this.icon = icon;
        this.label = label;
    }

    /**
     * The field is public, so a value assigned to it directly skips whatever setTitle does.
     */
    public abstract void setTitle(String title);

}
