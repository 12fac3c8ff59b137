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

/**
 * Base for a feature item: a layout, an icon and a title. The subclass implements setFeature.
 */
public abstract class FeatureBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout1;
    @NonNull
    public final AppCompatImageView icon2;
    @NonNull
    public final MaterialTextView titleText3;
    @Bindable
    public Feature feature;

    /**
     * Arguments are matched by position and must follow the field order.
     */
    public FeatureBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout layout1
        , AppCompatImageView icon2
        , MaterialTextView titleText3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout1 = layout1;
        this.icon2 = icon2;
        this.titleText3 = titleText3;
    }

    /**
     * Accepts null.
     */
    public abstract void setFeature(@Nullable Feature feature);
}
