/*
 * Binds the search home screen's views to three view models: a search view model, a location view
 * model held as navigator, and a user context view model. Each setter and each observed LiveData
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits, refreshes only the views whose mask matches, and re-subscribes each LiveData
 * it reads. Text typed into the search box flows back into the query LiveData through
 * searchTextAttrChanged, and the query flows forward again to filter the provider list and reset
 * the box text. Two included layouts, an error view and a no-internet view, are owned as child
 * bindings and are invalidated, given the lifecycle owner and executed together with this one.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.welmevel.mychart.R;

public class FragmentSearchHomeBinding extends SearchHomeBinding  {

    /**
     * Sized for 21 slots, the same count passed to mapBindings, so every view index used in the
     * constructor (0 to 20) has a place.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(21);
    /**
     * Maps the layout ids of views that carry no binding expression to fixed slots 14 to 20, so
     * mapBindings can still hand them to the superclass constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both included layouts sit under the view at slot 10, and their child bindings are stored
        // at slots 12 and 13 of the bindings array.
        sIncludes.setIncludes(10, 
            new String[] {"error_default", "no_internet_layout"},
            new int[] {12, 13},
            new int[] {R.layout.error_default,
                R.layout.no_internet_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 14);
        sViewsWithIds.put(R.id.tab_options, 15);
        sViewsWithIds.put(R.id.main_scroll, 16);
        sViewsWithIds.put(R.id.mt_search_near, 17);
        sViewsWithIds.put(R.id.cl_selected_location, 18);
        sViewsWithIds.put(R.id.til_search_box, 19);
        sViewsWithIds.put(R.id.iv_clear_text, 20);
    }
    // Writes the edited search text back into the view model's query
    public androidx.databinding.InverseBindingListener searchTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the search box; this listener is attached to searchInput
            // only during a full invalidation pass of executeBindings.
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQueryLiveData = null;
            com.health.ui.searchhome.SearchHomeViewModel viewModel = searchViewModel;
            // viewModel.query != null
            boolean viewModelQueryJavaLangObjectNull = false;

            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            // The write is skipped silently when no search view model is set or it exposes no
            // query LiveData, so text typed before setSearchViewModel is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelQueryLiveData = viewModel.getQueryLiveData();

                viewModelQueryJavaLangObjectNull = (viewModelQueryLiveData) != (null);
                if (viewModelQueryJavaLangObjectNull) {




                    // Setting the query marks slot 9 dirty through onChangeViewModelQuery, which
                    // re-runs the query block of executeBindings: providerList is filtered and the
                    // text is written back into searchInput.
                    viewModelQueryLiveData.setValue(text);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x400 are the observed LiveData slots 0 to 10 (bit 1 << slot), 0x800 is
     * mainViewModel, 0x1000 navigator, 0x2000 searchViewModel and 0x4000 a full invalidation.
     * Starting at -1 marks everything pending until the constructor's invalidateAll replaces it
     * with 0x4000.
     */
    public long mDirtyFlags = -1L;
    /**
     * Child bindings for the included error and no-internet layouts; this binding forwards
     * invalidation, the lifecycle owner, pending checks and execution to both.
     */
    public final com.health.mychart.databinding.ErrorDefaultBinding errorDefaultBinding;
    public final com.health.mychart.databinding.NoInternetLayoutBinding noInternetBinding;

    public FragmentSearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view and fills 21 slots, using sIncludes and sViewsWithIds
        // for the views that layout tags do not identify.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public FragmentSearchHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 11 is the number of local observable slots, matching the LiveData slots 0 to
        // 10 used by updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageButton) bindings[20]
            , (android.widget.ScrollView) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the layout tags that mapBindings used to locate these bound views.
        this.emptyStateContainer.setTag(null);
        this.locationText.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.quickLinksList.setTag(null);
        this.providerList.setTag(null);
        this.seeMoreContainer.setTag(null);
        this.noResultsContainer.setTag(null);
        this.noResultsLabel.setTag(null);
        this.searchInput.setTag(null);
        // Slots 12 and 13 hold the child bindings created for the includes described in sIncludes.
        this.errorDefaultBinding = (com.health.mychart.databinding.ErrorDefaultBinding) bindings[12];
        // Registers each child under this binding so its rebinds are driven from here rather than
        // on its own.
        setContainedBinding(this.errorDefaultBinding);
        this.noInternetBinding = (com.health.mychart.databinding.NoInternetLayoutBinding) bindings[13];
        setContainedBinding(this.noInternetBinding);
        this.loadingContainer.setTag(null);
        this.locationsContainer.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view reflects any view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than or-ed: 0x4000 alone drives every block in executeBindings
                // because each mask includes it, so all view models and LiveData are re-read.
                mDirtyFlags = 0x4000L;
        }
        // Children are invalidated as well, since their state is not tracked by this binding's
        // flags.
        errorDefaultBinding.invalidateAll();
        noInternetBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole screen, checked
        // after this binding's own flags.
        if (errorDefaultBinding.hasPendingBindings()) {
            return true;
        }
        if (noInternetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children get the same owner, so the LiveData they observe follows the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        errorDefaultBinding.setLifecycleOwner(lifecycleOwner);
        noInternetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatch by variable id: 72 sets the user context view model, 45 the location view model
        // kept as navigator and 74 the search view model; any other id returns false, meaning the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (72 == variableId) {
            setMainViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (45 == variableId) {
            setNavigator((com.health.ddmfv.ui.main.LocationViewModel) variable);
        }
        else if (74 == variableId) {
            setSearchViewModel((com.health.ui.searchhome.SearchHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigator(com.health.ddmfv.ui.main.LocationViewModel Navigator) {
        // Each setter follows the same order: store the field, set its variable bit under the
        // lock, notify observers of the variable id, then request a rebind. Here bit 0x1000
        // triggers only the location block (mask 0x5040).
        this.navigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(com.health.ddmfv.ui.main.UserContextViewModel mainViewModel) {
        this.mainViewModel = mainViewModel;
        synchronized(this) {
            // Bit 0x800 triggers only the authentication block (mask 0x4900) on the next bind.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setSearchViewModel(com.health.ui.searchhome.SearchHomeViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every search block mask, from 0x6001 to 0x6400, so swapping the
            // search view model re-reads and re-subscribes all nine of its LiveData.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a LiveData was registered under in executeBindings, and each
        // case marks bit 1 << slot; for example slot 6, the navigator location, sets 0x40. Unknown
        // slots return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSeeMoreEnabledLiveDataFlow((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowNoResultsLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLocationsLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelProviderListLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelNoResultsLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelQuickMenuTypeLiveData((LiveData<com.health.ddmfv.enums.QuickMenuType>) object, fieldId);
            case 6 :
                return onChangeNavigatorLocation((LiveData) object, fieldId);
            case 7 :
                return onChangeViewModelDisplayListLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeMainViewModelAuthenticatedLiveData((LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelQuery((MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelSuggestionListLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSeeMoreEnabledLiveDataFlow(LiveData<java.lang.Boolean> ViewModelSeeMoreEnabledLiveDataFlow, int fieldId) {
        // fieldId 0 is what a LiveData change reports; on it the slot's bit is set and true is
        // returned so a rebind follows. Every handler below follows this pattern with its own bit,
        // and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowNoResultsLiveData(LiveData<java.lang.Boolean> ViewModelShowNoResultsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLocationsLiveData(LiveData<java.lang.Boolean> ViewModelLocationsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelProviderListLiveData(LiveData ViewModelProviderListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoResultsLiveData(LiveData<java.lang.Boolean> ViewModelNoResultsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelQuickMenuTypeLiveData(LiveData<com.health.ddmfv.enums.QuickMenuType> ViewModelQuickMenuTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 affects only the address text, through mask 0x5040.
     */
    public final boolean onChangeNavigatorLocation(LiveData NavigatorLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDisplayListLiveData(LiveData<java.lang.Boolean> ViewModelDisplayListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelAuthenticatedLiveData(LiveData<java.lang.Boolean> MainViewModelAuthenticatedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-runs provider filtering and the search box text, through mask 0x6200.
     */
    public final boolean onChangeViewModelQuery(MutableLiveData<java.lang.String> ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSuggestionListLiveData(LiveData ViewModelSuggestionListLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // View models are read once into locals, so a setter called during this pass does not mix
        // old and new values within it.
        com.health.ddmfv.ui.main.UserContextViewModel mainViewModel = this.mainViewModel;
        com.health.ddmfv.ui.main.LocationViewModel navigator = this.navigator;
        com.health.ui.searchhome.SearchHomeViewModel searchViewModel = this.searchViewModel;

        // Each local starts at null, false or 0. A value is applied to a view only under the same
        // mask that computed it, so a skipped block's defaults never reach a view; defaults do
        // reach views when a view model or its LiveData is null.
        androidx.lifecycle.LiveData<java.lang.Boolean> mainViewModelAuthenticatedLiveData = null;
        java.lang.Boolean mainViewModelAuthenticatedLiveDataGetValue = null;
        boolean mainViewModelAuthenticatedLiveDataBooleanGetValue = false;
        int mainViewModelAuthenticatedLiveDataBooleanGetValueViewGONEViewVISIBLE = 0;

        androidx.lifecycle.LiveData navigatorLocation = null;
        com.health.app.util.Resource navigatorLocationData = null;
        com.health.ddmfv.model.places.GPSLocation navigatorLocationDataGetData = null;
        java.lang.String navigatorLocationDataGetDataGetFullAddress = null;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSeeMoreEnabledLiveDataFlow = null;
        java.lang.Boolean viewModelSeeMoreEnabledLiveDataFlowGetValue = null;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowNoResultsLiveData = null;
        java.lang.Boolean viewModelShowNoResultsLiveDataGetValue = null;
        boolean viewModelShowNoResultsLiveDataBooleanGetValue = false;
        int viewModelShowNoResultsLiveDataBooleanTrueViewVISIBLEViewGONE = 0;
        int viewModelShowNoResultsLiveDataBooleanTrueViewGONEViewVISIBLE = 0;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLocationsLiveData = null;
        java.lang.Boolean viewModelLocationsLiveDataGetValue = null;
        boolean viewModelLocationsLiveDataBooleanGetValue = false;
        int viewModelLocationsLiveDataBooleanTrueViewVISIBLEViewINVISIBLE = 0;

        androidx.lifecycle.LiveData viewModelProviderListLiveData = null;
        java.util.List viewModelProviderListLiveDataGetValue = null;
        int viewModelProviderListLiveDataGetValueSize = 0;
        boolean viewModelProviderListLiveDataGetValueSizeNotEmpty = false;
        int viewModelProviderListLiveDataGetValueSizeNotEmptyViewVISIBLEViewGONE = 0;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNoResultsLiveData = null;
        java.lang.Boolean viewModelNoResultsLiveDataGetValue = null;

        androidx.lifecycle.LiveData<com.health.ddmfv.enums.QuickMenuType> viewModelQuickMenuTypeLiveData = null;
        com.health.ddmfv.enums.QuickMenuType viewModelQuickMenuTypeLiveDataGetValue = null;

        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDisplayListLiveData = null;
        java.lang.Boolean viewModelDisplayListLiveDataGetValue = null;
        boolean viewModelDisplayListLiveDataGetValueBooleanGetValue = false;
        int viewModelDisplayListLiveDataGetValueBooleanGetValueViewGONEViewVISIBLE = 0;

        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelQuery = null;
        java.lang.String viewModelQueryGetValue = null;

        androidx.lifecycle.LiveData viewModelSuggestionListLiveData = null;
        java.util.ArrayList viewModelSuggestionListLiveDataGetValue = null;

        // Runs on full invalidation, a new mainViewModel or a change in the authenticated LiveData
        // (0x4000 | 0x800 | 0x100).
        if ((dirtyFlags & 0x4900L) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.authenticatedLiveData
                    mainViewModelAuthenticatedLiveData = mainViewModel.getAuthenticatedLiveData();
                }
            // Re-subscribes slot 8 to the current LiveData; passing null when there is no view
            // model drops any earlier subscription. Every block below does the same for its own
            // slot.
            updateLiveDataRegistration(8, mainViewModelAuthenticatedLiveData);

                if (mainViewModelAuthenticatedLiveData != null) {
                    // read MainViewModel.authenticatedLiveData.getValue()
                    mainViewModelAuthenticatedLiveDataGetValue = mainViewModelAuthenticatedLiveData.getValue();
                }

                // read MainViewModel.authenticatedLiveData.getValue().booleanValue()
                mainViewModelAuthenticatedLiveDataBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelAuthenticatedLiveDataGetValue);
            if((dirtyFlags & 0x4900L) != 0) {
                if(mainViewModelAuthenticatedLiveDataBooleanGetValue) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }

                // read MainViewModel.authenticatedLiveData.getValue().booleanValue() ? View.GONE : View.VISIBLE
                mainViewModelAuthenticatedLiveDataBooleanGetValueViewGONEViewVISIBLE = ((mainViewModelAuthenticatedLiveDataBooleanGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Authenticated true makes loadingContainer GONE; false, or null unboxed to false, makes
        // it VISIBLE. This block runs on full invalidation, a new navigator or a change in its
        // location LiveData (0x4000 | 0x1000 | 0x40).
        if ((dirtyFlags & 0x5040L) != 0) {
                if (navigator != null) {
                    // read Navigator.location
                    navigatorLocation = navigator.getLocation();
                }
            updateLiveDataRegistration(6, navigatorLocation);

                // Each link from Resource to GPSLocation to full address is null-checked, so no
                // navigator, no value, or no data all leave the location text null.
                if (navigatorLocation != null) {
                    // read Navigator.location.getValue()
                    navigatorLocationData = (com.health.app.util.Resource) navigatorLocation.getValue();
                }

                if (navigatorLocationData != null) {
                    // read Navigator.location.getValue().getData()
                    navigatorLocationDataGetData = (com.health.ddmfv.model.places.GPSLocation) navigatorLocationData.getData();
                }

                if (navigatorLocationDataGetData != null) {
                    // read Navigator.location.getValue().getData().getFullAddress()
                    navigatorLocationDataGetDataGetFullAddress = navigatorLocationDataGetData.getFullAddress();
                }
        }
        // Mask 0x6001 is full invalidation, a new search view model or slot 0 changing. The boxed
        // value is handed to noInternetBinding.setSelected as is.
        if ((dirtyFlags & 0x6001L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.seeMoreEnabledLiveDataFlow
                    viewModelSeeMoreEnabledLiveDataFlow = searchViewModel.getSeeMoreEnabledLiveDataFlow();
                }
            updateLiveDataRegistration(0, viewModelSeeMoreEnabledLiveDataFlow);

                if (viewModelSeeMoreEnabledLiveDataFlow != null) {
                    // read SearchHomeViewModel.seeMoreEnabledLiveDataFlow.getValue()
                    viewModelSeeMoreEnabledLiveDataFlowGetValue = viewModelSeeMoreEnabledLiveDataFlow.getValue();
                }
        }
        // One boolean drives two opposite visibilities: true gives GONE for emptyStateContainer
        // and VISIBLE for the no-results container and label, while false or null gives the
        // reverse.
        if ((dirtyFlags & 0x6002L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.showNoResultsLiveData
                    viewModelShowNoResultsLiveData = searchViewModel.getShowNoResultsLiveData();
                }
            updateLiveDataRegistration(1, viewModelShowNoResultsLiveData);

                if (viewModelShowNoResultsLiveData != null) {
                    // read SearchHomeViewModel.showNoResultsLiveData.getValue()
                    viewModelShowNoResultsLiveDataGetValue = viewModelShowNoResultsLiveData.getValue();
                }

                // read SearchHomeViewModel.showNoResultsLiveData.getValue().booleanValue()
                viewModelShowNoResultsLiveDataBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowNoResultsLiveDataGetValue);
            if((dirtyFlags & 0x6002L) != 0) {
                if(viewModelShowNoResultsLiveDataBooleanGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x6002L) != 0) {
                if(viewModelShowNoResultsLiveDataBooleanGetValue) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                // read SearchHomeViewModel.showNoResultsLiveData.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelShowNoResultsLiveDataBooleanTrueViewVISIBLEViewGONE = ((viewModelShowNoResultsLiveDataBooleanGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read SearchHomeViewModel.showNoResultsLiveData.getValue().booleanValue() ? View.GONE : View.VISIBLE
                viewModelShowNoResultsLiveDataBooleanTrueViewGONEViewVISIBLE = ((viewModelShowNoResultsLiveDataBooleanGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Locations true shows locationsContainer; false or null makes it INVISIBLE, which keeps
        // its space in the layout, unlike GONE.
        if ((dirtyFlags & 0x6004L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.locationsLiveData
                    viewModelLocationsLiveData = searchViewModel.getLocationsLiveData();
                }
            updateLiveDataRegistration(2, viewModelLocationsLiveData);

                if (viewModelLocationsLiveData != null) {
                    // read SearchHomeViewModel.locationsLiveData.getValue()
                    viewModelLocationsLiveDataGetValue = viewModelLocationsLiveData.getValue();
                }

                // read SearchHomeViewModel.locationsLiveData.getValue().booleanValue()
                viewModelLocationsLiveDataBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLocationsLiveDataGetValue);
            if((dirtyFlags & 0x6004L) != 0) {
                if(viewModelLocationsLiveDataBooleanGetValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }

                // read SearchHomeViewModel.locationsLiveData.getValue().booleanValue() ? View.VISIBLE : View.INVISIBLE
                viewModelLocationsLiveDataBooleanTrueViewVISIBLEViewINVISIBLE = ((viewModelLocationsLiveDataBooleanGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // A null list counts as size 0, so providerList is GONE both when the list is null and
        // when it is empty; a list of 3 items gives size 3 > 0 and VISIBLE.
        if ((dirtyFlags & 0x6008L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.providerListLiveData
                    viewModelProviderListLiveData = searchViewModel.getProviderListLiveData();
                }
            updateLiveDataRegistration(3, viewModelProviderListLiveData);

                // The value is cast to List here, and the same object is passed to setSuggestions
                // when views are written.
                if (viewModelProviderListLiveData != null) {
                    // read SearchHomeViewModel.providerListLiveData.getValue()
                    viewModelProviderListLiveDataGetValue = (java.util.List) viewModelProviderListLiveData.getValue();
                }

                if (viewModelProviderListLiveDataGetValue != null) {
                    // read SearchHomeViewModel.providerListLiveData.getValue().size()
                    viewModelProviderListLiveDataGetValueSize = viewModelProviderListLiveDataGetValue.size();
                }

                // read SearchHomeViewModel.providerListLiveData.getValue().size() > 0
                viewModelProviderListLiveDataGetValueSizeNotEmpty = (viewModelProviderListLiveDataGetValueSize) > (0);
            if((dirtyFlags & 0x6008L) != 0) {
                if(viewModelProviderListLiveDataGetValueSizeNotEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

                // read SearchHomeViewModel.providerListLiveData.getValue().size() > 0 ? View.VISIBLE : View.GONE
                viewModelProviderListLiveDataGetValueSizeNotEmptyViewVISIBLEViewGONE = ((viewModelProviderListLiveDataGetValueSizeNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The noResults value stays boxed and is passed to errorDefaultBinding.setFlag, so a null
        // value goes to the child as null.
        if ((dirtyFlags & 0x6010L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.noResultsLiveData
                    viewModelNoResultsLiveData = searchViewModel.getNoResultsLiveData();
                }
            updateLiveDataRegistration(4, viewModelNoResultsLiveData);

                if (viewModelNoResultsLiveData != null) {
                    // read SearchHomeViewModel.noResultsLiveData.getValue()
                    viewModelNoResultsLiveDataGetValue = viewModelNoResultsLiveData.getValue();
                }
        }
        // One quick menu type value sets both the title text and the search box hint.
        if ((dirtyFlags & 0x6020L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.quickMenuTypeLiveData
                    viewModelQuickMenuTypeLiveData = searchViewModel.getQuickMenuTypeLiveData();
                }
            updateLiveDataRegistration(5, viewModelQuickMenuTypeLiveData);

                if (viewModelQuickMenuTypeLiveData != null) {
                    // read SearchHomeViewModel.quickMenuTypeLiveData.getValue()
                    viewModelQuickMenuTypeLiveDataGetValue = viewModelQuickMenuTypeLiveData.getValue();
                }
        }
        // displayList true hides seeMoreContainer with GONE; false or null shows it.
        if ((dirtyFlags & 0x6080L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.displayListLiveData
                    viewModelDisplayListLiveData = searchViewModel.getDisplayListLiveData();
                }
            updateLiveDataRegistration(7, viewModelDisplayListLiveData);

                if (viewModelDisplayListLiveData != null) {
                    // read SearchHomeViewModel.displayListLiveData.getValue()
                    viewModelDisplayListLiveDataGetValue = viewModelDisplayListLiveData.getValue();
                }

                // read SearchHomeViewModel.displayListLiveData.getValue().booleanValue()
                viewModelDisplayListLiveDataGetValueBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDisplayListLiveDataGetValue);
            if((dirtyFlags & 0x6080L) != 0) {
                if(viewModelDisplayListLiveDataGetValueBooleanGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }

                // read SearchHomeViewModel.displayListLiveData.getValue().booleanValue() ? View.GONE : View.VISIBLE
                viewModelDisplayListLiveDataGetValueBooleanGetValueViewGONEViewVISIBLE = ((viewModelDisplayListLiveDataGetValueBooleanGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Slot 9 is the same LiveData that searchTextAttrChanged writes into, which closes the
        // two-way loop on the search box.
        if ((dirtyFlags & 0x6200L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.query
                    viewModelQuery = searchViewModel.getQueryLiveData();
                }
            updateLiveDataRegistration(9, viewModelQuery);

                if (viewModelQuery != null) {
                    // read SearchHomeViewModel.query.getValue()
                    viewModelQueryGetValue = viewModelQuery.getValue();
                }
        }
        // Suggestions are cast to ArrayList and fed to quickLinksList through setQuickLinks.
        if ((dirtyFlags & 0x6400L) != 0) {
                if (searchViewModel != null) {
                    // read SearchHomeViewModel.suggestionListLiveData
                    viewModelSuggestionListLiveData = searchViewModel.getSuggestionListLiveData();
                }
            updateLiveDataRegistration(10, viewModelSuggestionListLiveData);

                if (viewModelSuggestionListLiveData != null) {
                    // read SearchHomeViewModel.suggestionListLiveData.getValue()
                    viewModelSuggestionListLiveDataGetValue = (java.util.ArrayList) viewModelSuggestionListLiveData.getValue();
                }
        }

        // View writes start here, and each is gated by the same mask as the block that computed
        // its value.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.emptyStateContainer.setVisibility(viewModelShowNoResultsLiveDataBooleanTrueViewGONEViewVISIBLE);
            this.noResultsContainer.setVisibility(viewModelShowNoResultsLiveDataBooleanTrueViewVISIBLEViewGONE);
            this.noResultsLabel.setVisibility(viewModelShowNoResultsLiveDataBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.errorDefaultBinding.setFlag(viewModelNoResultsLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.noInternetBinding.setSelected(viewModelSeeMoreEnabledLiveDataFlowGetValue);
        }
        if ((dirtyFlags & 0x5040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationText, navigatorLocationDataGetDataGetFullAddress);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            com.health.ui.searchhome.SearchHomeBindingAdaptersKt.setTitleText(this.titleText, viewModelQuickMenuTypeLiveDataGetValue);
            com.health.ui.searchhome.SearchHomeBindingAdaptersKt.setHintText(this.searchInput, viewModelQuickMenuTypeLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            com.health.ui.searchhome.SearchHomeBindingAdaptersKt.setQuickLinks(this.quickLinksList, viewModelSuggestionListLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.providerList.setVisibility(viewModelProviderListLiveDataGetValueSizeNotEmptyViewVISIBLEViewGONE);
            // Visibility and contents of providerList come from the same list value read in this
            // pass.
            com.health.ui.searchhome.SearchHomeBindingAdaptersKt.setSuggestions(this.providerList, viewModelProviderListLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // Filtering runs only when the query or a view model changes (mask 0x6200); a change
            // to the provider list alone (bit 0x8) does not call filterSuggestions in that pass.
            com.health.ui.searchhome.SearchHomeBindingAdaptersKt.filterSuggestions(this.providerList, viewModelQueryGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelQueryGetValue);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            this.seeMoreContainer.setVisibility(viewModelDisplayListLiveDataGetValueBooleanGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            // The text watcher carrying searchTextAttrChanged is attached only on full
            // invalidation (0x4000), so it is installed once per invalidateAll rather than on
            // every query change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextAttrChanged);
        }
        if ((dirtyFlags & 0x4900L) != 0) {
            this.loadingContainer.setVisibility(mainViewModelAuthenticatedLiveDataBooleanGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.locationsContainer.setVisibility(viewModelLocationsLiveDataBooleanTrueViewVISIBLEViewINVISIBLE);
        }
        // Children are executed last, so the values handed to them above through setFlag and
        // setSelected are applied in this same pass.
        executeBindingsOn(errorDefaultBinding);
        executeBindingsOn(noInternetBinding);
    }
}
