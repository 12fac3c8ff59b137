/*
 * Feeds the estimates list from an EstimateListViewModel into a RecyclerView and keeps it updated
 * while that LiveData changes. setViewModel stores the model and sets bit 2. A LiveData change
 * reaches onFieldChange with local id 0 and sets bit 1. invalidateAll sets bit 4. Any of the three
 * makes executeBindings fetch the LiveData again, re-register the observer, and pass its current
 * value to EstimateBindingAdapters.bindEstimates.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.estimates.EstimateBindingAdapters;
import com.health.ddmfv.ui.estimates.EstimateListViewModel;

import java.util.List;

import org.welmevel.mychart.R;

public class EstimatesBinding extends EstimatesListBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray includedViewIds;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        includedViewIds = sparseIntArray;
        // Slots 2 to 8 are the unbound header and info views; slot 0 is the root and slot 1 the
        // RecyclerView, neither listed here.
        sparseIntArray.put( R.id.cl_header_container, 2 );
        sparseIntArray.put( R.id.view_head_divider, 3 );
        sparseIntArray.put( R.id.btn_back, 4 );
        sparseIntArray.put( R.id.header, 5 );
        sparseIntArray.put( R.id.cl_info, 6 );
        sparseIntArray.put( R.id.iv_more_info, 7 );
        sparseIntArray.put( R.id.tv_need_help, 8 );
    }

    public EstimatesBinding(DataBindingComponent dataBindingComponent, View viewRoot) {
        // 9 mapped views in total, matching objects[0] to objects[8].
        this( dataBindingComponent, viewRoot, ViewDataBinding.mapBindings( dataBindingComponent, viewRoot, 9, includedLayouts, includedViewIds ) );
    }

    public EstimatesBinding(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        // The 1 reserves a single observed-field slot, used by the estimates LiveData at local id
        // 0.
        super( dataBindingComponent, viewRoot, 1, (AppCompatImageView) objects[4], (ConstraintLayout) objects[2], (ConstraintLayout) objects[6], (TextView) objects[5], (AppCompatImageView) objects[7], (RecyclerView) objects[1], (MaterialTextView) objects[8], (View) objects[3] );
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag( null );
        this.estimatesList.setTag( null );
        setRootTag( viewRoot );
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // Local id 0 is the only observed slot; any other id is ignored.
            return onChangeEstimatesData( (LiveData) object, fieldId );
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (74 != variableId) {
            return false;
        }
        setViewModel( (EstimateListViewModel) variable );
        return true;
    }

    /**
     * Only fieldId 0 marks the data dirty; returning true makes the base class schedule a rebind,
     * while false leaves the view as is.
     */
    public final boolean onChangeEstimatesData(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public void setViewModel(EstimateListViewModel estimateListViewModel) {
        // The model goes into the inherited estimatesAdapter field, which executeBindings reads
        // back.
        this.estimatesAdapter = estimateListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged( 74 );
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        LiveData estimatesLiveData;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EstimateListViewModel estimateListViewModel = this.estimatesAdapter;
        List list = null;
        // Mask 7 is bits 1, 2 and 4, so a data change, a new model or invalidateAll each trigger a
        // fresh lookup.
        if ((dirtyFlags & 7) != 0) {
            if (estimateListViewModel != null) {
                // Fetched again on every pass, so a new model's LiveData replaces the old one.
                estimatesLiveData = estimateListViewModel.getEstimates();
            } else {
                estimatesLiveData = null;
            }
            // Moves observation in slot 0 to this LiveData, or drops it when null, so later
            // changes come back through onFieldChange.
            updateLiveDataRegistration( 0, estimatesLiveData );
            if (estimatesLiveData != null) {
                // list stays null when there is no model, no LiveData, or no value yet.
                list = (List) estimatesLiveData.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            // bindEstimates may receive a null list in the cases above.
            EstimateBindingAdapters.bindEstimates( this.estimatesList, list );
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
            // Bit 4 lies within mask 7, so a full invalidate refreshes the list.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
