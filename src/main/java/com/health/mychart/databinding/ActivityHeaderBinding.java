/*
 * Keeps a header layout in sync with two view models. A user-context model's authenticated
 * LiveData hides or shows the guest notice. An additional-services model's services list fills the
 * RecyclerView, and its location supplies the location name text. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and clears
 * those bits under the object lock and re-reads only the sources whose bits are set. Three
 * LiveData slots (0 services, 1 location, 2 authenticated) are re-registered on each relevant pass
 * so their change callbacks arrive in onFieldChange.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class ActivityHeaderBinding extends MainScreenBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps IDs of views that have no binding expression to their slot in the bindings array; slots
   * 4–7 hold these, while slots 0–3 are the bound views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_top_header, 4);
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.header_bottom_view, 7);
  }

  public final ConstraintLayout mboundView0;

  public ActivityHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // The size 8 must exceed the highest slot index used, 7, or mapBindings would have no room for
    // header_bottom_view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ActivityHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 is the number of observable slots the base class allocates; it matches localFieldId
    // 0–2 used by updateLiveDataRegistration and onFieldChange.
    super(bindingComponent, root, 3
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
      , (android.view.View) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[3]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (com.google.android.material.textview.MaterialTextView) bindings[6]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags mapBindings used to find the bound views in slots 0–3.
    this.mboundView0.setTag(null);
    this.recyclerView.setTag(null);
    this.tvGuestNotice.setTag(null);
    this.tvLocationName.setTag(null);
    setRootTag(root);
    // Runs after the field initializer has set mDirtyFlags to all ones and overwrites it, so the
    // first pass starts from the invalidate bit alone.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR: 0x20 alone is enough because every mask in executeBindings (0x2c,
        // 0x31, 0x32, 0x33) includes it, so all three view groups rebind.
        mDirtyFlags = 0x20L;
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
    // 72 and 74 are the only variable ids handled; any other id returns false. A value of the
    // wrong type throws ClassCastException at the cast.
    if (72 == variableId) {
      setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
    }
    else if (74 == variableId) {
      setAdditionalServicesViewModel((com.health.ddmfv.ui.additionalservices.AdditionalServicesViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel viewModel) {
    // Only the dirty bit is written under the lock. 0x8 is in mask 0x2c only, so a new view model
    // re-reads the authenticated LiveData but not the services or location.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  public void setAdditionalServicesViewModel(com.health.ddmfv.ui.additionalservices.AdditionalServicesViewModel additionalServicesViewModel) {
    // 0x10 is in 0x31 and 0x32 but not 0x2c, so replacing this model re-reads both services and
    // location and leaves the guest notice alone.
    this.mAdditionalServicesViewModel = additionalServicesViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration; returning true tells the base
    // class the binding is dirty so it requests a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeServicesStatus((androidx.lifecycle.LiveData<? extends java.util.List>) object, fieldId);
      case 1 :
        return onChangeLocationStatus((androidx.lifecycle.LiveData<com.health.ddmfv.model.location.Location>) object, fieldId);
      case 2 :
        return onChangeMainStatus((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeServicesStatus(androidx.lifecycle.LiveData<? extends java.util.List> ServicesStatus, int fieldId) {
    // Only fieldId 0, the LiveData value change, is acted on; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeLocationStatus(androidx.lifecycle.LiveData<com.health.ddmfv.model.location.Location> LocationStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMainStatus(androidx.lifecycle.LiveData<java.lang.Boolean> MainStatus, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means bits set by other threads during this pass stay
      // set for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String locationLocationName = null;
    java.lang.Boolean MainStatusGetAuthenticatedLiveDataValue = null;
    boolean MainStatusGetAuthenticatedLiveDataSafeUnboxMainStatusGetAuthenticatedLiveDataValue = false;
    java.util.List servicesStatusGetValue = null;
    com.health.ddmfv.ui.additionalservices.AdditionalServicesViewModel additionalServicesViewModel = mAdditionalServicesViewModel;
    int MainStatusGetAuthenticatedLiveDataViewGONEViewVISIBLE = 0;
    com.health.ddmfv.ui.main.UserContextViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<? extends java.util.List> servicesStatus = null;
    com.health.ddmfv.model.location.Location locationStatusGetValue = null;
    androidx.lifecycle.LiveData<com.health.ddmfv.model.location.Location> locationStatus = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> MainStatus = null;

    // 0x2c = 0x20 invalidateAll | 0x8 viewModel | 0x4 its LiveData; any of them recomputes the
    // guest-notice visibility.
    if ((dirtyFlags & 0x2cL) != 0) {
      MainStatus = null;
      if (viewModel != null) {
        // read viewModel.getAuthenticatedLiveData()
        MainStatus = viewModel.getAuthenticatedLiveData();
      }
      // Registering slot 2 even when MainStatus is null replaces any observer on an earlier view
      // model's LiveData, so an old model no longer triggers rebinds.
      updateLiveDataRegistration(2, MainStatus);


      // A null LiveData or null value unboxes to false, giving 0 (View.VISIBLE) for the guest
      // notice; true gives 8 (View.GONE).
      if (MainStatus != null) {
        // read viewModel.getAuthenticatedLiveData().getValue()
        MainStatusGetAuthenticatedLiveDataValue = MainStatus.getValue();
      }
      // read safeUnbox(viewModel.getAuthenticatedLiveData().getValue())
      MainStatusGetAuthenticatedLiveDataSafeUnboxMainStatusGetAuthenticatedLiveDataValue = androidx.databinding.ViewDataBinding.safeUnbox(MainStatusGetAuthenticatedLiveDataValue);
      if((dirtyFlags & 0x2cL) != 0) {
        if(MainStatusGetAuthenticatedLiveDataSafeUnboxMainStatusGetAuthenticatedLiveDataValue) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


      // read safeUnbox(viewModel.getAuthenticatedLiveData().getValue()) ? View.GONE : View.VISIBLE
      MainStatusGetAuthenticatedLiveDataViewGONEViewVISIBLE = ((MainStatusGetAuthenticatedLiveDataSafeUnboxMainStatusGetAuthenticatedLiveDataValue) ? (8) : (0));
    }
    // 0x33 is the union of the two inner masks, so this block is skipped only when neither
    // services nor location needs work.
    if ((dirtyFlags & 0x33L) != 0) {


      // 0x31 = invalidateAll | additionalServicesViewModel | services LiveData.
      if ((dirtyFlags & 0x31L) != 0) {

        if (additionalServicesViewModel != null) {
          // read additionalServicesViewModel.getServices()
          servicesStatus = additionalServicesViewModel.getServices();
        }
        updateLiveDataRegistration(0, servicesStatus);


        if (servicesStatus != null) {
          // read additionalServicesViewModel.getServices().getValue()
          servicesStatusGetValue = servicesStatus.getValue();
        }
      }
      // 0x32 = invalidateAll | additionalServicesViewModel | location LiveData.
      if ((dirtyFlags & 0x32L) != 0) {

        if (additionalServicesViewModel != null) {
          // read additionalServicesViewModel.getLocation()
          locationStatus = additionalServicesViewModel.getLocation();
        }
        updateLiveDataRegistration(1, locationStatus);


        if (locationStatus != null) {
          // read additionalServicesViewModel.getLocation().getValue()
          locationStatusGetValue = locationStatus.getValue();
        }


        // A missing model, LiveData or location leaves locationLocationName null, and setText
        // below then clears the text view.
        if (locationStatusGetValue != null) {
          // read additionalServicesViewModel.getLocation().getValue().getLocationName()
          locationLocationName = locationStatusGetValue.getLocationName();
        }
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {

      // bindItems receives null whenever the model, its services LiveData or that LiveData's value
      // is missing.
      com.health.ddmfv.ui.additionalservices.RecyclerViewBindingsKt.bindItems(this.recyclerView, servicesStatusGetValue);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      this.tvGuestNotice.setVisibility(MainStatusGetAuthenticatedLiveDataViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationName, locationLocationName);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): additionalServicesViewModel.services
      flag 1 (0x2L): additionalServicesViewModel.location
      flag 2 (0x4L): MainStatus
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): additionalServicesViewModel
      flag 5 (0x20L): invalidateAll
      flag 6 (0x40L): viewModel.authenticatedLiveData == true ? View.GONE : View.VISIBLE
      flag 7 (0x80L): viewModel.authenticatedLiveData == true ? View.GONE : View.VISIBLE
    flag mapping end*/
}
