/*
 * Binds a card layout that has no variables or expressions. The constructor takes the card, its
 * inner container and the view-all text from the mapped views, and executeBindings only clears the
 * flag that invalidateAll sets.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FindCareViewAllBinding extends CardTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_find_care_view_all, 1);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_view_all, 2);
    }

    public long mDirtyFlags = -1L;

    public FindCareViewAllBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: slot 0 is the card root, and slots 1 and 2 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FindCareViewAllBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, since nothing in this binding is watched for changes.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.card.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        // With no expressions to evaluate, a pass just clears the flag, after which
        // hasPendingBindings() returns false until the next invalidateAll().
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // A nonzero value keeps hasPendingBindings() returning true until executeBindings() clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        return false;
    }
}
