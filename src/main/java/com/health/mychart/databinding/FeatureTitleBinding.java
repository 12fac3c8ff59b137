/*
 * Binds a Feature's title to a menu row. The constructors map three views: the root container, the
 * title text and an arrow image. They then schedule a full bind. setFeature stores the feature,
 * sets dirty bit 0 and requests a rebind. executeBindings then copies the feature's title into the
 * title text.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.menu.Feature;

import org.welmevel.mychart.R;

public class FeatureTitleBinding extends RowMenuDescriptionBinding {

    // Bit 0: bound feature changed; bit 1: full rebind requested
    public long dirtyFlags = -1;

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        // The arrow image is the only view without a binding expression. It sits in slot 2; slots
        // 0 and 1 are found by their binding tags.
        viewIndexById.put(R.id.img_right_arrow, 2);
    }

    public FeatureTitleBinding(DataBindingComponent component, View view) {

        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIndexById));
    }

    public FeatureTitleBinding(DataBindingComponent component, View view, Object[] objects) {

        super(component, view, 0, (ConstraintLayout) objects[0], (AppCompatImageView) objects[2], (MaterialTextView) objects[1]);

        this.clRootContainer.setTag(null);
        this.titleText.setTag(null);

        setRootTag(view);
        // The full-rebind bit makes the first pass write the title even while no feature is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long flags = 0;
        // Takes and clears the flags in one locked step.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String title = null;

        Feature feature = this.feature;

        // A null feature leaves title null, so the text view is given a null title.
        if ((flags & 3) != 0) {
            if (feature != null) {
                title = feature.getTitle();
            }
        }

        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {

        boolean result = true;

        // Only variable id 25 is accepted; any other id returns false. An object that is not a
        // Feature throws ClassCastException.
        if (25 == variableId) {
            setFeature((Feature) object);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setFeature(Feature feature) {

        // Written before the dirty bit, so the scheduled pass reads this feature.
        this.feature = feature;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(25);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are registered.
        return false;
    }
}
