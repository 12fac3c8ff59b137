/*
 * Shows a count and a selected state on a row: setProfileMoreState stores the state and raises bit
 * 0x1, and executeBindings formats the count into a string resource for titleText and gives the
 * container a rounded selector background only while the state is selected. The profile image is
 * found by id but never bound. The constructor ends with invalidateAll, so the first pass runs
 * even with no state set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class ViewProfileMoreBindingImpl extends ProfileMoreItemBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The profile image takes slot 2 by id; the root container is slot 0 and titleText slot 1,
        // both taken from tags.
        sViewsWithIds.put(R.id.img_profile, 2);
    }

    public ViewProfileMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ViewProfileMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.RelativeLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 test, so dropping earlier bits here loses nothing.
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
        // Id 46 is the only id accepted; other ids return false, and a value of another type
        // throws ClassCastException from the cast.
        if (46 == variableId) {
            setProfileMoreState((com.health.ddmfv.model.proxy.ProfileMoreState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileMoreState(com.health.ddmfv.model.proxy.ProfileMoreState ProfileMoreState) {
        // The state is stored before bit 0x1 is raised under the lock, so the next pass, which
        // reads the bit first, sees it.
        this.mProfileMoreState = ProfileMoreState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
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
            // The flags are read and reset together under the lock, so a state set during this
            // pass is bound on the next one.
            mDirtyFlags = 0;
        }
        com.health.ddmfv.model.proxy.ProfileMoreState profileMoreState = this.mProfileMoreState;
        boolean profileMoreStateSelected = false;
        int profileMoreStateMoreCount = 0;
        android.graphics.drawable.Drawable viewRounded_selectorViewR_drawable_rounded_selector = null;
        java.lang.String titleTextAndroidResStringMoreCount = null;
        android.content.res.Resources titleTextAndroidRes = null;

        // Mask 0x3 means the state changed or invalidate-all; a null state leaves selected false
        // and the count 0, so the title still shows the resource formatted with 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (profileMoreState != null) {
                // read profileMoreState.selected
                profileMoreStateSelected = profileMoreState.isSelected();
                // read profileMoreState.moreCount
                profileMoreStateMoreCount = profileMoreState.getMoreCount();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (profileMoreStateSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The drawable is loaded only while selected; otherwise it stays null, and
            // setBackground below clears the container's background.
            if (profileMoreStateSelected) {
                // AppCompatResources resolves the drawable with the container's own context, so it
                // follows that view's theme.
                viewRounded_selectorViewR_drawable_rounded_selector = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.container.getContext(), R.drawable.rounded_selector);
            }
            // read titleText.getResources()
            titleTextAndroidRes = titleText.getResources();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, viewRounded_selectorViewR_drawable_rounded_selector);
            // read titleText.getResources().getString(R.string.more_count)
            titleTextAndroidResStringMoreCount = titleTextAndroidRes.getString(R.string.more_count);
            // The count is formatted into the more_count string in the default locale; for example
            // a count of 3 fills the resource's placeholder with 3.
            titleTextAndroidResStringMoreCount = String.format(titleTextAndroidResStringMoreCount, profileMoreStateMoreCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextAndroidResStringMoreCount);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): profileMoreState
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): profileMoreState.selected is false
        flag 3 (0x8L): profileMoreState.selected is true
    flag mapping end*/
}
