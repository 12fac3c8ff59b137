/*
 * Keeps one string variable in step with a title text view: setValue stores the string and raises
 * bit 0x1, and executeBindings writes it to the view on the next pass. The constructor ends with
 * invalidateAll, so the first pass always runs.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

/**
 * Binds a single String into tvSpecialityTitle. The divider view is only found by id.
 */
public class DividerTextBinding extends RowSpecialtyItemCategoryBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider takes slot 2 through its resource id rather than a tag, which gives
        // mapBindings three slots, with the root at 0 and the title at 1.
        sViewsWithIds.put(R.id.view_divider, 2);
    }

    // views
    public final ConstraintLayout mboundView0;

    public DividerTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DividerTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textview.MaterialTextView) bindings[1], (View) bindings[2]
        );
        // Slot 0 only loses its tag; no value is ever bound to it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSpecialityTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment also clears bit 0x1, which is harmless because 0x2 alone passes the
            // 0x3 test in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 40 is accepted; a value that is not a String throws ClassCastException from the
        // cast, and any other id returns false.
        if (40 == variableId) {
            setValue((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(String value) {
        // A null value is stored as is, and the next pass then shows no text.
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so a setValue call during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String value = this.mValue;

        // Mask 0x3 means the value changed or invalidate-all; after setValue alone the flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so the text is rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecialityTitle, value);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): value
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
