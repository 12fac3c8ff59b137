/*
 * Binds one Integer badge count to a layout. setBadgeCount stores the count, sets dirty bit 0x1
 * and schedules a rebind. A later executeBindings reads the stored value and pushes it to the
 * views. The root layout is shown only for a count above zero, a plural string is chosen from the
 * count, and the raw count goes to HomeBindingAdapters.bindCountText. The setter, invalidateAll,
 * hasPendingBindings and executeBindings all share mDirtyFlags, and each of them reads or writes
 * it only while holding the binding's own lock.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class AlertCountBinding extends BadgeCountBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * iv_icon is found by id and put at slot 3 of the bindings array, so the array size of 4 used
     * in the constructor must stay above every slot used here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any binding pass runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv_icon, 3);
    }

    public AlertCountBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a four-slot array, slot 0 being the root;
        // the other constructor then casts the slots into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public AlertCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        // The tags were only needed by mapBindings to find these views, so they are cleared once
        // the views are held in fields.
        mboundView0.setTag(null);
        icon.setTag(null);
        countText.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 pending so the first pass pushes the current count, null at this point,
        // to the views.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 5 is accepted; any other id returns false, and a value that is not an Integer
        // makes the cast throw.
        if (5 == variableId) {
            setBadgeCount((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBadgeCount(Integer badgeCount) {
        this.mBadgeCount = badgeCount;
        // Locked so this bit cannot be lost against the read-and-reset done in executeBindings.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        // requestRebind schedules a later executeBindings pass rather than running it now.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change arriving during this pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer badgeCount = mBadgeCount;
        java.lang.String alertString = null;
        int visibility = 0;

        int badgeCountJavaLangInteger = 0;

        // 0x3 covers a new count (0x1) and a full invalidate (0x2), so both routes recompute the
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            // The plural form is chosen from the count's safely unboxed int value, so a null
            // badgeCount counts as zero.
            alertString = countTextResources().getQuantityString(R.plurals.alerts_value, ViewDataBinding.safeUnbox(badgeCount));

            badgeCountJavaLangInteger = ViewDataBinding.safeUnbox(badgeCount);

            dirtyFlags |= (badgeCountJavaLangInteger > 0) ? 0x8L : 0x4L;

            // Example: a count of 3 makes the root VISIBLE, while 0 or null makes it GONE and
            // removes it from layout.
            visibility = (badgeCountJavaLangInteger > 0) ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.icon, alertString);
            // bindCountText receives the raw Integer, which may be null.
            HomeBindingAdapters.bindCountText(this.countText, badgeCount);
        }
    }

    private android.content.res.Resources countTextResources() {
        return icon.getResources();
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
            // Overwrites rather than ORs the flags; a pending 0x1 can be dropped because every
            // update block checks 0x3, which includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
