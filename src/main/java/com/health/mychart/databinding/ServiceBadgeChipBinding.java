/*
 * Concrete binding whose root view is itself the service badge chip. It stores one text variable
 * and writes it onto the chip on each rebind. setText records bit 0x1 under the lock and requests
 * a rebind, and invalidateAll sets the full-rebind bit 0x2. executeBindings takes and clears the
 * flags and writes the text when either bit is set.
 */
package com.health.mychart.databinding;

import android.view.View;

public class ServiceBadgeChipBinding extends RowServiceChipLayoutBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone, so the map is null and only tagged views fill the
        // bindings array.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    public ServiceBadgeChipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // A single slot: the root itself is the badge view, passed as bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public ServiceBadgeChipBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.health.ddmfv.customview.servicebadge.ServiceBadgeCustomChipView) bindings[0]
            );
        this.badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 70 is handled; its value must be a String or null, or the cast throws
        // ClassCastException, and any other id returns false.
        if (70 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeView, text);
        }
    }
}
