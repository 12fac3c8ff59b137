/*
 * Binds a String to a SpecialtyTextView in a ConstraintLayout row. setSpecialtyText stores the
 * text, sets dirty bit 0x1, notifies property 67 and asks for a rebind. executeBindings then takes
 * and clears the flags under a lock. When bit 0x1 or the 0x2 from invalidateAll is set, it hands
 * the text to setUrlText and to the content description.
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

public class WebLinkBindingImpl extends RowSpecialtyBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // dirty bits; 0 when all bindings are current
    public long mDirtyFlags = 0xffffffffffffffffL;

    public WebLinkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 2 entries: index 0 is the container and index 1 is the
        // specialty view. Both tables are null, so no view is looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public WebLinkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (SpecialtyTextView) bindings[1]
        );
        // container and specialtyView are fields of the base, set by the super call above, so they
        // are already assigned here.
        this.container.setTag(null);
        this.specialtyView.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object value)  {
        boolean variableSet = true;
        if (67 == variableId) {
            setSpecialtyText((java.lang.String) value);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialtyText(@Nullable java.lang.String specialtyText) {
        this.mSpecialtyText = specialtyText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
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
        java.lang.String specialtyText = this.mSpecialtyText;

        if ((dirtyFlags & 0x3L) != 0) {
                this.specialtyView.setUrlText(specialtyText);
            // The content description is set only when the build SDK is 4 or later, the level at
            // which View.setContentDescription appeared. The URL text is set in either case.
            if (getBuildSdkInt() >= 4) {
                this.specialtyView.setContentDescription(specialtyText);
            }
        }
    }
}
