/*
 * Fills a provider location card from one ProviderLocation: name, formatted distance, address,
 * appointment phone line and two visibility switches. setLocation stores the object, sets bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings clears them and, when
 * either is present, reads each property once and writes all six views together. The phone number
 * decides whether containerLayout is visible or invisible, and the primary-location flag decides
 * whether hoursContainer is shown or gone. Nothing is observed, so later changes inside the
 * location need another setLocation or invalidateAll.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.provider.ProviderLocation;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.app.ui.providerdetails.ProviderDetailsBindings;

import org.welmevel.mychart.R;

public class ProviderLocationCardBinding extends RowProviderDetailsMapViewBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 7 to 14 of the 15-slot array from mapBindings are found by id and carry no bindings.
   * Slots 0 to 6 hold the root card and the views the constructor untags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_provider_outer_container, 7);
    sViewsWithIds.put(R.id.img_primary_tag, 8);
    sViewsWithIds.put(R.id.tv_accepting_status, 9);
    sViewsWithIds.put(R.id.cl_address, 10);
    sViewsWithIds.put(R.id.iv_address, 11);
    sViewsWithIds.put(R.id.iv_navigate, 12);
    sViewsWithIds.put(R.id.img_call, 13);
    sViewsWithIds.put(R.id.tv_number_desc, 14);
  }

  @NonNull
  public final com.google.android.material.card.MaterialCardView mCardView;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView mTextView;

  public long mDirtyFlags = -1L;

  public ProviderLocationCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ProviderLocationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
    , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
    , (android.widget.LinearLayout) bindings[2]
    , (com.google.android.material.textview.MaterialTextView) bindings[1]
    , (com.google.android.material.textview.MaterialTextView) bindings[9]
    , (com.google.android.material.textview.MaterialTextView) bindings[14]
    , (com.google.android.material.textview.MaterialTextView) bindings[6]
    , (com.google.android.material.textview.MaterialTextView) bindings[3]
    );
    this.containerLayout.setTag(null);
    this.hoursContainer.setTag(null);
    // The card is the root view at slot 0. Slot 4 is a bound text view kept on this class rather
    // than passed to the superclass.
    this.mCardView = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mCardView.setTag(null);
    this.mTextView = (com.google.android.material.textview.MaterialTextView) bindings[4];
    this.mTextView.setTag(null);
    this.nameText.setTag(null);
    this.distanceText.setTag(null);
    this.hoursText.setTag(null);
    setRootTag(root);
    // Starts at bit 2 so the first pass binds every view even before setLocation has been called.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false. A value that is not a ProviderLocation fails the cast.
    if (56 == variableId) {
      setLocation((ProviderLocation) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLocation(@Nullable ProviderLocation Location) {
    this.location = Location;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults are what the views receive when location is null: false flags, a distance of
    // 0 and null strings.
    boolean locationNearestLocation = false;
    com.health.ddmfv.model.provider.ProviderLocation location = this.location;
    boolean dataLocationPrimaryLocation = false;
    double locationDistanceFromFormatted = 0;
    java.lang.String locationAppointmentPhoneNumber = null;
    boolean locationAppointmentPhoneNumber1 = false;
    java.lang.String locationLocationName = null;
    int locationAppointmentPhoneNumber1ViewINVISIBLEViewVISIBLE = 0;
    int locationPrimaryLocationViewVISIBLEViewGONE = 0;

    // 0x3 is bit 1 from setLocation plus bit 2 from invalidateAll. Either one runs this block, so
    // all five properties are read together.
    if ((dirtyFlags & 0x3L) != 0) {



        // read location.nearestLocation
        // read location.distanceFromFormatted
        // read location.appointmentPhoneNumber
        // read location.primaryLocation
        // read location.locationName
        if (location != null) {
          // read location.nearestLocation
          locationNearestLocation = location.isNearestLocation();
          // read location.distanceFromFormatted
          locationDistanceFromFormatted = location.getDistanceFromFormatted();
          // read location.appointmentPhoneNumber
          locationAppointmentPhoneNumber = location.getAppointmentPhoneNumber();
          // read location.primaryLocation
          dataLocationPrimaryLocation = location.isPrimaryLocation();
          // read location.locationName
          locationLocationName = location.getLocationName();
        }


        // read location.appointmentPhoneNumber == null
        locationAppointmentPhoneNumber1 = (locationAppointmentPhoneNumber) == (null);
        // The null test on the phone number runs even when location is null, where it is true. The
        // bits 0x4 to 0x20 set below mark the chosen branches in the local copy only; mDirtyFlags
        // is not changed.
        if((dirtyFlags & 0x3L) != 0) {
          if(locationAppointmentPhoneNumber1) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(dataLocationPrimaryLocation) {
              dirtyFlags |= 0x8L;
          }
          else {
              dirtyFlags |= 0x4L;
          }
        }


        // read location.appointmentPhoneNumber == null ? View.INVISIBLE : View.VISIBLE
        locationAppointmentPhoneNumber1ViewINVISIBLEViewVISIBLE = ((locationAppointmentPhoneNumber1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        // read location.primaryLocation ? View.VISIBLE : View.GONE
        locationPrimaryLocationViewVISIBLEViewGONE = ((dataLocationPrimaryLocation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Worked case: with location null after the constructor's invalidateAll, dirtyFlags is 0x2 and
    // the phone test is true. So containerLayout becomes INVISIBLE, hoursContainer becomes GONE,
    // and bindDistance gets 0 and false.
    if ((dirtyFlags & 0x3L) != 0) {

        // INVISIBLE keeps the container's space in the layout when there is no phone number,
        // unlike the GONE used for hoursContainer.
        this.containerLayout.setVisibility(locationAppointmentPhoneNumber1ViewINVISIBLEViewVISIBLE);
        this.hoursContainer.setVisibility(locationPrimaryLocationViewVISIBLEViewGONE);
        // Gets the whole location, possibly null, rather than one extracted property.
        ProviderDetailsBindings.bindLocationAddress(this.mTextView, location);
        ProviderDetailsBindings.bindDistance(this.nameText, locationDistanceFromFormatted, locationNearestLocation);
        LocationListBindings.bindHelpLine(this.distanceText, locationAppointmentPhoneNumber);
        // The location name goes through the stock TextViewBindingAdapter.setText into hoursText.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hoursText, locationLocationName);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
}
