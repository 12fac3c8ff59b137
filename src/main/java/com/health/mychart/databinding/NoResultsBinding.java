/*
 * Binds a no-results layout whose inner container is shown or hidden by one Boolean variable,
 * enabled. setEnabled marks bit 0x1 and invalidateAll marks 0x2; executeBindings snapshots and
 * clears those bits, then, if either was set, sets the inner container's visibility from the
 * value. The binding observes nothing, so onFieldChange never reports a change.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
* The type No results binding.
*/
public class NoResultsBinding extends ToggleItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 5 are the text views found by id; slots 0 and 1, the outer and inner layouts,
        // come from binding tags, so mapBindings fills six slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_no_results, 2);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_no_results_desc, 3);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_need_help, 4);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_list_call_help_line, 5);
    }
    // views
    public final ConstraintLayout rootLayout5;

    /**
     * Instantiates a new No results binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public NoResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public NoResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observer slots are kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.rootLayout.setTag(null);
        // rootLayout5 is the tagged inner container in slot 1; it is the only view executeBindings
        // updates.
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh; it falls inside mask 0x3 just like the variable bit 0x1.
            mDirtyFlags = 0x2L;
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
        // Always false: there are no observed fields, so only setEnabled and invalidateAll can
        // mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 47 is the only accepted variable; other ids return false and change nothing.
        if (47 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    @Override
    public void setEnabled(java.lang.Boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute the container's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock keeps bits set during the pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // enabled
        java.lang.Boolean enabled = this.mEnabled;
        // safeUnbox(enabled)
        boolean enabledBoolean = false;
        // safeUnbox(enabled) ? View.VISIBLE : View.GONE
        int enabledViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // read safeUnbox(enabled)
                enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(enabledBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // read safeUnbox(enabled) ? View.VISIBLE : View.GONE
                enabledViewVISIBLEViewGONE = ((enabledBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout5.setVisibility(enabledViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
