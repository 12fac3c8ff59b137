/*
 * Binds the accepted-insurance screen to two view models. A UserContextViewModel's authenticated
 * LiveData shows or hides textView1. An AcceptedInsuranceViewModel's accepted-insurance LiveData
 * fills textView2's text and content description and textView4's summary, and its filtered list
 * feeds the RecyclerView. Setters and LiveData observers only OR bits into mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits and re-reads only the sources whose
 * masks match. Observer slot 0 holds the accepted-insurance LiveData, slot 1 the filtered list,
 * and slot 2 the authenticated state.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance;
import com.health.ddmfv.model.provider.Insurance;

import java.util.List;

import org.welmevel.mychart.R;

public class FragmentAcceptedInsurancePlansBindingImpl extends AcceptedInsuranceBinding {

    /**
     * There are no included layouts. sViewsWithIds gives the binding-array index, 5 to 10, of each
     * view that has an id but no bound expression. Indexes 1 to 4 hold the expression-bound views,
     * found by their binding tags, and index 0 is the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_header, 5);
        sViewsWithIds.put(R.id.btn_back, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.header_bottom_view, 8);
        sViewsWithIds.put(R.id.card_disclaimer, 9);
        sViewsWithIds.put(R.id.img_info, 10);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Pending-change bits, read and written only inside synchronized(this): 0x1 accepted-insurance
     * LiveData, 0x2 filtered-list LiveData, 0x4 authenticated LiveData, 0x8 mainViewModel, 0x10
     * acceptedInsuranceViewModel, 0x20 full invalidation. Any nonzero value means a rebind is
     * pending.
     */
    public long mDirtyFlags;

    public FragmentAcceptedInsurancePlansBindingImpl(androidx.databinding.DataBindingComponent component, View root) {
        // A length of 11 covers indexes 0 through 10, used by the tags and by sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    public FragmentAcceptedInsurancePlansBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The 3 is the number of LiveData observer slots and matches the three cases in
        // onFieldChange. Each view is cast from the array index the layout gave it.
        super(component, root, 3
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (com.google.android.material.card.MaterialCardView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.view.View) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
        // All bits set marks everything dirty until invalidateAll below narrows the value to the
        // single 0x20 bit.
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags removes the binding tags that mapBindings used to find the views.
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so case 2 receives changes of the authenticated LiveData read from mainViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelInsurance((androidx.lifecycle.LiveData) object, fieldId);
            case 1:
                return onChangeViewModelList((androidx.lifecycle.LiveData) object, fieldId);
            case 2:
                return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelInsurance(androidx.lifecycle.LiveData ViewModelInsurance, int fieldId) {
        // A LiveData value change arrives with fieldId 0. The bit is ORed in, not assigned, so
        // changes from other sources stay pending. Returning true lets the base class schedule a
        // rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelList(androidx.lifecycle.LiveData ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 72 and 74 route to the two setters. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (72 == variableId) {
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setAcceptedInsuranceViewModel((com.health.ddmfv.ui.acceptedinsurance.AcceptedInsuranceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel ViewModel) {
        this.mainViewModel = ViewModel;
        // Only bit 0x8 is set, so the next pass recomputes just the authenticated-driven
        // visibility: 0x8 & 0x2c = 0x8, while 0x8 & 0x33 = 0.
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        // The rebind is requested after the bit is set, so the scheduled executeBindings sees it.
        super.requestRebind();
    }
    public void setAcceptedInsuranceViewModel(com.health.ddmfv.ui.acceptedinsurance.AcceptedInsuranceViewModel AcceptedInsuranceViewModel) {
        this.acceptedInsuranceViewModel = AcceptedInsuranceViewModel;
        synchronized(this) {
            // Bit 0x10 lies in both masks 0x31 and 0x32. A new AcceptedInsuranceViewModel
            // therefore re-reads both its insurance and list LiveData and moves both observers
            // onto them.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel ViewModel = this.mainViewModel;
        com.health.ddmfv.ui.acceptedinsurance.AcceptedInsuranceViewModel AcceptedInsuranceViewModel = this.acceptedInsuranceViewModel;

        int myChartTreatmentLocationVisibility = 0;
        androidx.lifecycle.LiveData ViewModelInsuranceVal = null;
        androidx.lifecycle.LiveData ViewModelListVal = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue = false;
        androidx.lifecycle.LiveData ViewModelAuthenticatedLiveData = null;
        AcceptedInsurance ViewModelInsuranceGetValue = null;
        List ViewModelListGetValue = null;
        java.lang.String viewModelInsuranceGetValueAcceptedInsuranceHeaderVoiceOver = null;
        java.lang.String viewModelInsuranceGetValueAcceptedInsuranceHeaderLabel = null;
        java.lang.String viewModelInsuranceGetValueAcceptedInsuranceInsuranceInsuranceSummary = null;
        Insurance viewModelInsuranceGetValueAcceptedInsuranceInsurance = null;

        // 0x2c is 0x20|0x8|0x4: full invalidation, a new mainViewModel, or an authenticated
        // change. A null view model, LiveData or value unboxes to false and gives VISIBLE. Only
        // true gives GONE for textView1.
        if ((dirtyFlags & 0x2cL) != 0) {


                if (ViewModel != null) {
                    // read viewModel.authenticated
                    ViewModelAuthenticatedLiveData = ViewModel.getAuthenticatedLiveData();
                }
                // Moves observer slot 2 onto the current LiveData and drops any observer on a
                // previous one. Passing null leaves slot 2 unobserved.
                updateLiveDataRegistration(2, ViewModelAuthenticatedLiveData);


                // read safeUnbox(viewModel.authenticated.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelAuthenticatedLiveData != null ? (Boolean) ViewModelAuthenticatedLiveData.getValue() : null);
            if ((dirtyFlags & 0x2cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read safeUnbox(viewModel.authenticated.getValue()) ? View.GONE : View.VISIBLE
                myChartTreatmentLocationVisibility = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAuthenticatedLiveDataGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x33 groups the two AcceptedInsuranceViewModel sources, so both are skipped when only
        // 0x4 or 0x8 is set. For example, flags 0x1 pass 0x33 and 0x31 but fail 0x32, so only the
        // insurance texts are recomputed.
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                if (AcceptedInsuranceViewModel != null) {
                    // read viewModel.insurance
                    ViewModelInsuranceVal = AcceptedInsuranceViewModel.getAcceptedInsurance();
                }
                // Slot 0 follows whichever accepted-insurance LiveData the current view model
                // returns.
                updateLiveDataRegistration(0, ViewModelInsuranceVal);


                if (ViewModelInsuranceVal != null) {
                    // read viewModel.insurance.getValue()
                    ViewModelInsuranceGetValue = (AcceptedInsurance) ViewModelInsuranceVal.getValue();
                }


                // Each getter runs only when the link before it is non-null. Any null link leaves
                // the header label, voice-over and summary null, and those nulls are still pushed
                // to the views below.
                if (ViewModelInsuranceGetValue != null) {
                    // read viewModel.insurance.getValue().getInsurance()
                    viewModelInsuranceGetValueAcceptedInsuranceInsurance = ViewModelInsuranceGetValue.getInsurance();
                    // read viewModel.insurance.getValue().getHeaderLabel()
                    viewModelInsuranceGetValueAcceptedInsuranceHeaderLabel = ViewModelInsuranceGetValue.getHeaderLabel();
                    // read viewModel.insurance.getValue().getHeaderVoiceOver()
                    viewModelInsuranceGetValueAcceptedInsuranceHeaderVoiceOver = ViewModelInsuranceGetValue.getHeaderVoiceOver();
                }


                if (viewModelInsuranceGetValueAcceptedInsuranceInsurance != null) {
                    // read viewModel.insurance.getValue().getInsurance().getInsuranceSummary()
                    viewModelInsuranceGetValueAcceptedInsuranceInsuranceInsuranceSummary = viewModelInsuranceGetValueAcceptedInsuranceInsurance.getInsuranceSummary();
                }
            }
            // 0x32 is 0x20|0x10|0x2: invalidation, a new AcceptedInsuranceViewModel, or a list
            // change.
            if ((dirtyFlags & 0x32L) != 0) {

                if (AcceptedInsuranceViewModel != null) {
                    // read viewModel.insuranceList
                    ViewModelListVal = AcceptedInsuranceViewModel.getFilteredInsurance();
                }
                updateLiveDataRegistration(1, ViewModelListVal);


                if (ViewModelListVal != null) {
                    // read viewModel.insuranceList.getValue()
                    ViewModelListGetValue = (List) ViewModelListVal.getValue();
                }
            }
        }

        if ((dirtyFlags & 0x32L) != 0) {

            // ViewModelListGetValue is null when the view model, its LiveData or its value is
            // absent, and it is passed to bindInsuranceList as is.
            com.health.ddmfv.ui.acceptedinsurance.InsuranceListBindingsKt.bindInsuranceList(this.recyclerView, ViewModelListGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Applied only under the same 0x2c mask that computed it, so an unchanged
            // authenticated state leaves textView1 untouched.
            this.textView1.setVisibility(myChartTreatmentLocationVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The content description is set only when the build SDK is 4 or higher, while the
            // text below is always set.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                this.textView2.setContentDescription(viewModelInsuranceGetValueAcceptedInsuranceHeaderVoiceOver);
            }
            this.textView2.setText(viewModelInsuranceGetValueAcceptedInsuranceHeaderLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, viewModelInsuranceGetValueAcceptedInsuranceInsuranceInsuranceSummary);
        }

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
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 instead of ORing is enough, because 0x20 falls in every mask in
                // executeBindings and so rebinds every view.
                this.mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
