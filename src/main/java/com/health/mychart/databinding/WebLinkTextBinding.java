/*
 * Concrete binding whose root view is a single MaterialTextView. It stores one text variable and,
 * on each rebind, hands it together with the view to the project's arrow-link formatter. setText
 * marks bit 0x1 and requests a rebind, invalidateAll sets bit 0x2, and executeBindings takes and
 * clears the flags under the lock before formatting.
 */
package com.health.mychart.databinding;

import android.view.View;

public class WebLinkTextBinding extends TextBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id alone, so only tagged views fill the one-slot bindings array.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;

    public WebLinkTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public WebLinkTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[0]
            );
        this.textView.setTag(null);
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
        // Only id 71 is handled here, not the 70 the badge chip binding uses for its setText. The
        // value must be a String or null, and any other id returns false.
        if (71 == variableId) {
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
        notifyPropertyChanged(71);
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

        // Either bit reapplies the formatter, so the first pass after construction runs even if
        // setText was never called and then passes null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.health.ddmfv.customview.weblink.ArrowLinkFormatter.applyArrowLink(this.textView, text);
        }
    }
}
