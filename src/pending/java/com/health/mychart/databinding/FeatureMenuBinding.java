package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

/**
 * Menu row bound to a Feature and a badge count. Both setters are abstract.
 */
public abstract class FeatureMenuBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final MaterialTextView titleText;

    public Feature feature;

    /**
     * badgeCount is boxed, so it can be null as well as any int.
     */
    public Integer badgeCount;

    public FeatureMenuBinding(Object bindingComponent, View view, int id, ConstraintLayout container, MaterialTextView titleText) {

        super(bindingComponent, view, id);

        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setFeature(Feature viewModel);

    public abstract void setBadgeCount(Integer viewModel);
}
