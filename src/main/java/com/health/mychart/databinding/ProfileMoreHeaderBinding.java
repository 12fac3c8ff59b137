/*
 * Binds a header row that embeds the binding of an included layout and forwards one state object
 * to it. setProfileMoreState stores the state and raises bit 0x2; executeBindings passes it to the
 * child and then runs the child's own bindings, so the child updates in the same pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner all reach the child as well, and the
 * child is watched as local field 0, so its own changes raise bit 0x1.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class ProfileMoreHeaderBinding extends RowProfileMoreBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are three slots: the root at 0, the included view_profile_more layout at 1
        // (included from the view at index 0), and the name view at 2, found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"view_profile_more"}, new int[]{1}, new int[]{R.layout.view_profile_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    public ProfileMoreHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProfileMoreHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 makes the included binding the only observable field, and
        // setContainedBinding links it so its change notices arrive as field 0.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (ProfileMoreItemBinding) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.clMainContainer.setTag(null);
        setContainedBinding(this.moreItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated as well, so a full rebind also redraws the included row.
        moreItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending work for this header.
        if (moreItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (46 == variableId) {
            setProfileMoreState((com.health.ddmfv.model.proxy.ProfileMoreState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileMoreState(com.health.ddmfv.model.proxy.ProfileMoreState ProfileMoreState) {
        this.mProfileMoreState = ProfileMoreState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included row follows the same lifecycle as this header.
        this.moreItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the included binding; any other field id falls through and returns
                // false.
                return onChangeMoreInclude((ProfileMoreItemBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeMoreInclude(ProfileMoreItemBinding moreItem, int fieldId) {
        // field id 0 means the included binding itself changed
        switch (fieldId) {
            // Field id 0 is a change of the whole object; other ids return false, which tells the
            // data binding library that no rebind is needed.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.health.ddmfv.model.proxy.ProfileMoreState profileMoreState = this.mProfileMoreState;

        // Mask 0x6 means the state changed or invalidate-all; bit 0x1 alone skips this and only
        // runs the child below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.moreItem.setProfileMoreState(profileMoreState);
        }
        // This runs on every pass, so a state handed to the child above is applied before the pass
        // ends.
        ViewDataBinding.executeBindingsOn(this.moreItem);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): moreItem
        flag 1 (0x2L): profileMoreState
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
