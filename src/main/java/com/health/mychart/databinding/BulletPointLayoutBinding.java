/*
 * Holds a bullet icon and a text label, both fixed at construction, plus a nullable title.
 * Subclasses implement setTitle to store the title and schedule the label update, while getTitle
 * only reads the stored value.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of bullet_point_layout: a bullet icon and the label that shows the title.
 */
public abstract class BulletPointLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBullet;
    @NonNull
    public final MaterialTextView label;
    @Nullable
    protected String title;

    protected BulletPointLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatImageView ivBullet, MaterialTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.ivBullet = ivBullet;
        this.label = label;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        // Returns the stored field as is, which stays null until something assigns it.
        return title;
    }
}
