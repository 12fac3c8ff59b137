/*
 * Binds a nullable url string to the SpecialtyTextView. setUrl stores it, sets bit 0x1, notifies
 * property id 40 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the object lock, then calls setUrlText when either bit is set. The
 * constructor maps two tagged views, clears their tags and calls invalidateAll, so the first pass
 * writes the view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

/**
 * Binds one url string to the SpecialtyTextView at slot 1.
 */
public class RowSpecialtyItemBindingImpl extends RowSpecialtyItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, both slots are found only through layout tags, hence mapBindings with 2
     * slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * This initializer runs before the constructor body, whose invalidateAll call then replaces it
     * with 0x2.
     */
    public long mDirtyFlags = -1;

    public RowSpecialtyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RowSpecialtyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SpecialtyTextView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 marks a new url. executeBindings tests both
                // with mask 0x3.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 40 is the one setUrl notifies. A non-String value throws ClassCastException at the
        // cast, and null passes through.
        if (40 == variableId) {
            setUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setUrl(@Nullable String Url) {
        this.url = Url;
        // OR keeps a pending 0x2 from invalidateAll rather than overwriting it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // A setUrl that runs after the clear sets its bit again and requests another rebind, so
        // its value is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String url = this.url;

        // A null url is passed to setUrlText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setUrlText(url);
        }
    }

}
