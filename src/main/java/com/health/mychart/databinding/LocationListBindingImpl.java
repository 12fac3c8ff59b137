/*
 * Binds a location search results screen to two view models: a user context model that only drives
 * the subtitle, and a location list model that drives buttons, list and map containers, result
 * text and four included layouts. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes a snapshot of those bits and clears
 * them under the object lock. It re-reads only the LiveData groups whose bits are set,
 * re-registers observers and pushes the values to views and included bindings. The constructor
 * ends with invalidateAll, so the first pass sets every view.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.common.ApiError;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.ddmfv.ui.locationlist.LocationListViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;
import com.health.app.util.Resource;

import java.util.List;

/**
 * The generated ids it relies on are fixed by the static tables below, so those tables, the
 * constructor's bindings indices and the dirty bit masks must change together.
 */
public class LocationListBindingImpl extends FragmentLocationResultListBinding  {

    /**
     * Shared by every instance and handed to mapBindings, which uses it to inflate-time resolve
     * which included layouts live under which parent index.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // included layouts and view indices used by mapBindings
    static {
        // Sized to 31 to match the bindings array, indices 0 to 30, that mapBindings fills and the
        // constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(31);
        // The container at index 8 holds one include whose binding lands in slot 17 of the
        // bindings array, the slot the constructor passes to the superclass.
        sIncludes.setIncludes(
            8, new String[] {"layout_no_results_list_view"},
            new int[] {17}, new int[] {org.welmevel.mychart.R.layout.layout_no_results_list_view});
        sIncludes.setIncludes(
            10, new String[] {"layout_api_error_view"},
            new int[] {18}, new int[] {org.welmevel.mychart.R.layout.layout_api_error_view});
        // A single container can hold several includes: parent index 14 maps two layouts to slots
        // 19 and 20 in the same order as the names and layout ids.
        sIncludes.setIncludes(
            14, new String[] {"layout_no_results_map_view", "layout_api_error_map_view"},
            new int[] {19, 20}, new int[] {org.welmevel.mychart.R.layout.layout_no_results_map_view, 
                org.welmevel.mychart.R.layout.layout_api_error_map_view});
        // Views found by id rather than by binding tag; each entry gives the bindings slot, 21 to
        // 30, where mapBindings stores that view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.ml_location_list_container, 21);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back, 22);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_heading2, 23);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_location_select, 24);
        sViewsWithIds.put(org.welmevel.mychart.R.id.vw_place_holder, 25);
        sViewsWithIds.put(org.welmevel.mychart.R.id.ll_option_container, 26);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back_to_top, 27);
        sViewsWithIds.put(org.welmevel.mychart.R.id.map_view, 28);
        sViewsWithIds.put(org.welmevel.mychart.R.id.ml_bottom_view, 29);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_bottom_container, 30);
    }
    /**
     * Starts at -1, all bits set, but the constructor's invalidateAll replaces it with the
     * full-rebind bit before any bind runs; read and written only inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0; held here because the superclass constructor takes no field for it.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Error container from slot 10; executeBindings toggles its visibility from the dialog-visible
     * LiveData.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView10;

    /**
     * Convenience path: mapBindings walks the root once and fills a 31-slot array that the other
     * constructor then casts into fields.
     */
    public LocationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    public LocationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 20 passed here is the number of local observable fields, matching cases 0 to 19 in
        // onFieldChange and the ids used with updateLiveDataRegistration.
        super(bindingComponent, root, 20
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.health.mychart.databinding.ErrorDialogBinding) bindings[20]
            , (com.health.mychart.databinding.LayoutApiErrorViewBinding) bindings[18]
            , (com.health.mychart.databinding.ToggleItemBinding) bindings[17]
            , (com.health.mychart.databinding.ToggleTextsBinding) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[28]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[29]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[25]
            );
        // Each bound view had a tag that mapBindings used to find it; the tag is cleared once the
        // view is stored in a field.
        this.bookButton.setTag(null);
        this.findButton.setTag(null);
        this.searchButton.setTag(null);
        this.card.setTag(null);
        this.cl60.setTag(null);
        this.clError.setTag(null);
        this.clNoResults.setTag(null);
        this.content.setTag(null);
        this.fab.setTag(null);
        // Registers the included binding as a child, so the child's own lifecycle and pending
        // bindings follow this binding.
        setContainedBinding(this.incError);
        setContainedBinding(this.incErrorInner);
        setContainedBinding(this.incNoResults);
        setContainedBinding(this.incNoResultsInner);
        this.loadingAnimation.setTag(null);
        // Assigned after super returns because the superclass constructor does not know about
        // these two views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.rvSquareResults.setTag(null);
        this.rvSearchResults.setTag(null);
        this.subtitle.setTag(null);
        this.tvSearchText.setTag(null);
        this.vwHorizontalBar.setTag(null);
        // Links the root view to this binding so later lookups from the view find this instance.
        setRootTag(root);
        // Must come last: it sets the full-rebind bit and schedules the first executeBindings
        // after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 4194304 is 0x400000, one bit above the 22 bits used by fields 0 to 19 and the two
        // setters. Every mask tested in executeBindings includes it, so one pass refreshes every
        // view.
        synchronized(this) {
                mDirtyFlags = 4194304L;
        }
        // Included bindings keep their own dirty state, so each must be invalidated as well, or
        // their views would keep stale values after a full rebind.
        this.incNoResults.invalidateAll();
        this.incErrorInner.invalidateAll();
        this.incNoResultsInner.invalidateAll();
        this.incError.invalidateAll();
        // Only schedules the work; nothing is written to views until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock, and the four included bindings after it; any
        // one with work makes the answer true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incNoResults.hasPendingBindings()) {
            return true;
        }
        if (incErrorInner.hasPendingBindings()) {
            return true;
        }
        if (incNoResultsInner.hasPendingBindings()) {
            return true;
        }
        if (incError.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id back to its handler. Ids 0, 5, 6 and 13 are the included bindings,
        // the rest are LiveData objects registered in executeBindings. Unknown ids return false
        // and trigger no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultsListBinding((com.health.mychart.databinding.ToggleItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelFlag1((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelFlag2((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelFlag3((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelFlag4((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeNoResultsMapBinding((com.health.mychart.databinding.ToggleTextsBinding) object, fieldId);
            case 6 :
                return onChangeApiErrorViewBinding((com.health.mychart.databinding.LayoutApiErrorViewBinding) object, fieldId);
            case 7 :
                return onChangeViewModelFlag7((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeViewModelFlag8((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelFlag9((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelFlag10((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeViewModelFlag11((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeViewModelFlag12((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeApiErrorMapBinding((com.health.mychart.databinding.ErrorDialogBinding) object, fieldId);
            case 14 :
                return onChangeViewModelFlag14((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeViewModelFlag15((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeViewModelFlag16((androidx.lifecycle.LiveData) object, fieldId);
            case 17 :
                return onChangeViewModelFlag17((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onChangeViewModelFlag18((androidx.lifecycle.LiveData) object, fieldId);
            case 19 :
                return onChangeViewModelFlag19((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler follows one pattern: only fieldId 0, the whole object changed, sets its own bit
     * and returns true, so the data binding runtime schedules a rebind. Other field ids are
     * ignored. The bit is 1 shifted by the local field id, here 0x1 for id 0.
     */
    public final boolean onChangeNoResultsListBinding(com.health.mychart.databinding.ToggleItemBinding NoResultsListBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 1 sets 0x2; executeBindings tests it with mask 0x600002 to re-read the dialog-visible
     * LiveData.
     */
    private boolean onChangeViewModelFlag1(androidx.lifecycle.LiveData ViewModelFlag1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag2(androidx.lifecycle.LiveData ViewModelFlag2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag3(androidx.lifecycle.LiveData ViewModelFlag3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example trace: when the location count LiveData emits, field 4 sets 0x10. In
     * executeBindings, 0x10 & 0x6fde9e and 0x10 & 0x640410 are nonzero, so count, query and total
     * are re-read and the result text rebinds while other blocks are skipped.
     */
    public final boolean onChangeViewModelFlag4(androidx.lifecycle.LiveData ViewModelFlag4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultsMapBinding(com.health.mychart.databinding.ToggleTextsBinding NoResultsMapBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApiErrorViewBinding(com.health.mychart.databinding.LayoutApiErrorViewBinding ApiErrorViewBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag7(androidx.lifecycle.LiveData ViewModelFlag7, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 8 is the only one tied to the main view model; its bit 0x100 is part of mask 0x500100,
     * which updates the subtitle.
     */
    private boolean onChangeViewModelFlag8(androidx.lifecycle.LiveData ViewModelFlag8, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag9(androidx.lifecycle.LiveData ViewModelFlag9, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 10 shares the 0x640410 group with fields 4 and 18, so a query change also re-reads
     * both counts.
     */
    public final boolean onChangeViewModelFlag10(androidx.lifecycle.LiveData ViewModelFlag10, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag11(androidx.lifecycle.LiveData ViewModelFlag11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag12(androidx.lifecycle.LiveData ViewModelFlag12, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeApiErrorMapBinding(com.health.mychart.databinding.ErrorDialogBinding ApiErrorMapBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag14(androidx.lifecycle.LiveData ViewModelFlag14, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag15(androidx.lifecycle.LiveData ViewModelFlag15, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag16(androidx.lifecycle.LiveData ViewModelFlag16, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag17(androidx.lifecycle.LiveData ViewModelFlag17, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFlag18(androidx.lifecycle.LiveData ViewModelFlag18, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag19(androidx.lifecycle.LiveData ViewModelFlag19, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The four included bindings get the same owner, so their own LiveData observers follow
        // the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.incNoResults.setLifecycleOwner(lifecycleOwner);
        this.incErrorInner.setLifecycleOwner(lifecycleOwner);
        this.incNoResultsInner.setLifecycleOwner(lifecycleOwner);
        this.incError.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 72 and 74, letting callers know the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (72 == variableId) {
            setMainViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setLocationListViewModel((com.health.ddmfv.ui.locationlist.LocationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(com.health.ddmfv.ui.main.UserContextViewModel MainViewModel) {
        // Setting a new model sets bit 0x100000, which is part of only mask 0x500100, so only the
        // subtitle block re-reads the authenticated LiveData.
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        // Notifies observers of this binding that the variable with id 72 changed.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x200000 is in the masks of every location list block in executeBindings, so replacing
     * the model re-reads all its LiveData and re-registers observers on the new objects.
     */
    public void setLocationListViewModel(com.health.ddmfv.ui.locationlist.LocationListViewModel LocationListViewModel) {
        this.mLocationListViewModel = LocationListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot-and-clear happens under the lock so changes that arrive during the pass
            // set fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the view model fields once, so the whole pass uses the same pair of models even
        // if a setter runs meanwhile.
        UserContextViewModel mainViewModel = mMainViewModel;
        LocationListViewModel mapsViewModel = mLocationListViewModel;
        // Defaults here are only written to views inside blocks whose mask matched, and each such
        // block computes its own value first.
        int subtitleVisibility = 0;
        Boolean showApiError = null;
        int errorContainerVisibility = 0;
        int cardVisibility = 0;
        int horizontalBarVisibility = 0;
        Integer resultCount = null;
        String locationQuery = null;
        Integer totalLocationCount = null;
        boolean buttonsEnabled = false;
        int loadingVisibility = 0;
        Boolean searchingByCurrentLocation = null;
        int clErrorVisibility = 0;
        Boolean mapListMode = null;
        int clNoResultsVisibility = 0;
        int contentVisibility = 0;
        List searchResults = null;
        boolean hasFilters = false;
        List foundSquareLocations = null;
        int squareResultsVisibility = 0;
        int activeFilterCount = 0;
        String radiusText = null;
        String radiusDescription = null;
        ApiError apiError = null;

        // Mask 0x500100 is the full-rebind bit, the main model setter bit and field 8, the
        // authenticated LiveData.
        if ((dirtyFlags & 0x500100L) != 0) {
            androidx.lifecycle.LiveData authenticatedLiveData = null;
            if (mainViewModel != null) {
                // read mainViewModel.authenticatedLiveData
                authenticatedLiveData = mainViewModel.getAuthenticatedLiveData();
            }
            // Re-registering under the same id swaps the observer to the new LiveData and, when
            // passed null, drops the old one.
            updateLiveDataRegistration(8, authenticatedLiveData);
            // safeUnbox turns a null Boolean into false, so with no model or no value yet the
            // subtitle is VISIBLE.
            boolean authenticated = ViewDataBinding.safeUnbox(authenticatedLiveData != null ? (Boolean) authenticatedLiveData.getValue() : null);
            if((dirtyFlags & 0x500100L) != 0) {
                if(authenticated) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }
            }
            // read mainViewModel.authenticatedLiveData.getValue() ? View.GONE : View.VISIBLE
            subtitleVisibility = authenticated ? View.GONE : View.VISIBLE;
        }
        // 0x6fde9e gathers the bits of fields 1, 2, 3, 4, 7, 9, 10, 11, 12, 14 to 19 plus the two
        // location model bits, so the inner blocks are skipped when only main model state changed.
        if ((dirtyFlags & 0x6fde9eL) != 0) {
            if ((dirtyFlags & 0x600002L) != 0) {
                androidx.lifecycle.LiveData showApiErrorLiveData = null;
                if (mapsViewModel != null) {
                    showApiErrorLiveData = mapsViewModel.getDialogVisibleLiveData();
                }
                updateLiveDataRegistration(1, showApiErrorLiveData);
                if (showApiErrorLiveData != null) {
                    // The nullable Boolean is kept for the error includes' setLoading. Only the
                    // unboxed copy decides the container's visibility.
                    showApiError = (Boolean) showApiErrorLiveData.getValue();
                }
                // A null value unboxes to false, which hides the error container.
                boolean showApiErrorValue = ViewDataBinding.safeUnbox(showApiError);
                if((dirtyFlags & 0x600002L) != 0) {
                    if(showApiErrorValue) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                errorContainerVisibility = showApiErrorValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                androidx.lifecycle.LiveData cardVisibleLiveData = null;
                if (mapsViewModel != null) {
                    cardVisibleLiveData = mapsViewModel.isOutOfBounds();
                }
                updateLiveDataRegistration(2, cardVisibleLiveData);
                // When isOutOfBounds holds true the card is VISIBLE; false or null hides it with
                // GONE.
                boolean cardVisible = ViewDataBinding.safeUnbox(cardVisibleLiveData != null ? (Boolean) cardVisibleLiveData.getValue() : null);
                if((dirtyFlags & 0x600004L) != 0) {
                    if(cardVisible) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                cardVisibility = cardVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                androidx.lifecycle.LiveData horizontalBarLiveData = null;
                if (mapsViewModel != null) {
                    horizontalBarLiveData = mapsViewModel.getIsHorizontalBarVisible();
                }
                updateLiveDataRegistration(3, horizontalBarLiveData);
                boolean horizontalBarVisible = ViewDataBinding.safeUnbox(horizontalBarLiveData != null ? (Boolean) horizontalBarLiveData.getValue() : null);
                if((dirtyFlags & 0x600008L) != 0) {
                    if(horizontalBarVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                // INVISIBLE rather than GONE keeps the bar's space in the layout when it is
                // hidden.
                horizontalBarVisibility = horizontalBarVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // The three values feed one text, so a change to any of fields 4, 10 or 18 re-reads
            // all three. Null values are passed on as null, not unboxed.
            if ((dirtyFlags & 0x640410L) != 0) {
                androidx.lifecycle.LiveData resultCountLiveData = null;
                androidx.lifecycle.LiveData locationQueryLiveData = null;
                androidx.lifecycle.LiveData totalLocationCountLiveData = null;
                if (mapsViewModel != null) {
                    resultCountLiveData = mapsViewModel.getLocationCount();
                    // read mapsViewModel.locationQuery
                    locationQueryLiveData = mapsViewModel.getSearchQuery();
                    // read mapsViewModel.totalLocationCount
                    totalLocationCountLiveData = mapsViewModel.getLocationTotal();
                }
                // Each LiveData keeps its own field id so onFieldChange can set the bit of just
                // that one.
                updateLiveDataRegistration(4, resultCountLiveData);
                updateLiveDataRegistration(10, locationQueryLiveData);
                updateLiveDataRegistration(18, totalLocationCountLiveData);
                if (resultCountLiveData != null) {
                    resultCount = (Integer) resultCountLiveData.getValue();
                }
                if (locationQueryLiveData != null) {
                    locationQuery = (String) locationQueryLiveData.getValue();
                }
                if (totalLocationCountLiveData != null) {
                    totalLocationCount = (Integer) totalLocationCountLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                androidx.lifecycle.LiveData loadingLiveData = null;
                if (mapsViewModel != null) {
                    loadingLiveData = mapsViewModel.isLoading();
                }
                updateLiveDataRegistration(7, loadingLiveData);
                boolean loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
                // One loading value drives two outputs: the three buttons are enabled only when
                // not loading, and the animation is VISIBLE only while loading.
                boolean notLoading = !loading;
                if((dirtyFlags & 0x600080L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                buttonsEnabled = ViewDataBinding.safeUnbox(notLoading);
                loadingVisibility = loading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag9 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.isSearchingByCurrentLocation
                    viewModelFlag9 = mapsViewModel.getIsSearchingByCurrentLocation();
                }
                updateLiveDataRegistration(9, viewModelFlag9);
                if (viewModelFlag9 != null) {
                    // read mapsViewModel.isSearchingByCurrentLocation.getValue()
                    searchingByCurrentLocation = (Boolean) viewModelFlag9.getValue();
                }
                // A null value unboxes to false, leaving clError GONE.
                boolean searching = ViewDataBinding.safeUnbox(searchingByCurrentLocation);
                if((dirtyFlags & 0x600200L) != 0) {
                    if(searching) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                // clError follows the searching flag, and the same nullable Boolean is passed
                // unboxed to the two no-results includes in the view-writing step.
                clErrorVisibility = searching ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag11 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.isMapListMode
                    viewModelFlag11 = mapsViewModel.getListView();
                }
                updateLiveDataRegistration(11, viewModelFlag11);
                if (viewModelFlag11 != null) {
                    // read mapsViewModel.isMapListMode.getValue()
                    mapListMode = (Boolean) viewModelFlag11.getValue();
                }
                // One flag drives two views in opposite ways: true shows clNoResults and hides
                // content, false or null does the reverse.
                boolean listMode = ViewDataBinding.safeUnbox(mapListMode);
                if((dirtyFlags & 0x600800L) != 0) {
                    if(listMode) {
                            dirtyFlags |= 0x4010000000L;
                    }
                    else {
                            dirtyFlags |= 0x2008000000L;
                    }
                }
                contentVisibility = listMode ? View.GONE : View.VISIBLE;
                clNoResultsVisibility = listMode ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag12 = null;
                if (mapsViewModel != null) {
                    viewModelFlag12 = mapsViewModel.getResultState();
                }
                updateLiveDataRegistration(12, viewModelFlag12);
                // The list comes from the data of the Resource; a null LiveData value leaves
                // searchResults null, which is handed on to submitResults as is.
                Resource viewModelFlag12GetValue = null;
                if (viewModelFlag12 != null) {
                    viewModelFlag12GetValue = (Resource) viewModelFlag12.getValue();
                }
                if (viewModelFlag12GetValue != null) {
                    // read mapsViewModel.searchResults.getValue().data
                    searchResults = (List) viewModelFlag12GetValue.getData();
                }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag14 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.hasFilters
                    viewModelFlag14 = mapsViewModel.getHasFilters();
                }
                updateLiveDataRegistration(14, viewModelFlag14);
                // Null or missing values unbox to false, so the fab is shown inactive.
                hasFilters = ViewDataBinding.safeUnbox(viewModelFlag14 != null ? (Boolean) viewModelFlag14.getValue() : null);
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag15 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.foundSquareLocations
                    viewModelFlag15 = mapsViewModel.getPinLocations();
                }
                updateLiveDataRegistration(15, viewModelFlag15);
                if (viewModelFlag15 != null) {
                    // read mapsViewModel.foundSquareLocations.getValue()
                    foundSquareLocations = (List) viewModelFlag15.getValue();
                }
                // read mapsViewModel.foundSquareLocations.getValue().size > 0
                boolean hasSquareLocations = (foundSquareLocations != null ? foundSquareLocations.size() : 0) > 0;
                // Example: a pin list of 3 items gives 3 > 0, so the horizontal list is VISIBLE; a
                // null or empty list counts as 0 and gives GONE.
                if((dirtyFlags & 0x608000L) != 0) {
                    if(hasSquareLocations) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }
                squareResultsVisibility = hasSquareLocations ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag16 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.totalActiveFilterCount
                    viewModelFlag16 = mapsViewModel.getTotalActiveFilterCount();
                }
                updateLiveDataRegistration(16, viewModelFlag16);
                // read safeUnbox(mapsViewModel.totalActiveFilterCount.getValue())
                activeFilterCount = ViewDataBinding.safeUnbox(viewModelFlag16 != null ? (Integer) viewModelFlag16.getValue() : null);
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag17 = null;
                if (mapsViewModel != null) {
                    // read mapsViewModel.radiusInMiles
                    viewModelFlag17 = mapsViewModel.getRadius();
                }
                updateLiveDataRegistration(17, viewModelFlag17);
                // The radius is read as a String and inserted into two format resources, one shown
                // as the button text and one used as its content description.
                String radiusInMiles = null;
                if (viewModelFlag17 != null) {
                    radiusInMiles = (String) viewModelFlag17.getValue();
                }
                // The resources of findButton supply the format strings, so the text follows that
                // view's configuration.
                radiusText = java.lang.String.format(this.findButton.getResources().getString(org.welmevel.mychart.R.string.distance_in_miles), radiusInMiles);
                radiusDescription = java.lang.String.format(this.findButton.getResources().getString(org.welmevel.mychart.R.string.search_radius_description), radiusInMiles);
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                androidx.lifecycle.LiveData viewModelFlag19 = null;
                if (mapsViewModel != null) {
                    viewModelFlag19 = mapsViewModel.getApiErrorLiveData();
                }
                updateLiveDataRegistration(19, viewModelFlag19);
                if (viewModelFlag19 != null) {
                    apiError = (ApiError) viewModelFlag19.getValue();
                }
            }
        }

        // Mask 0x600080 is field 7 plus the two location model bits; the three buttons and the
        // animation always change together from one loading value.
        if ((dirtyFlags & 0x600080L) != 0) {
            ProviderListBindings.applyEnabledStyle(this.bookButton, buttonsEnabled);
            ProviderListBindings.applyEnabledStyle(this.findButton, buttonsEnabled);
            ProviderListBindings.applyEnabledStyle(this.searchButton, buttonsEnabled);
            this.loadingAnimation.setVisibility(loadingVisibility);
        }
        // The filter icon goes on bookButton, while the filter active state in 736 goes on the
        // fab.
        if ((dirtyFlags & 0x610000L) != 0) {
            FilterViewBindings.setFilterIcon(this.bookButton, activeFilterCount);
        }
        // Description and text are both recomputed from the same radius value in one block, so
        // they stay in step.
        if ((dirtyFlags & 0x620000L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.findButton.setContentDescription(radiusDescription);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.findButton, radiusText);
        }
        // searchButton's icon gets the nullable list mode value, while the two containers use the
        // unboxed result.
        if ((dirtyFlags & 0x600800L) != 0) {
            ProviderListBindings.setMapListIcon(this.searchButton, mapListMode);
            this.clNoResults.setVisibility(clNoResultsVisibility);
            this.content.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.card.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            this.clError.setVisibility(clErrorVisibility);
            // The raw Boolean, which may be null, is handed to the included bindings; only clError
            // uses the unboxed visibility.
            this.incNoResults.setEnabled(searchingByCurrentLocation);
            this.incNoResultsInner.setVisible(searchingByCurrentLocation);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            ProviderListBindings.setFabActive(this.fab, hasFilters);
        }
        // Both error includes get the same loading value as the error container's visibility, read
        // from the dialog-visible LiveData.
        if ((dirtyFlags & 0x600002L) != 0) {
            this.incError.setLoading(showApiError);
            this.incErrorInner.setLoading(showApiError);
            this.mboundView10.setVisibility(errorContainerVisibility);
        }
        // Only field 19 and the two location model bits trigger this, so a new error value does
        // not touch the loading state.
        if ((dirtyFlags & 0x680000L) != 0) {
            this.incError.setError(apiError);
            this.incErrorInner.setError(apiError);
        }
        // Mask 0x600000 has no LiveData bit, so the handler and view state are passed only on a
        // full rebind or when a new location list model is set.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.incError.setHandler(mapsViewModel);
            this.incErrorInner.setViewState(mapsViewModel);
        }
        // Visibility is set before the list is submitted; a null list is passed through to
        // submitHorizontalLocations.
        if ((dirtyFlags & 0x608000L) != 0) {
            this.rvSquareResults.setVisibility(squareResultsVisibility);
            LocationListBindings.submitHorizontalLocations(this.rvSquareResults, foundSquareLocations);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            LocationListBindings.submitResults(this.rvSearchResults, searchResults);
        }
        if ((dirtyFlags & 0x500100L) != 0) {
            this.subtitle.setVisibility(subtitleVisibility);
        }
        // The helper receives query, count and total together, each possibly null, and builds the
        // result text from them.
        if ((dirtyFlags & 0x640410L) != 0) {
            LocationListBindings.bindResultCountText(this.tvSearchText, locationQuery, resultCount, totalLocationCount);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            this.vwHorizontalBar.setVisibility(horizontalBarVisibility);
        }
        // Runs after all values are pushed to the included bindings, so their own pending changes
        // are applied in the same pass.
        executeBindingsOn(this.incNoResults);
        executeBindingsOn(this.incErrorInner);
        executeBindingsOn(this.incNoResultsInner);
        executeBindingsOn(this.incError);
    }
}
