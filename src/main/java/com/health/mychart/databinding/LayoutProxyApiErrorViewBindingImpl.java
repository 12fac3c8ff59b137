/*
 * Builds the view slots of a layout with a retry button, a container and two text views, and keeps
 * a dirty flag that only records whether a binding pass is pending. The one-argument constructor
 * has mapBindings walk the root into a 4-slot array. The three-argument constructor casts those
 * slots into the parent's view fields and then calls invalidateAll, which sets the flag and
 * requests a rebind. executeBindings later only resets that flag.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

/**
 * Binds a static no-results layout with no variables and no observed values: 0 registration slots,
 * 4 views, and only the container's tag is cleared.
 */
public class LayoutProxyApiErrorViewBindingImpl extends ButtonTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids fill slots 1 to 3; slot 0, which no id maps, is cast to the container.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_no_results, 1);
        sViewsWithIds.put(R.id.tv_no_results_desc, 2);
        sViewsWithIds.put(R.id.btn_retry, 3);
    }

    /**
     * -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public LayoutProxyApiErrorViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutProxyApiErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order rather than slot order: button from slot
        // 3, container from 0, then the texts from 1 and 2.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and just marks the first pass as pending.
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id but stores nothing, so setting any variable leaves the views
        // unchanged.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound views, a pass only clears the flag, and hasPendingBindings stays false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
