/*
 * Binds a layout that has no variables and no bound views; it keeps only the root layout and the
 * dirty-flag bookkeeping. invalidateAll sets bit 1 and hasPendingBindings reports it.
 * executeBindings only clears it, since there is nothing to update.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PlaceholderBinding extends RowServiceChipDummyLayoutBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = null;
    }
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    public PlaceholderBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 1, includedLayouts, sViewsWithIds ) );
    }
    /**
     * The 1-slot array holds only the root, because with sViewsWithIds null no other views are
     * located.
     */
    public PlaceholderBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0 );
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.setRootTag( root );
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        switch( localFieldId ) {
            default:
                return false;
        }
    }

    /**
     * Returns true for every id although nothing is stored, so a caller sees any variable as
     * accepted.
     */
    @Override
    public boolean setVariable( int variableId, Object value ) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized( this ) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if ( this.mDirtyFlags != 0L ) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized( this ) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }
}
