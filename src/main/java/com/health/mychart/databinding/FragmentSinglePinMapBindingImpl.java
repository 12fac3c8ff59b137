/*
 * Binds the single-pin map screen: two view models feed LiveData values into the visibility of a
 * close label, a floating button's state, and two included cards for a location and a provider.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later snapshots those bits, reads just the LiveData whose bits are set,
 * re-registers observers for them, and pushes the results to views and to the included bindings.
 * The observer slot numbers handled in onFieldChange are the same numbers passed to
 * updateLiveDataRegistration, so the two must stay aligned.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.provider.Provider;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.singlepinmap.FloatingActionButtonStylesKt;
import com.health.app.ui.singlepinmap.SinglePinMapViewModel;

/**
* The type Single pin map binding 2.
*/
public class FragmentSinglePinMapBindingImpl extends SinglePinMapBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots; the include under slot 3 fills slot 4 with the location card
        // binding and slot 5 with the provider card binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(3,
                new String[] {"card_location_in_single_pin_map", "card_provider_in_single_pin_map"},
                new int[] {4, 5},
                new int[] {org.welmevel.mychart.R.layout.card_location_in_single_pin_map,
                        org.welmevel.mychart.R.layout.card_provider_in_single_pin_map});
        // Slots 6 to 12 are found by view id; slots 0 to 5 come from binding tags in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_top_navigation, 6);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back, 7);
        sViewsWithIds.put(org.welmevel.mychart.R.id.view_divider, 8);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_location_map_container, 9);
        sViewsWithIds.put(org.welmevel.mychart.R.id.map_view, 10);
        sViewsWithIds.put(org.welmevel.mychart.R.id.ml_bottom_view, 11);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_bottom_container, 12);
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Instantiates a new Single pin map binding 2.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public FragmentSinglePinMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentSinglePinMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves observer slots 0 to 6, matching the cases in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
            , (com.health.mychart.databinding.LocationSummaryBinding) bindings[4]
            , (com.health.mychart.databinding.ProviderBindingBase) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[10]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[8]
            );
        // Views found by binding tag get their tag cleared after mapping; views found by id are
        // not touched.
        this.mapLayout.setTag(null);
        this.fabCurrentLocation.setTag(null);
        // Marks both included bindings as children of this one; this class itself forwards
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings to them.
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.footerBinding);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvClose.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the full-invalidate bit; every mask tested in executeBindings contains it,
            // so the next pass recomputes every view.
            mDirtyFlags = 0x200L;
        }
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either included card having pending work makes the whole screen pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps an observer slot to the bit that executeBindings tests; for LiveData the
        // slot is the number given to updateLiveDataRegistration, so slot 0 is the provider, 2
        // sheetExpanded, 4 selectedLocation, 5 authenticatedLiveData and 6 mapReady.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelState((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeLocationCardState((com.health.mychart.databinding.ProviderBindingBase) object, fieldId);
            case 2 :
                return onChangeProviderFlag((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeProviderCardState((com.health.mychart.databinding.LocationSummaryBinding) object, fieldId);
            case 4 :
                return onChangeLocationCount((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeSelectedPinStatus((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onChangeSinglePinMapState((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedPinStatus(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Slot 5 (authenticatedLiveData) sets 0x20, which is part of mask 0x2a0
                        // that drives the close label.
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeProviderFlag(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Slot 2 (sheetExpanded) sets 0x4, read by mask 0x304 for the floating
                        // button.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLocationCount(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Slot 4 (selectedLocation) sets 0x10, read by mask 0x310 for the location
                        // card.
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMainViewModelState(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Slot 0 (provider) sets 0x1, read by mask 0x301 for the provider card.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSinglePinMapState(androidx.lifecycle.LiveData object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Slot 6 (mapReady) sets 0x40, read by mask 0x340 for the location card's
                        // expanded state.
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLocationCardState(com.health.mychart.databinding.ProviderBindingBase object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 appears in none of the masks in executeBindings; it only keeps
                        // hasPendingBindings true until the next pass clears it.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeProviderCardState(com.health.mychart.databinding.LocationSummaryBinding object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Like 0x2, bit 0x8 is tested by no mask, so it only marks the binding
                        // pending.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included cards get the same owner as this screen, so the LiveData they observe follows
        // the same lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        footerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 72 selects the UserContextViewModel and id 74 the SinglePinMapViewModel; any other id
        // returns false and changes nothing.
        if (72 == variableId) {
            setMainViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setSinglePinMapViewModel((com.health.app.ui.singlepinmap.SinglePinMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets main view model.
     *
     * @param MainViewModel the main view model
     */
    @Override
    public void setMainViewModel(com.health.ddmfv.ui.main.UserContextViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x80 is only in mask 0x2a0, so a new main view model refreshes the close label
            // alone.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Sets single pin map view model.
     *
     * @param SinglePinMapViewModel the single pin map view model
     */
    public void setSinglePinMapViewModel(com.health.app.ui.singlepinmap.SinglePinMapViewModel SinglePinMapViewModel) {
        this.mPinMapViewModel = SinglePinMapViewModel;
        synchronized(this) {
            // Bit 0x100 is in every pin-map mask (0x301, 0x304, 0x310, 0x340) but not in 0x2a0, so
            // a new map view model rereads all four of its LiveData fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // mainViewModel
        UserContextViewModel mainViewModel = this.mMainViewModel;
        // pinMapViewModel
        SinglePinMapViewModel pinMapViewModel = this.mPinMapViewModel;
        // safeUnbox(mainViewModel.authenticatedLiveData.getValue()) ? View.GONE : View.VISIBLE
        int mainViewModelAuthenticatedLiveDataBooleanGone = 0;
        // pinMapViewModel.provider.getValue()
        Provider pinMapViewModelProviderValue = null;
        // pinMapViewModel.provider.getValue() == null ? View.GONE : View.VISIBLE
        int pinMapViewModelProviderGone = 0;
        // safeUnbox(pinMapViewModel.sheetExpanded.getValue())
        boolean pinMapViewModelSheetExpandedBoolean = false;
        // pinMapViewModel.selectedLocation.getValue()
        Location pinMapViewModelSelectedLocationValue = null;
        // pinMapViewModel.selectedLocation.getValue() == null ? View.GONE : View.VISIBLE
        int pinMapViewModelSelectedLocationGone = 0;
        // pinMapViewModel.mapReady.getValue()
        Boolean pinMapViewModelMapReadyValue = null;

        // Runs for a full invalidate, a new main view model or a change in authenticatedLiveData.
        // Re-registering slot 5 points the observer at the current LiveData; a null view model or
        // LiveData yields null, which safeUnbox turns into false.
        if ((dirtyFlags & 0x2a0L) != 0) {

                // read mainViewModel.authenticatedLiveData
                LiveData<Boolean> mainViewModelAuthenticatedLiveData = mainViewModel != null ? mainViewModel.getAuthenticatedLiveData() : null;
                updateLiveDataRegistration(5, mainViewModelAuthenticatedLiveData);

                // read safeUnbox(mainViewModel.authenticatedLiveData.getValue())
                boolean mainViewModelAuthenticatedLiveDataBoolean = ViewDataBinding.safeUnbox(mainViewModelAuthenticatedLiveData != null ? mainViewModelAuthenticatedLiveData.getValue() : null);
            if((dirtyFlags & 0x2a0L) != 0) {
                if(mainViewModelAuthenticatedLiveDataBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // Authenticated true hides the close label (GONE); false or no value shows it
                // (VISIBLE).
                mainViewModelAuthenticatedLiveDataBooleanGone = ((mainViewModelAuthenticatedLiveDataBoolean) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x355 is the union of the four pin-map masks below, so this whole block is skipped when
        // only the main view model side changed.
        if ((dirtyFlags & 0x355L) != 0) {

            if ((dirtyFlags & 0x301L) != 0) {

                    // read pinMapViewModel.provider
                    LiveData<Provider> pinMapViewModelProvider = pinMapViewModel != null ? pinMapViewModel.getProvider() : null;
                    // Slot 0 now observes the provider LiveData; its callback sets bit 0x1 so the
                    // next pass enters this branch.
                    updateLiveDataRegistration(0, pinMapViewModelProvider);
                    pinMapViewModelProviderValue = pinMapViewModelProvider != null ? pinMapViewModelProvider.getValue() : null;
                    boolean pinMapViewModelProviderBooleanGone = pinMapViewModelProviderValue == null;
                if((dirtyFlags & 0x301L) != 0) {
                    if(pinMapViewModelProviderBooleanGone) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // A null provider, including one caused by a missing view model, hides the
                    // provider card; any value shows it.
                    pinMapViewModelProviderGone = ((pinMapViewModelProviderBooleanGone) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x304L) != 0) {

                    // read pinMapViewModel.sheetExpanded
                    LiveData<Boolean> pinMapViewModelSheetExpanded = pinMapViewModel != null ? pinMapViewModel.getSheetExpanded() : null;
                    updateLiveDataRegistration(2, pinMapViewModelSheetExpanded);
                    // A null view model, LiveData or value becomes false for the button state.
                    pinMapViewModelSheetExpandedBoolean = ViewDataBinding.safeUnbox(pinMapViewModelSheetExpanded != null ? pinMapViewModelSheetExpanded.getValue() : null);
            }

            if ((dirtyFlags & 0x310L) != 0) {

                    // read pinMapViewModel.selectedLocation
                    LiveData<Location> pinMapViewModelSelectedLocation = pinMapViewModel != null ? pinMapViewModel.getLocation() : null;
                    updateLiveDataRegistration(4, pinMapViewModelSelectedLocation);
                    pinMapViewModelSelectedLocationValue = pinMapViewModelSelectedLocation != null ? pinMapViewModelSelectedLocation.getValue() : null;
                    boolean pinMapViewModelSelectedLocationBooleanGone = pinMapViewModelSelectedLocationValue == null;
                if((dirtyFlags & 0x310L) != 0) {
                    if(pinMapViewModelSelectedLocationBooleanGone) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // No selected location hides the location card; with one set, the card is
                    // shown and bound.
                    pinMapViewModelSelectedLocationGone = ((pinMapViewModelSelectedLocationBooleanGone) ? (View.GONE) : (View.VISIBLE));
            }

            if ((dirtyFlags & 0x340L) != 0) {

                    // read pinMapViewModel.mapReady
                    LiveData<Boolean> pinMapViewModelMapReady = pinMapViewModel != null ? pinMapViewModel.getMapReady() : null;
                    updateLiveDataRegistration(6, pinMapViewModelMapReady);
                    // Kept boxed: a null value is passed on as-is to the location card.
                    pinMapViewModelMapReadyValue = pinMapViewModelMapReady != null ? pinMapViewModelMapReady.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // Runs only when sheetExpanded changed, a new map view model was set, or the binding
            // was invalidated.
            FloatingActionButtonStylesKt.updateFabState(this.fabCurrentLocation, pinMapViewModelSheetExpandedBoolean);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // The card root's visibility and its location variable come from the same snapshot, so
            // a hidden card is also given null.
            this.headerBinding.getRoot().setVisibility(pinMapViewModelSelectedLocationGone);
            this.headerBinding.setLocation(pinMapViewModelSelectedLocationValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The card's expanded variable follows mapReady, not sheetExpanded.
            this.headerBinding.setExpanded(pinMapViewModelMapReadyValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.footerBinding.getRoot().setVisibility(pinMapViewModelProviderGone);
            this.footerBinding.setProvider(pinMapViewModelProviderValue);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.tvClose.setVisibility(mainViewModelAuthenticatedLiveDataBooleanGone);
        }
        // Flushes both cards right after their variables were set, so the values set above reach
        // their views in this same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.footerBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
