/*
 * Drives a location header from two view models by observing three LiveData values. Slot 0 holds
 * the services list, which fills the bullet list and sets whether it shows; slot 1 holds the
 * sub-header text, which goes into subtitleText; slot 2 holds the authenticated flag, which hides
 * tvClose. Each LiveData change sets its own bit (1, 2 or 4); setting the navigator or the
 * location model sets bit 8 or 16, and invalidateAll sets bit 32. executeBindings tests each
 * output against a mask of the bits it depends on, so only the affected views are touched.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListModel;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.locationservices.LocationServicesViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;

import org.welmevel.mychart.R;

public class LocationHeaderBinding extends LocationBulletBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray includedViewIds;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        includedViewIds = sparseIntArray;
        // Slots 4 to 7 are header views with no bound data; slot 0 is the root, and slots 1 to 3
        // hold the bound views, which have no id entry here.
        sparseIntArray.put( R.id.cl_top_header, 4 );
        sparseIntArray.put( R.id.btn_back, 5 );
        sparseIntArray.put( R.id.tv_title, 6 );
        sparseIntArray.put( R.id.header_bottom_view, 7 );
    }

    public LocationHeaderBinding(DataBindingComponent dataBindingComponent, View viewRoot) {
        this( dataBindingComponent, viewRoot, ViewDataBinding.mapBindings( dataBindingComponent, viewRoot, 8, includedLayouts, includedViewIds ) );
    }

    public LocationHeaderBinding(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        // 3 observed-field slots, one for each LiveData described above.
        super( dataBindingComponent, viewRoot, 3, (BulletListView) objects[3], (AppCompatImageView) objects[5], (ConstraintLayout) objects[4], (View) objects[7], (MaterialTextView) objects[1], (MaterialTextView) objects[2], (MaterialTextView) objects[6] );
        this.dirtyFlags = -1;
        this.bulletList.setTag( null );
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag( null );
        this.tvClose.setTag( null );
        this.subtitleText.setTag( null );
        setRootTag( viewRoot );
        invalidateAll();
    }

    /**
     * Reached for slot 2, the authenticated LiveData; sets bit 4, which is part of mask 44 in
     * executeBindings.
     */
    private boolean onChangeHeaderVisibility(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Reached for slot 1, the sub-header LiveData; bit 2 feeds mask 50.
     */
    private boolean onChangeLocationTitle(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Slot ids here must match those passed to updateLiveDataRegistration in
            // executeBindings.
            return onChangeLocationBullets( (androidx.lifecycle.LiveData) object, fieldId );
        }
        if (localFieldId == 1) {
            return onChangeLocationTitle( (androidx.lifecycle.LiveData) object, fieldId );
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeHeaderVisibility( (LiveData) object, fieldId );
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Id 72 sets the navigator and id 74 the location model; any other id returns false.
        if (72 == variableId) {
            setNavigator( (UserContextViewModel) variable );
        } else if (74 != variableId) {
            return false;
        } else {
            setLocationViewModel( (LocationServicesViewModel) variable );
        }
        return true;
    }

    @Override // com.health.mychart.databinding.LocationBulletBinding
    public void setNavigator(UserContextViewModel userContextViewModel) {
        this.navigator = userContextViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged( 72 );
        super.requestRebind();
    }

    /**
     * Reached for slot 0, the services LiveData; bit 1 feeds mask 49.
     */
    public final boolean onChangeLocationBullets(androidx.lifecycle.LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setLocationViewModel(LocationServicesViewModel locationServicesViewModel) {
        this.locationState = locationServicesViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged( 74 );
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        LiveData authenticatedLiveData;
        LiveData servicesLiveData;
        LiveData subHeaderLiveData;
        int i;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserContextViewModel userContextViewModel = this.navigator;
        LocationServicesViewModel locationServicesViewModel = this.locationState;
        BulletListModel bulletListModel = null;
        // 44 = 32 + 8 + 4: invalidateAll, a new navigator, or an authenticated change.
        if ((dirtyFlags & 44) != 0) {
            if (userContextViewModel != null) {
                authenticatedLiveData = userContextViewModel.getAuthenticatedLiveData();
            } else {
                authenticatedLiveData = null;
            }
            updateLiveDataRegistration( 2, authenticatedLiveData );
            // A missing navigator, LiveData or value all unbox to false.
            boolean authenticated = ViewDataBinding.safeUnbox( authenticatedLiveData != null ? (Boolean) authenticatedLiveData.getValue() : null );
            if ((dirtyFlags & 44) != 0) {
                // Marks the branch only in the local copy; the stored flags stay cleared.
                dirtyFlags |= authenticated ? 512 : 256;
            }
            // Example: authenticated true gives i = 8 (View.GONE), hiding tvClose; false gives 0
            // (View.VISIBLE).
            i = authenticated ? 8 : 0;
        } else {
            i = 0;
        }
        String str = null;
        boolean shouldViewVisible = false;
        // 51 is the union of masks 49 and 50, so both lookups are skipped when neither is dirty.
        if ((51 & dirtyFlags) != 0) {
            // 49 = 32 + 16 + 1: invalidateAll, a new location model, or a services change.
            if ((dirtyFlags & 49) != 0) {
                if (locationServicesViewModel != null) {
                    servicesLiveData = locationServicesViewModel.getServices();
                } else {
                    servicesLiveData = null;
                }
                updateLiveDataRegistration( 0, servicesLiveData );
                if (servicesLiveData != null) {
                    bulletListModel = (BulletListModel) servicesLiveData.getValue();
                }
                if (bulletListModel != null) {
                    // Stays false when there is no model, so the bullet list is hidden by default.
                    shouldViewVisible = bulletListModel.getShouldViewVisible();
                }
                if ((dirtyFlags & 49) != 0) {
                    dirtyFlags |= shouldViewVisible ? 128 : 64;
                }
            }
            // 50 = 32 + 16 + 2: invalidateAll, a new location model, or a sub-header change.
            if ((dirtyFlags & 50) != 0) {
                if (locationServicesViewModel != null) {
                    subHeaderLiveData = locationServicesViewModel.getSubHeader();
                } else {
                    subHeaderLiveData = null;
                }
                updateLiveDataRegistration( 1, subHeaderLiveData );
                if (subHeaderLiveData != null) {
                    str = (String) subHeaderLiveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 49) != 0) {
            // The item list can be null here when no services value is available.
            this.bulletList.setBulletItemList( bulletListModel );
            // Example: a model with shouldViewVisible true shows the list (0); a null model hides
            // it (8, View.GONE).
            this.bulletList.setVisibility( shouldViewVisible ? 0 : 8 );
        }
        if ((dirtyFlags & 44) != 0) {
            this.tvClose.setVisibility( i );
        }
        if ((dirtyFlags & 50) != 0) {
            // str is null when no model or sub-header value exists.
            this.subtitleText.setText( str );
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
            // Bit 32 is in all three masks 44, 49 and 50, so a full invalidate rebinds every
            // output.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
}
