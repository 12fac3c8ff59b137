/*
 * Binds the provider result list web-view screen, which includes a ThreeLabelBinding layout. A
 * ProviderSidebarViewModel supplies two Boolean LiveData values. getLoading drives the included
 * binding's flag and the visibility of the layout holding it, and getSidebarOpen drives
 * contentLayout's visibility. A UserContextViewModel's authenticated LiveData hides textView when
 * true. Changes OR bits into mDirtyFlags, and executeBindings recomputes only the matching groups
 * and then runs the included binding. invalidateAll, setLifecycleOwner and hasPendingBindings are
 * each forwarded to or combined with the included binding.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class FragmentProviderResultListWebViewBindingImpl extends FragmentProviderResultListWebViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The 9 matches the binding-array size. The view at index 4 holds an include of the
        // error_kyruus layout, whose binding fills index 5. Ids of views with no bound expression
        // get indexes 6 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(4, new String[] {"error_kyruus"}, new int[] {5}, new int[] {R.layout.error_kyruus});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.vw_sep, 7);
        sViewsWithIds.put(R.id.wv_provider_list, 8);
    }

    public final ConstraintLayout rootLayout;
    /**
     * The ConstraintLayout at index 2, whose visibility follows the sidebar-open value.
     */
    public final ConstraintLayout contentLayout;
    /**
     * Pending bits under synchronized(this): 0x1 getLoading LiveData (slot 0), 0x2 included
     * binding (slot 1), 0x4 authenticated LiveData (slot 2), 0x8 sidebarOpen LiveData (slot 3),
     * 0x10 mainViewModel, 0x20 providerListViewModel, 0x40 full invalidation.
     */
    public long mDirtyFlags;

    public FragmentProviderResultListWebViewBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    public FragmentProviderResultListWebViewBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Four observer slots, matching the four cases handled in onFieldChange.
        super(component, root, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (ThreeLabelBinding) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (android.view.View) bindings[7]
                , (android.webkit.WebView) bindings[8]
        );
        this.mDirtyFlags = -1L;
        // Makes this binding the container of the included binding, linking the two before either
        // is bound.
        setContainedBinding(this.headerBinding);
        this.constraintLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.shimmerLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots line up with the updateLiveDataRegistration calls in executeBindings: 0 loading, 2
        // authenticated, 3 sidebarOpen, and 1 the included binding.
        switch (localFieldId) {
            case 0:
                return onChangeProviderListItem((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeErrorBinding((ThreeLabelBinding) object, fieldId);
            case 2:
                return onChangeProviderListLoading((androidx.lifecycle.LiveData) object, fieldId);
            case 3:
                return onChangeProviderListFlag((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProviderListItem(androidx.lifecycle.LiveData ProviderListItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProviderListLoading(androidx.lifecycle.LiveData ProviderListLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorBinding(ThreeLabelBinding ErrorBinding, int fieldId) {
        // Bit 0x2 is in none of the masks in executeBindings, so it changes no view here. It only
        // makes hasPendingBindings true and triggers a pass, which still ends by running the
        // included binding.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProviderListFlag(androidx.lifecycle.LiveData ProviderListFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included binding's LiveData observers follow the same
        // lifecycle as this one's.
        super.setLifecycleOwner(lifecycleOwner);
                headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 72 and 74 pick the setters, and anything else returns false.
        if (72 == variableId) {
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setProviderItem((com.health.ddmfv.ui.providerlist.ProviderSidebarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel ViewModel) {
        this.mainViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies only in mask 0x54, so a new mainViewModel affects just textView's
            // visibility.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setProviderItem(com.health.ddmfv.ui.providerlist.ProviderSidebarViewModel ProviderItem) {
        this.providerListViewModel = ProviderItem;
        synchronized(this) {
            // 0x20 lies in masks 0x61 and 0x68, so a new ProviderSidebarViewModel re-reads both
            // its loading and sidebar LiveData.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copy-and-clear under the lock, so changes arriving mid-pass stay pending for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel ViewModel = this.mainViewModel;
        com.health.ddmfv.ui.providerlist.ProviderSidebarViewModel ProviderListViewModel = this.providerListViewModel;
        androidx.lifecycle.LiveData ViewModelAuthenticatedLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue = false;
        int providerListFlagBindingVisibilityProviderListSidebarViewProviderListViewModelSidebarOpenGetValueViewVISIBLEViewGONE = 0;
        int providerListViewModelProviderListItemGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData ProviderListViewModelSidebarOpen = null;
        androidx.lifecycle.LiveData ProviderListViewModelProviderListItem = null;
        Boolean ProviderListViewModelProviderListItemGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProviderListViewModelProviderListItemGetValue = false;
        boolean providerListViewModelProviderListItemGetValueBooleanValue = false;
        boolean viewModelSidebarOpenGetValue = false;
        int myChartTreatmentLocationVisibility = 0;

        // 0x54 is 0x40|0x10|0x4. Authenticated true gives GONE for textView, while false, or a
        // missing view model or value, gives VISIBLE.
        if ((dirtyFlags & 0x54L) != 0) {


                if (ViewModel != null) {
                    // read viewModel.authenticated
                    ViewModelAuthenticatedLiveData = ViewModel.getAuthenticatedLiveData();
                }
                // Points slot 2 at the current authenticated LiveData. Null removes the
                // observation.
                updateLiveDataRegistration(2, ViewModelAuthenticatedLiveData);


                // read safeUnbox(viewModel.authenticated.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelAuthenticatedLiveData != null ? (Boolean) ViewModelAuthenticatedLiveData.getValue() : null);
            if ((dirtyFlags & 0x54L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.authenticated.getValue()) ? View.GONE : View.VISIBLE
                myChartTreatmentLocationVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x69 is the union of 0x61 and 0x68, so this block is skipped entirely when only the
        // authenticated side changed.
        if ((dirtyFlags & 0x69L) != 0) {



                // 0x61 is 0x40|0x20|0x1. getLoading() true makes the included layout's container
                // VISIBLE and sets the flag to true, while false or null gives GONE and false.
                if ((dirtyFlags & 0x61L) != 0) {


                        if (ProviderListViewModel != null) {
                            // read providerListViewModel.providerListItem
                            ProviderListViewModelProviderListItem = ProviderListViewModel.getLoading();
                        }
                        updateLiveDataRegistration(0, ProviderListViewModelProviderListItem);


                        if (ProviderListViewModelProviderListItem != null) {
                            // read providerListViewModel.providerListItem.getValue()
                            ProviderListViewModelProviderListItemGetValue = (Boolean) ProviderListViewModelProviderListItem.getValue();
                        }


                        // read safeUnbox(viewModel.providerListItem.getValue())
                        androidxDatabindingViewDataBindingSafeUnboxProviderListViewModelProviderListItemGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ProviderListViewModelProviderListItemGetValue);
                        // booleanValue is read only for a non-null Boolean, so a null value never
                        // gets unboxed and the flag keeps its default false.
                        if (ProviderListViewModelProviderListItemGetValue != null) {
                            providerListViewModelProviderListItemGetValueBooleanValue = ProviderListViewModelProviderListItemGetValue.booleanValue();
                        }
                    if ((dirtyFlags & 0x61L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxProviderListViewModelProviderListItemGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read ViewModel.providerListItem.getValue() ? View.VISIBLE : View.GONE
                        providerListViewModelProviderListItemGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProviderListViewModelProviderListItemGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x68 is 0x40|0x20|0x8. sidebarOpen true makes contentLayout VISIBLE, while false
                // or null gives GONE.
                if ((dirtyFlags & 0x68L) != 0) {


                        if (ProviderListViewModel != null) {
                            // read providerListViewModel.sidebarOpen
                            ProviderListViewModelSidebarOpen = ProviderListViewModel.getSidebarOpen();
                        }
                        // Slot 3 tracks the sidebar-open LiveData of the current view model.
                        updateLiveDataRegistration(3, ProviderListViewModelSidebarOpen);


                        // read safeUnbox(providerListViewModel.sidebarOpen.getValue())
                        viewModelSidebarOpenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ProviderListViewModelSidebarOpen != null ? (Boolean) ProviderListViewModelSidebarOpen.getValue() : null);
                    if ((dirtyFlags & 0x68L) != 0) {
                        if(viewModelSidebarOpenGetValue) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                        // read viewModel.sidebarOpen.getValue() ? View.VISIBLE : View.GONE
                        providerListFlagBindingVisibilityProviderListSidebarViewProviderListViewModelSidebarOpenGetValueViewVISIBLEViewGONE = ((viewModelSidebarOpenGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Example: flags 0x1 hit 0x61 but give 0 against 0x68 and 0x54, so a loading change
        // updates only the flag and this layout's visibility.
        if ((dirtyFlags & 0x61L) != 0) {

            this.headerBinding.setFlag(providerListViewModelProviderListItemGetValueBooleanValue);
            this.constraintLayout.setVisibility(providerListViewModelProviderListItemGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.contentLayout.setVisibility(providerListFlagBindingVisibilityProviderListSidebarViewProviderListViewModelSidebarOpenGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            this.textView.setVisibility(myChartTreatmentLocationVisibility);
        }
        // Runs the included binding last, after setFlag has received this pass's value.
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included binding also counts, so callers waiting for pending
        // bindings cover both layouts.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask used, so this alone rebinds all of this binding's views.
                this.mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated too, so its own views are rebound when
        // executeBindingsOn runs.
        this.headerBinding.invalidateAll();
        requestRebind();
    }
}
