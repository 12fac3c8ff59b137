/*
 * Holds the root container, icon2 and title text of a menu description row, with a single Feature
 * variable that is set through the abstract setFeature and read back by getFeature.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

public abstract class RowMenuDescriptionBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clRootContainer;
    @NonNull
    public final AppCompatImageView icon2;
    @NonNull
    public final MaterialTextView titleText;
    @Bindable
    protected Feature feature;

    public RowMenuDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRootContainer
        , AppCompatImageView icon2
        , MaterialTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRootContainer = clRootContainer;
        this.icon2 = icon2;
        this.titleText = titleText;
    }

    public abstract void setFeature(@Nullable Feature feature);

    public Feature getFeature() {
        return feature;
    }
}
