/*
 * Binds one String to a label through WebLinkFormatter. setText stores the string, sets bit 1 and
 * requests a rebind. executeBindings passes the string to applyWebLink whenever bit 1 or the
 * invalidate-all bit 2 is set. The constructor's invalidateAll call makes the first pass format
 * the label, with text still null if setText has not run.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkFormatter;

import org.welmevel.mychart.R;

public class LinkTextBinding extends TextValueBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.cl_root_container, 2 );
    }
    /**
     * The initializer runs after the superclass constructor returns, and invalidateAll in the
     * constructor then replaces -1 with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout3;

    public LinkTextBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, includedLayouts, sViewsWithIds ) );
    }
    /**
     * The 3-slot array holds the root at 0, labelText at 1 and the cl_root_container view from the
     * id table at 2.
     */
    public LinkTextBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0, (ConstraintLayout) bindings[2], (MaterialTextView) bindings[1] );
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag( null );
        this.labelText.setTag( null );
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
     * Only id 71 is accepted; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable( int variableId, Object value ) {
        boolean variableSet = true;
        if ( 71 == variableId ) {
            this.setText( (String) value );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setText( String Text ) {
        this.text = Text;
        synchronized( this ) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 71 );
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String Text = this.text;
        if ( (dirtyFlags & 3L) != 0L ) {
            WebLinkFormatter.applyWebLink( this.labelText, Text );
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

    /**
     * 2 is the invalidate-all bit, and both it and setText's bit 1 fall inside the 3 mask that
     * executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
