/*
 * Binds a CareInfo to a row. setCareInfo stores it, sets bit 1 and requests a rebind.
 * executeBindings reads the type and title and passes them to HomeBindingAdapters.setTabIcon for
 * primaryIcon and to TextViewBindingAdapter for titleText. Bit 2, set by invalidateAll from the
 * constructor, makes the first pass run even without a CareInfo.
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
import com.health.ddmfv.model.care.CareInfo;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class RowMyCareNewBindingImpl extends CareInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.cl_outer_container, 3 );
        sViewsWithIds.put( R.id.img_right_arrow, 4 );
        sViewsWithIds.put( R.id.vw_divider, 5 );
    }
    /**
     * Initialized to -1 after the superclass constructor; invalidateAll in the constructor
     * overwrites it with 2.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout2;

    public RowMyCareNewBindingImpl( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 6, includedLayouts, sViewsWithIds ) );
    }
    /**
     * The six slots are the root at 0, primaryIcon at 1, titleText at 2, and at 3 to 5 the outer
     * container, right arrow and divider from the id table. Only the views from slots 0 to 2 have
     * their tags cleared.
     */
    public RowMyCareNewBindingImpl( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        super( bindingComponent, root, 0, (ConstraintLayout) bindings[3], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (MaterialTextView) bindings[2], (View) bindings[5] );
        this.primaryIcon.setTag( null );
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag( null );
        this.titleText.setTag( null );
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
     * Id 73 maps to careInfo; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable( int variableId, Object value ) {
        boolean variableSet = true;
        if ( 73 == variableId ) {
            this.setCareInfo( (CareInfo) value );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setCareInfo( CareInfo CareInfo ) {
        this.careInfo = CareInfo;
        synchronized( this ) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 73 );
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CareInfo CareInfo = this.careInfo;
        String infoPrimaryIconType = null;
        String careInfoTitle = null;
        // A null CareInfo leaves both strings null, and the nulls are still passed to the adapters
        // below. Example: setCareInfo(info) sets bit 1, the 3 mask matches, info.getType() goes to
        // setTabIcon and info.getTitle() to titleText.
        if ( (dirtyFlags & 3L) != 0L && CareInfo != null ) {
            infoPrimaryIconType = CareInfo.getType();
            careInfoTitle = CareInfo.getTitle();
        }

        if ( (dirtyFlags & 3L) != 0L ) {
            HomeBindingAdapters.setTabIcon( this.primaryIcon, infoPrimaryIconType );
            TextViewBindingAdapter.setText( this.titleText, careInfoTitle );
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
     * Overwrites the flags with 2, which the 3 mask matches, so the next pass rebinds the icon and
     * title.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
