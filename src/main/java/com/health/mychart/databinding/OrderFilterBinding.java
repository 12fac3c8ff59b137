/*
 * Reflects the current sort and filter criteria of an OrderFilterViewModel on two text views. The
 * model's criteria LiveData is registered in observable slot 0, so each value change calls
 * onFieldChange, sets bit 0x1 and triggers a rebind; replacing the model sets 0x2. executeBindings
 * then reads the latest value and hands the same status to setProviderSelected and
 * setSchedulingTicketSelected, one call per view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class OrderFilterBinding extends ReferralsScreenBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 3–6 are looked up by ID; slots 0–2 are the bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_sort, 3);
    sViewsWithIds.put(R.id.img_close, 4);
    sViewsWithIds.put(R.id.view_divider, 5);
    sViewsWithIds.put(R.id.cl_filter_badge, 6);
  }

  public OrderFilterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public OrderFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot, used for the criteria LiveData.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[3]
      , (android.view.View) bindings[5]
      );
    this.clRoot.setTag(null);
    this.tvProvider.setTag(null);
    this.tvSchedulingTicket.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 alone is enough because mask 0x7 includes it.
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
    // 74 is the only variable id accepted; any other returns false.
    if (74 == variableId) {
      setReferralsViewModel((com.health.ddmfv.ui.activereferrals.OrderFilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReferralsViewModel(com.health.ddmfv.ui.activereferrals.OrderFilterViewModel referralsViewModel) {
    this.mReferralsViewModel = referralsViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered field; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeSortStatus((androidx.lifecycle.LiveData<com.health.ddmfv.enums.OrderFilterAndSortingStatus>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeSortStatus(androidx.lifecycle.LiveData<com.health.ddmfv.enums.OrderFilterAndSortingStatus> SortStatus, int fieldId) {
    // Only fieldId 0, the LiveData value change, sets the dirty bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<com.health.ddmfv.enums.OrderFilterAndSortingStatus> referralsViewModelCriteriaLiveData = null;
    com.health.ddmfv.enums.OrderFilterAndSortingStatus referralsViewModelCriteriaStatus = null;
    com.health.ddmfv.ui.activereferrals.OrderFilterViewModel referralsViewModel = mReferralsViewModel;

    // 0x7 covers all three bits, so any change re-reads the LiveData and updates both views.
    if ((dirtyFlags & 0x7L) != 0) {

        if (referralsViewModel != null) {
          // read referralsViewModel.getCriteriaLiveData()
          referralsViewModelCriteriaLiveData = referralsViewModel.getCriteriaLiveData();
        }
        // Re-registering slot 0 each pass follows a replaced view model's LiveData; passing null
        // drops the old observer.
        updateLiveDataRegistration(0, referralsViewModelCriteriaLiveData);


        // A null model, LiveData or value leaves the status null, and both adapters receive that
        // null.
        if (referralsViewModelCriteriaLiveData != null) {
          // read referralsViewModel.getCriteriaLiveData().getValue()
          referralsViewModelCriteriaStatus = referralsViewModelCriteriaLiveData.getValue();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      com.health.ddmfv.ui.activereferrals.ActiveReferralsBindingAdapters.setProviderSelected(this.tvProvider, referralsViewModelCriteriaStatus);
      com.health.ddmfv.ui.activereferrals.ActiveReferralsBindingAdapters.setSchedulingTicketSelected(this.tvSchedulingTicket, referralsViewModelCriteriaStatus);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): referralsViewModel.criteriaLiveData
      flag 1 (0x2L): referralsViewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
