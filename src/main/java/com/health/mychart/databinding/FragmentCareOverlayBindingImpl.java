/*
 * Binds the care-visit overlay layout to a CareVisitOverlayViewModel and keeps three views in step
 * with two of its LiveData values. Changes arrive through setViewModel, invalidateAll and
 * onFieldChange, and each one only ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later reads those bits and refreshes the views they touch. The list LiveData
 * (getCareTypes) feeds the RecyclerView, and the Boolean LiveData (getExpanded) drives the status
 * layout's visibility and the arrow icon.
 */
package com.health.mychart.databinding;

import android.view.View;

import org.welmevel.mychart.R;

public class FragmentCareOverlayBindingImpl extends CareVisitOverlayBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain layout id to its slot in the bindings array. Slots 0–3 are missing here
     * because those views are found by their binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_header_container, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.cl_disclaimer, 8);
        sViewsWithIds.put(R.id.iv_info, 9);
        sViewsWithIds.put(R.id.cl_comparison_table_container, 10);
        sViewsWithIds.put(R.id.cl_comparison_table_header, 11);
        sViewsWithIds.put(R.id.tv_options_for_care, 12);
        sViewsWithIds.put(R.id.hsv_comparison_table, 13);
        sViewsWithIds.put(R.id.iv_comparison_table, 14);
        sViewsWithIds.put(R.id.cl_comparison_table_download, 15);
        sViewsWithIds.put(R.id.ic_download, 16);
        sViewsWithIds.put(R.id.tv_comparison_table_download, 17);
        sViewsWithIds.put(R.id.cl_helpline, 18);
        sViewsWithIds.put(R.id.tv_help, 19);
        sViewsWithIds.put(R.id.tv_call, 20);
        sViewsWithIds.put(R.id.btn_back_to_top, 21);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public FragmentCareOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 22 slots, indices 0 through 21, matching the highest index used in
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentCareOverlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.HorizontalScrollView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[12]
            );
        // Clears the binding tags that mapBindings used to find these tagged views.
        this.statusLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has filled mDirtyFlags with all ones, so it narrows the
        // flags to the full-refresh bit 0x8 before the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still reflects stale data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 74 is the generated binding variable id of the view model
        if (74 == variableId) {
            setViewModel((com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayViewModel) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 falls inside both masks 0xd and 0xe, so a new view model refreshes both the
            // list and the expanded state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the items LiveData and id 1 is the loading LiveData, as registered by
        // updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelItems(androidx.lifecycle.LiveData ViewModelItems, int fieldId) {
        // Only field id 0 marks the binding dirty. Any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and resets them under the lock. A change that arrives
            // during this pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData viewModelLoading = null;
        androidx.lifecycle.LiveData viewModelItems = null;
        java.util.ArrayList viewModelItemsGetValue = null;
        boolean viewModelLoadingGetValue = false;
        com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayViewModel viewModel = this.mViewModel;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelLoadingGetValueBoxed = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xd is items (0x1), view model (0x4) and full refresh (0x8). If only loading
            // changed (0x2), then 0x2 & 0xd is 0 and the list is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getCareTypes();
                }
                // Registers under local id 0 whichever LiveData is current. With a null view model
                // it registers null, so no list changes are observed.
                updateLiveDataRegistration(0, viewModelItems);

                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    viewModelItemsGetValue = (java.util.ArrayList) viewModelItems.getValue();
                }
            }
            // Mask 0xe is loading (0x2), view model (0x4) and full refresh (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                // The loading value is read from getExpanded(), not from a method named after
                // loading.
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getExpanded();
                }
                updateLiveDataRegistration(1, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.getValue()
                    viewModelLoadingGetValueBoxed = (java.lang.Boolean) viewModelLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                viewModelLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingGetValueBoxed);
                // safeUnbox turns a null Boolean, from a missing view model or an unset LiveData,
                // into false, so that case hides the status layout.
                if(viewModelLoadingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Uses the same mask as the read step, so the value passed here was computed in this
            // pass and is never the default 0.
            this.statusLayout.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
            // Gets the same unboxed flag that set the visibility, so the arrow and the status
            // layout stay in agreement.
            com.health.ddmfv.ui.filterselection.FilterViewBindings.setArrowIcon(this.arrowIcon, viewModelLoadingGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Can pass null when there is no view model or the LiveData holds no value yet.
            com.health.ddmfv.ui.carevisitoverlay.CareVisitBindingAdapters.bindOptionsList(this.recyclerView, viewModelItemsGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loading.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
