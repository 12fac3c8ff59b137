/*
 * Binds a provider-details screen to two view models, showing or hiding a close label, a content
 * area with an included header, a shimmer placeholder and a web view from three Boolean LiveData
 * values. Setters and LiveData callbacks only record changes as bits in mDirtyFlags under a lock
 * and ask for a rebind. executeBindings later takes and clears those bits, re-reads only the
 * LiveData whose bits are set, and applies visibilities. The included header binding shares this
 * binding's lifecycle owner, invalidation and pending-bindings check, and its own bindings run at
 * the end of each pass.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.providerdetails.ProviderDetailsWebViewModel;

import org.welmevel.mychart.R;

public class FragmentProviderDetailsWebViewBindingImpl extends FragmentProviderDetailsWebViewBinding {
    /**
     * Eight binding slots; the static block records which slot holds the included header layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    /**
     * Maps two view ids to their slots in the bindings array: the top header view to 6 and the
     * back button to 7.
     */
    public static final SparseIntArray sViewIdMap;
    /**
     * Bits 0x1, 0x4 and 0x8 mark changes in the LiveData registered under local ids 0, 2 and 3,
     * 0x2 a header change, 0x10 and 0x20 a new view model or provider view model, and 0x40 a full
     * invalidation; the constructor's invalidateAll replaces the starting value.
     */
    public long mDirtyFlags = -1L;

    public FragmentProviderDetailsWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree once and fills the eight-slot array that the other
        // constructor casts from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIdMap));
    }

    public FragmentProviderDetailsWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of local field ids, matching cases 0 to 3 in onFieldChange; each cast
        // index must match the slot mapBindings gave that view.
        super(bindingComponent, root, 4
            , (AppCompatImageView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (ThreeLabelBinding) bindings[5]
            , (ConstraintLayout) bindings[3]
            , (ShimmerFrameLayout) bindings[2]
            , (MaterialTextView) bindings[1]
            , (View) bindings[6]
            , (WebView) bindings[4] );
        // Clears the tags mapBindings used to locate these views.
        this.container.setTag(null);
        // Registers the header as a child binding so it is tracked together with this one.
        setContainedBinding(this.header);
        this.content.setTag(null);
        this.shimmer.setTag(null);
        this.tvClose.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Forces a first full bind once every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 is in every mask executeBindings tests (0x54,
                // 0x61, 0x68), so the next pass rebinds all views.
                mDirtyFlags = 0x40L;
        }
        // The header keeps its own dirty state, so it must be invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change to the handler for the local id that updateLiveDataRegistration used;
        // any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFieldZero((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeErrorKyruusBinding((ThreeLabelBinding) object, fieldId);
            case 2 :
                return onChangeViewModelFieldTwo((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelFieldThree((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFieldZero(androidx.lifecycle.LiveData ViewModelFieldIsLoaded, int fieldId) {
        // Only fieldId 0, the id a LiveData value change arrives with, marks the binding dirty;
        // other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeErrorKyruusBinding(ThreeLabelBinding ErrorKyruusBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelFieldTwo(androidx.lifecycle.LiveData ViewModelFieldHideLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelFieldThree(androidx.lifecycle.LiveData ViewModelFieldIsLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the header's own LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 72 and 74 are the same ids the setters pass to notifyPropertyChanged; any other id
            // returns false so the caller knows nothing was set.
            if (72 == variableId) {
                
                setViewModel((UserContextViewModel) variable);
            }
            else if (74 == variableId) {
                
                setProviderDetailsViewModel((ProviderDetailsWebViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(UserContextViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 is only in mask 0x54, so a new view model reruns just the close label block.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setProviderDetailsViewModel(ProviderDetailsWebViewModel providerViewModel) {
        this.providerViewModel = providerViewModel;
        synchronized(this) {
            // 0x20 is in masks 0x61 and 0x68, so both the value-0 block and the loading block
            // rerun.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelHideLabel = null;
        boolean viewModelHideLabelGetValue = false;
        int viewModelHideLabelViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData providerViewModelIsLoaded = null;
        Boolean providerViewModelIsLoadedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxProviderViewModelIsLoadedGetValue = false;
        boolean providerViewModelIsLoadedValue = false;
        int providerViewModelIsLoadedViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData providerViewModelIsLoading = null;
        boolean providerViewModelIsLoadingGetValue = false;
        int providerViewModelIsLoadingViewVISIBLEViewGONE = 0;
        int providerViewModelIsLoadingViewGONEViewVISIBLE = 0;

        UserContextViewModel viewModel = this.viewModel;
        ProviderDetailsWebViewModel providerViewModel = this.providerViewModel;

        if ((dirtyFlags & 0x54L) != 0) {
            // read viewModel.getAuthenticatedLiveData()
            if (viewModel != null) {
                viewModelHideLabel = viewModel.getAuthenticatedLiveData();
            }
            // Moves the local id 2 observer to the current view model's LiveData, so later values
            // reach onChangeViewModelFieldTwo.
            updateLiveDataRegistration(2, viewModelHideLabel);
            // safeUnbox turns a null LiveData or null value into false, so the close label stays
            // visible until the value is true.
            viewModelHideLabelGetValue = ViewDataBinding.safeUnbox(viewModelHideLabel != null ? (Boolean) viewModelHideLabel.getValue() : null);

            if((dirtyFlags & 0x54L) != 0) {
                if(viewModelHideLabelGetValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            viewModelHideLabelViewGONEViewVISIBLE = ((viewModelHideLabelGetValue) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0x69L) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read providerViewModel.getIsLoaded()
                if (providerViewModel != null) {
                    // The value tracked under local id 0 comes from getErrorLiveData; true makes
                    // the content area visible.
                    providerViewModelIsLoaded = providerViewModel.getErrorLiveData();
                }
                // Local id 0 routes later changes of this LiveData to onChangeViewModelFieldZero.
                updateLiveDataRegistration(0, providerViewModelIsLoaded);
                if (providerViewModelIsLoaded != null) {
                    providerViewModelIsLoadedGetValue = (Boolean) providerViewModelIsLoaded.getValue();
                }
                androidxDatabindingViewDataBindingSafeUnboxProviderViewModelIsLoadedGetValue = ViewDataBinding.safeUnbox(providerViewModelIsLoadedGetValue);
                // Applies the same null-to-false rule as safeUnbox and is the value passed to
                // header.setFlag.
                providerViewModelIsLoadedValue = providerViewModelIsLoadedGetValue != null ? providerViewModelIsLoadedGetValue : false;

                if((dirtyFlags & 0x61L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxProviderViewModelIsLoadedGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // Example: the LiveData posts true, onChangeViewModelFieldZero sets 0x1, which
                // matches 0x61 but not 0x54 or 0x68, so only the header flag and content
                // visibility change, here to VISIBLE.
                providerViewModelIsLoadedViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxProviderViewModelIsLoadedGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x68L) != 0) {
                // read providerViewModel.getIsLoading()
                if (providerViewModel != null) {
                    providerViewModelIsLoading = providerViewModel.getLoadingLiveData();
                }
                // Local id 3 routes later loading changes to onChangeViewModelFieldThree.
                updateLiveDataRegistration(3, providerViewModelIsLoading);
                // A null LiveData or value counts as not loading, so the shimmer hides and the web
                // view shows.
                providerViewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(providerViewModelIsLoading != null ? (Boolean) providerViewModelIsLoading.getValue() : null);

                if((dirtyFlags & 0x68L) != 0) {
                    if(providerViewModelIsLoadingGetValue) {
                            dirtyFlags |= 0x1400L;
                    }
                    else {
                            dirtyFlags |= 0xa00L;
                    }
                }
                // while loading the shimmer shows and the web view hides
                providerViewModelIsLoadingViewGONEViewVISIBLE = ((providerViewModelIsLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
                providerViewModelIsLoadingViewVISIBLEViewGONE = ((providerViewModelIsLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }

        // Views are written only when their mask matched, because the computed locals otherwise
        // still hold their defaults.
        if ((dirtyFlags & 0x61L) != 0) {
                this.header.setFlag(providerViewModelIsLoadedValue);
                this.content.setVisibility(providerViewModelIsLoadedViewVISIBLEViewGONE);
        }
        // Example: setProviderDetailsViewModel sets 0x20, which matches 0x68, so the shimmer and
        // web view are both updated here.
        if ((dirtyFlags & 0x68L) != 0) {
                this.shimmer.setVisibility(providerViewModelIsLoadingViewVISIBLEViewGONE);
                this.webView.setVisibility(providerViewModelIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x54L) != 0) {
                this.tvClose.setVisibility(viewModelHideLabelViewGONEViewVISIBLE);
        }
        // Runs the header's own pending bindings in the same pass, after setFlag above.
        ViewDataBinding.executeBindingsOn(this.header);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock the writers use, so a bit set by another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header alone also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    static {
        // The content layout in slot 3 contains the included error layout, whose binding is placed
        // in slot 5, the header.
        sIncludes.setIncludes(3, 
            new String[] {"error_kyruus"},
            new int[] {5},
            new int[] {R.layout.error_kyruus});
        // Built in the static block because the field is final, and it must exist before any
        // constructor passes it to mapBindings.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(R.id.view_top_header, 6);
        sViewIdMap.put(R.id.btn_back, 7);
    }
}
