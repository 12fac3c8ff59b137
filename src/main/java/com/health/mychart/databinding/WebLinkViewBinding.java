/*
 * Binds a String url to a WebLinkView row. setUrl stores it, sets bit 1 and requests a rebind.
 * executeBindings passes the url to webLinkView.setWebText when bit 1 or the invalidate-all bit 2
 * is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkView;

import org.welmevel.mychart.R;

public class WebLinkViewBinding extends RowInsuranceListBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.cl_root_container, 2 );

    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public WebLinkViewBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 3, includedLayouts, sViewsWithIds ) );
    }
    /**
     * The three slots are the root at 0, webLinkView at 1 and the cl_root_container view from the
     * id table at 2.
     */
    public WebLinkViewBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0, (ConstraintLayout) bindings[2], (WebLinkView) bindings[1] );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.webLinkView.setTag( null );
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
     * Variable id 71 maps to url here; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable( int variableId, Object value ) {
        boolean variableSet = true;
        if ( 71 == variableId ) {
            this.setUrl( (String) value );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setUrl( String Url ) {
        this.url = Url;
        synchronized( this ) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 71 );
        super.requestRebind();
    }

    /**
     * The flags are copied and cleared under the lock first, so a setUrl that runs during this
     * pass schedules another pass instead of being dropped.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String Url = this.url;
        if ( (dirtyFlags & 3L) != 0L ) {
            this.webLinkView.setWebText( Url );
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
     * Overwrites the flags with 2, which the 3 mask in executeBindings matches, so the next pass
     * sets the web text again, to null if setUrl has not run.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
