/*
 * Shows or hides the root ConstraintLayout of an error-title layout from one nullable Boolean,
 * `selected`. `setSelected` stores the value, marks bit 0 dirty and requests a rebind.
 * `executeBindings` later takes a snapshot of the flags and clears them under the object's lock.
 * It then applies VISIBLE (0) when `selected` is true and GONE (8) otherwise. The title text view
 * is only handed to the superclass and is never written here.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class ErrorTitleBinding extends NoInternetLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_error_title, 1);
    }
    public final ConstraintLayout rootLayout;
    // bit 0: selected, bit 1: invalidate all
    public long dirtyFlags = -1;
    public ErrorTitleBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: slot 0 is the root layout and slot 1 is the title view taken from
        // `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ErrorTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared once the view has been captured into the bindings array.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first pass sees all views. It
        // replaces the initial -1 with bit 1 alone.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bit 0 is folded into bit 1.
                // That is safe because every mask in `executeBindings` (0x3) covers both bits.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell this layout has no such variable. A
        // non-Boolean value throws ClassCastException at the cast.
        if (23 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        // This only schedules a pass. The view changes when `executeBindings` runs and reads the
        // field, so several calls before then collapse into one update.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means a `setSelected` arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        int visibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // null unboxes to false, so an unset value hides the root. Example: `selected`=null
            // gives visibility 8, and `selected`=true gives 0.
            boolean isSelected = ViewDataBinding.safeUnbox(selected);

            if ((dirtyFlags & 0x3L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if (!isSelected) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
    }
}
