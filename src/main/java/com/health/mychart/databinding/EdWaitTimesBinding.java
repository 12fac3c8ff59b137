/*
 * Binds a layout whose root is a ConstraintLayout holding one included banner layout, and keeps
 * that included binding in step with this one. The constructor maps two views by tag, hands the
 * included binding to the superclass, and ends with invalidateAll. Each later rebind only clears
 * this binding's dirty bits and flushes the included binding, so every visible update comes from
 * the included layout. Dirty bits are read and written while synchronized on the binding.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.health.ddmfv.model.erdescription.ERDescription;

import org.welmevel.mychart.R;

/**
* The type Ed wait times binding.
*/
public class EdWaitTimesBinding extends RowErDescriptionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Two binding slots: slot 0 is the root, and the include declared under it fills slot 1
        // with the banner layout's binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
                new String[] {"card_ed_wait_times_educational_banner_layout"},
                new int[] {1},
                new int[] {R.layout.card_ed_wait_times_educational_banner_layout});
        // Null because no view is looked up by id; both slots are found through binding tags.
        sViewsWithIds = null;
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Instantiates a new Ed wait times binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public EdWaitTimesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public EdWaitTimesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 makes the superclass keep one observer slot, which is local field 0 handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.health.mychart.databinding.CardEdWaitTimesEducationalBannerLayoutBinding) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the included binding as a child of this one; this class itself forwards
        // invalidation, pending checks, lifecycle owner and execution to it.
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the full-invalidate bit; it replaces whatever was pending before the
            // include is invalidated too.
            mDirtyFlags = 0x4L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner counts as pending here.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBannerState((com.health.mychart.databinding.CardEdWaitTimesEducationalBannerLayoutBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeBannerState(com.health.mychart.databinding.CardEdWaitTimesEducationalBannerLayoutBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A change in local field 0 marks bit 0x1, which keeps hasPendingBindings
                        // true until the next executeBindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 19 is the only one accepted; any other id changes nothing and returns false.
        if (19 == variableId) {
            setDescription((com.health.ddmfv.model.erdescription.ERDescription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets description.
     *
     * @param erDescription the er description
     */
    @Override
    public void setDescription(ERDescription erDescription) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.description = erDescription;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears all bits at once; this layout binds no expressions of its own, so the pass
            // only flushes the included binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.contentBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
