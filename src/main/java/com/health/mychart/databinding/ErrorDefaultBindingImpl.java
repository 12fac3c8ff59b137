/*
 * Shows or hides the whole error layout from a nullable Boolean flag. setVariable with id 23 or
 * setFlag stores the flag, sets bit 1 and asks for a rebind. executeBindings clears the bits under
 * the lock and sets the root's visibility from the flag. invalidateAll sets bit 2, so the first
 * pass applies the visibility even with no flag given.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class ErrorDefaultBindingImpl extends ErrorDefaultBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray includedViewIds;
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        includedViewIds = sparseIntArray;
        // The title view takes slot 1; slot 0 is the root layout, which has no id entry here.
        sparseIntArray.put( R.id.tv_error_title, 1 );
    }

    public ErrorDefaultBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot) {
        // 2 mapped views: the root and the title text.
        this( dataBindingComponent, viewRoot, ViewDataBinding.mapBindings( dataBindingComponent, viewRoot, 2, includedLayouts, includedViewIds ) );
    }

    public ErrorDefaultBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        // Zero observed fields, so onFieldChange has nothing to handle.
        super( dataBindingComponent, viewRoot, 0, (MaterialTextView) objects[1] );
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag( null );
        setRootTag( viewRoot );
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (23 != variableId) {
            return false;
        }
        // A non-Boolean value fails this cast; null passes and later counts as false.
        setFlag( (Boolean) variable );
        return true;
    }

    @Override // com.health.mychart.databinding.ErrorDefaultBinding
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged( 23 );
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean flag = this.flag;
        // 0 is View.VISIBLE, kept when the flag is true or when no relevant bit is dirty.
        int visibility = 0;
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns a null flag into false, so an unset flag hides the layout.
            boolean flagValue = ViewDataBinding.safeUnbox( flag );
            if ((dirtyFlags & 3) != 0) {
                // Records the chosen branch only in the local copy; the stored flags stay cleared.
                dirtyFlags |= flagValue ? 8 : 4;
            }
            // shown only while the flag is set
            if (!flagValue) {
                // 8 is View.GONE: the root is removed from layout, not just made invisible.
                visibility = 8;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Example: setFlag(true) leaves flags at 1, flagValue is true, visibility stays 0, and
            // the layout shows.
            this.rootLayout.setVisibility( visibility );
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
