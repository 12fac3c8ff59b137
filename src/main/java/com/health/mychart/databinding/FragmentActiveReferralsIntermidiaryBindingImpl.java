/*
 * Binds an ActiveReferralsViewModel to a referrals screen. executeBindings reads the filtered
 * orders LiveData and the orders-by-parent map from the model. It passes the list to an adapter
 * for the header container, and both values to an adapter for the referral list. Three dirty bits
 * drive a pass: 0x1 when the observed LiveData reports a change, 0x2 when a new view model is set,
 * and 0x4 for a full invalidate. Each pass registers the LiveData as local field 0, so later value
 * changes return through onFieldChange and onReferralsChanged.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class FragmentActiveReferralsIntermidiaryBindingImpl extends FragmentActiveReferralsIntermidiaryBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 12 are found by id. Slots 0 to 2 are the root, the header container and the
        // referral list, whose tags the constructor clears.
        sViewsWithIds.put(R.id.cl_active_referrals_intermediate_container, 3);
        sViewsWithIds.put(R.id.view_head_divider, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.tv_active_referrals, 6);
        sViewsWithIds.put(R.id.nested_find_care, 7);
        sViewsWithIds.put(R.id.iv_info_icon, 8);
        sViewsWithIds.put(R.id.tv_info_block, 9);
        sViewsWithIds.put(R.id.tv_all_chip, 10);
        sViewsWithIds.put(R.id.tv_scheduling_ticket_chip, 11);
        sViewsWithIds.put(R.id.btn_sort, 12);
    }
    // views
    public final ConstraintLayout rootLayout;

    public FragmentActiveReferralsIntermidiaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots cover the ten id-mapped views plus the three tagged ones.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentActiveReferralsIntermidiaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot, index 0, that
        // updateLiveDataRegistration uses for the referrals LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.view.View) bindings[4]
            );
        this.headerContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.referralList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside the 0x7 mask of executeBindings, so the first pass runs even
                // with no view model set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 74 selects the view model, and any other id returns false. A value of another type
        // throws ClassCastException.
        if (74 == variableId) {
            setViewModel((com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps pending bits. For example, 0x1 left by a LiveData change becomes 0x3, and
            // one pass handles both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registered observable, the referrals LiveData. Other
                // indices report no change.
                return onReferralsChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onReferralsChanged(androidx.lifecycle.LiveData Referrals, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change a LiveData reports. Setting 0x1 and returning
            // true makes the base class schedule a rebind, while other field ids are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so a change arriving mid-pass sets its bit
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.util.HashMap viewModelOrdersByParent = null;
        androidx.lifecycle.LiveData viewModelReferrals = null;
        java.util.List viewModelReferralsGetValue = null;
        com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                // With a null view model, both values stay null, the slot is registered with null
                // so any earlier observer is dropped, and both adapters receive null.
                if (viewModel != null) {
                    // read viewModel.ordersByParent
                    viewModelOrdersByParent = viewModel.getOrdersByParent();
                    // read viewModel.referrals
                    viewModelReferrals = viewModel.getFilteredOrders();
                }
                // Registering before reading ensures a value posted after this pass still reaches
                // onReferralsChanged. Only the LiveData is observed, so edits inside the
                // ordersByParent map appear only on a pass triggered by one of the bits.
                updateLiveDataRegistration(0, viewModelReferrals);


                // getValue stays null until the LiveData holds a value, and in that case the
                // adapters receive a null list.
                if (viewModelReferrals != null) {
                    // read viewModel.referrals.getValue()
                    viewModelReferralsGetValue = (java.util.List) viewModelReferrals.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.health.ddmfv.ui.activereferrals.ActiveReferralsBindingAdapters.setVisibilityIfTicketGenerated(this.headerContainer, viewModelReferralsGetValue);
            com.health.portal.ui.home.HomeBindingAdapters.bindActiveReferralsIntermediary(this.referralList, viewModelReferralsGetValue, viewModelOrdersByParent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
