/*
 * Holds the container and header text of a menu header row and carries two variables, a Feature
 * and a badge count. Each has an abstract setter and a getter over a protected field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

public abstract class RowMenuHeaderBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final MaterialTextView headerText;

    protected Feature feature;

    /**
     * A boxed Integer that is null until set, so callers must check getBadgeCount for null before
     * unboxing it to a number.
     */
    protected Integer badgeCount;

    public RowMenuHeaderBinding(Object bindingComponent, View view, int id, ConstraintLayout container, MaterialTextView headerText) {

        super(bindingComponent, view, id);

        this.container = container;
        this.headerText = headerText;
    }

    public abstract void setFeature(Feature viewModel);

    public abstract void setBadgeCount(Integer viewModel);

    public Integer getBadgeCount() {
        return badgeCount;
    }

    public Feature getFeature() {
        return feature;
    }
}
