/*
 * Binds a provider map-and-list screen to two view models. UserContextViewModel provides the
 * authenticated flag, which hides `tvClose` when true. ProviderDetailsMapViewModel, held as
 * `mapHandler`, provides five LiveData values that set `addressText`'s text and visibility,
 * `distanceText`, the provider list's items and the current-location button's active state.
 * LiveData changes and setter calls only set dirty bits and request a rebind. `executeBindings`
 * then snapshots and clears the bits, re-reads and re-registers the sources under fixed slots 0-5
 * whose masks match, and writes only the views under those same masks.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.Provider;

import org.welmevel.mychart.R;

import java.util.ArrayList;

public class ProviderDetailsBinding extends FragmentProviderMapViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_top_header, 6);
        sViewsWithIds.put(R.id.btn_back, 7);
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.ml_bottom_view, 9);
        sViewsWithIds.put(R.id.cl_bottom_container, 10);
        sViewsWithIds.put(R.id.cl_bottom_inner_container, 11);
    }
    public final ConstraintLayout rootLayout;
    // bits 0-5: observed live data, 6: viewModel, 7: mapHandler, 8: invalidate all
    public long dirtyFlags = -1;
    public ProviderDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 12 slots. Slots 0-5 are the six views whose tags are cleared below, and slots
        // 6-11 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ProviderDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6, (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[6], (FloatingActionButton) bindings[4], (FragmentContainerView) bindings[8], (MotionLayout) bindings[9], (RecyclerView) bindings[5], (MaterialTextView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.fabCurrentLocation.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.providerList.setTag(null);
        this.tvClose.setTag(null);
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 appears in every mask in `executeBindings`, so the first pass after
                // construction reads every source and writes every bound view.
                dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 72 takes a UserContextViewModel and id 74 takes a ProviderDetailsMapViewModel. Other
        // ids return false and leave both fields unchanged.
        if (72 == variableId) {
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setProviderViewModel((com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 6 is only in 0x160, so a new viewModel re-reads only authentication and tvClose
            // visibility.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setProviderViewModel(com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel ProviderViewModel) {
        // Bit 7 is in all five `mapHandler` masks (0x181, 0x182, 0x184, 0x188, 0x190), so a new
        // handler re-reads and re-registers every one of its LiveData values.
        this.mapHandler = ProviderViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers here must match the `updateLiveDataRegistration` calls: provider 0,
        // hasTitle 1, locations 2, distance 3, mapVisible 4, authenticated 5. Each handler sets
        // bit 1<<slot.
        switch (localFieldId) {
            case 0 :
                return onChangeProvider((LiveData) object, fieldId);
            case 1 :
                return onChangeHasTitle((LiveData) object, fieldId);
            case 2 :
                return onChangeLocations((LiveData) object, fieldId);
            case 3 :
                return onChangeDistance((LiveData) object, fieldId);
            case 4 :
                return onChangeMapVisible((LiveData) object, fieldId);
            case 5 :
                return onChangeAuthenticated((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProvider(LiveData liveData, int fieldId) {
        // Only fieldId 0 counts as a change. It marks the slot's bit and returns true so a rebind
        // is requested, and any other fieldId returns false. The remaining handlers differ only in
        // the bit.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeHasTitle(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLocations(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDistance(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMapVisible(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAuthenticated(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        int nameVisibility = 0;
        String providerTitle = null;
        int titleVisibility = 0;
        ArrayList locationsItems = null;
        String distance = null;
        boolean mapVisible = false;

        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel viewModel = this.viewModel;
        com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel mapHandler = this.mapHandler;
        // Mask 0x160 covers bit 5 (authenticated), bit 6 (`viewModel` replaced) and bit 8
        // (invalidate all).
        if ((dirtyFlags & 0x160L) != 0) {
            LiveData authenticatedLiveData = null;
            if (viewModel != null) {
                authenticatedLiveData = viewModel.getAuthenticatedLiveData();
            }
            this.updateLiveDataRegistration(5, authenticatedLiveData);
            // A null value reads as false, which keeps tvClose visible (0). Only a true value
            // hides it (8, View.GONE).
            boolean authenticated = ViewDataBinding.safeUnbox(authenticatedLiveData != null ? (Boolean) authenticatedLiveData.getValue() : null);

            if ((dirtyFlags & 0x160L) != 0) {
                if (authenticated) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (authenticated) {
                nameVisibility = 8;
            }
            else {
                nameVisibility = 0;
            }
        }
        // 0x19F is the union of the five `mapHandler` masks below, so the whole block is skipped
        // when only bits 5 or 6 are set.
        if ((dirtyFlags & 0x19FL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData providerLiveData = null;
                if (mapHandler != null) {
                    providerLiveData = mapHandler.getProvider();
                }
                this.updateLiveDataRegistration(0, providerLiveData);
                Provider provider = null;
                if (providerLiveData != null) {
                    provider = (Provider) providerLiveData.getValue();
                }
                // Without a provider value the title stays null and `addressText` is set from
                // null.
                if (provider != null) {
                    providerTitle = provider.getTitle();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData hasTitleLiveData = null;
                if (mapHandler != null) {
                    hasTitleLiveData = mapHandler.getHasTitle();
                }
                this.updateLiveDataRegistration(1, hasTitleLiveData);
                // hasTitle false or unset gives `titleVisibility` 8, hiding `addressText`; only
                // true shows it (0).
                boolean hasTitle = ViewDataBinding.safeUnbox(hasTitleLiveData != null ? (Boolean) hasTitleLiveData.getValue() : null);

                if ((dirtyFlags & 0x182L) != 0) {
                    if (hasTitle) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                if (hasTitle) {
                    titleVisibility = 0;
                }
                else {
                    titleVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData locationsLiveData = null;
                if (mapHandler != null) {
                    locationsLiveData = mapHandler.getLocations();
                }
                this.updateLiveDataRegistration(2, locationsLiveData);
                if (locationsLiveData != null) {
                    locationsItems = (ArrayList) locationsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData distanceLiveData = null;
                if (mapHandler != null) {
                    distanceLiveData = mapHandler.getDistance();
                }
                this.updateLiveDataRegistration(3, distanceLiveData);
                if (distanceLiveData != null) {
                    distance = (String) distanceLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData mapVisibleLiveData = null;
                if (mapHandler != null) {
                    mapVisibleLiveData = mapHandler.getMapVisible();
                }
                this.updateLiveDataRegistration(4, mapVisibleLiveData);
                // `mapVisible` stays false when `mapHandler`, the LiveData or its value is null,
                // and that false is what `setFabActive` then receives.
                mapVisible = ViewDataBinding.safeUnbox(mapVisibleLiveData != null ? (Boolean) mapVisibleLiveData.getValue() : null);
            }
        }
        // Each write reuses the mask of the block that computed its value, so the defaults left by
        // skipped blocks never reach a view.
        if ((dirtyFlags & 0x190L) != 0) {
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setFabActive(this.fabCurrentLocation, mapVisible);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // `locationsItems` can be null when `mapHandler` or its value is missing, and it is
            // passed to the adapter unchanged.
            com.health.ddmfv.ui.providerdetailsmapview.ProviderListBindingsKt.setAdapterItems(this.providerList, locationsItems);
        }
        if ((dirtyFlags & 0x160L) != 0) {
            this.tvClose.setVisibility(nameVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, providerTitle);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.addressText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, distance);
        }
    }
}
