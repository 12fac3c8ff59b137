/*
 * Binds a menu row with two text views: the title variable goes to nameText and the title of a
 * Feature goes to descriptionText. Each setter marks its own bit (title 0x1, feature 0x2) and
 * invalidateAll marks 0x4; executeBindings then rewrites only the text views whose mask holds a
 * set bit.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.menu.Feature;

/**
* The type Feature item binding 2.
*/
public class RowMenuAppInfoBindingImpl extends RowMenuAppInfoBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null: there are no includes or id lookups, so all three slots come from binding
     * tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Instantiates a new Feature item binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public RowMenuAppInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public RowMenuAppInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots; slot 0 is the root, and slots 2 and 1 are the two text views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, shared by both masks 0x5 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false since nothing is observed; a changed Feature title shows only after
        // setFeature is called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 7 carries the row title and id 25 the Feature; any other id returns false and changes
        // nothing.
        if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setFeature((Feature) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            // Bit 0x1 is in mask 0x5 only, so a new title rewrites nameText alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Sets feature.
     *
     * @param feature the feature
     */
    @Override
    public void setFeature(Feature feature) {
        this.mFeature = feature;
        synchronized(this) {
            // Bit 0x2 is in mask 0x6 only, so a new feature rewrites descriptionText alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // title
        java.lang.String title = this.mTitle;
        // feature
        Feature feature = this.mFeature;
        // feature != null ? feature.title : null
        java.lang.String featureTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null feature leaves featureTitle null, and that null is what gets set as the
            // description text.
            if (feature != null) {
                // read feature.title
                featureTitle = feature.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setTitle alone the snapshot is 0x1, so this block runs and the
            // description block does not.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, title);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, featureTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
