/*
 * Binds a check-in card layout that has no variables: it maps the card and its five child views,
 * passes the children to the superclass and tracks one dirty flag. mDirtyFlags starts at -1,
 * invalidateAll sets it to 1 and executeBindings clears it to 0. So hasPendingBindings is true
 * only until the first bindings pass, and that pass writes to no view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class CheckInCardBinding extends InfoRowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot in the six-slot array from mapBindings, and slot 0 is left for
        // the root card; the casts in the second constructor rely on these slot numbers.
        sViewsWithIds.put(R.id.cl_location_root_container, 1);
        sViewsWithIds.put(R.id.mt_time, 2);
        sViewsWithIds.put(R.id.tv_provider_name, 3);
        sViewsWithIds.put(R.id.tv_visit_type, 4);
        sViewsWithIds.put(R.id.tv_e_check_in, 5);
    }
    // views

    @NonNull
    public final MaterialCardView cardView;

    public long mDirtyFlags = -1L;

    public CheckInCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public CheckInCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in the order 1, 2, 5, 3, 4, which must follow that
        // constructor's parameter list rather than the slot numbering.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);

        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
