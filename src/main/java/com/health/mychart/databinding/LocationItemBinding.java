/*
 * Binds one location card from two variables. The location's distance, name, hours, address,
 * category tags and appointment number are spread over the card's text views and hours view, and
 * an expanded flag shows or hides the favorite button. Each variable has its own dirty bit, so
 * executeBindings re-reads only the location fields when only the location changed, and only the
 * flag when only expanded changed. Bit 0x4 from invalidateAll reruns both. Nothing inside the
 * location is observed, so edits to it appear only after setLocation or invalidateAll.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import org.welmevel.mychart.R;

public class LocationItemBinding extends LocationSummaryBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These eight containers, images and the number description go to slots 9 to 16 by id. Slots 1
    // to 8 come from binding tags, which the constructor clears.
    sViewsWithIds.put(R.id.cl_location_root_container, 9);
    sViewsWithIds.put(R.id.cl_location_details, 10);
    sViewsWithIds.put(R.id.cl_address_root_container, 11);
    sViewsWithIds.put(R.id.img_location, 12);
    sViewsWithIds.put(R.id.img_navigate, 13);
    sViewsWithIds.put(R.id.cl_call_container, 14);
    sViewsWithIds.put(R.id.img_call, 15);
    sViewsWithIds.put(R.id.tv_number_desc, 16);
  }

  public final MaterialCardView mboundView0;

  public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public LocationItemBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields means neither variable is watched for changes inside it.
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
        , (com.google.android.material.textview.MaterialTextView) bindings[4]
        , (com.health.ddmfv.customview.timingsview.TimingsView) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[6]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (com.google.android.material.textview.MaterialTextView) bindings[16]
        , (com.google.android.material.textview.MaterialTextView) bindings[7]
        );
    this.favoriteButton.setTag(null);
    this.cardHeader.setTag(null);
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.timings.setTag(null);
    this.addressText.setTag(null);
    this.distanceText.setTag(null);
    this.phoneText.setTag(null);
    this.ratingText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is in both block masks (0x5 and 0x6), so it refreshes every bound view.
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
      // Two ids are accepted: 44 for the location and 36 for the expanded flag. Any other id
      // returns false.
      if (44 == variableId) {
        setLocation((com.health.ddmfv.model.location.Location) variable);
      }
      else if (36 == variableId) {
        setExpanded((java.lang.Boolean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setLocation(com.health.ddmfv.model.location.Location Location) {
    this.mLocation = Location;
    synchronized(this) {
      // Bit 0x1 reruns only the location block and its seven view updates.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }
  @Override
  public void setExpanded(java.lang.Boolean Expanded) {
    this.mExpanded = Expanded;
    synchronized(this) {
      // Bit 0x2 reruns only the favorite-button visibility.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    com.health.ddmfv.model.location.Location location = mLocation;
    java.lang.String locationDistance = null;
    java.lang.Boolean expanded = mExpanded;
    int expandedViewGONEViewVISIBLE = 0;
    java.lang.String locationAppointmentNumber = null;
    com.health.ddmfv.model.location.Hours locationHours = null;
    java.lang.String locationLocationName = null;
    java.util.List<java.lang.String> locationLocationCategoryTags = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;

    if (((dirtyFlags & 0x5L) != 0)) {



                // A null location leaves all five values null. The updates below still run, with
                // those nulls and with the null location itself.
                if (location != null) {
                  // read location.distance
                  locationDistance = location.getDistance();
                  // read location.appointmentNumber
                  locationAppointmentNumber = location.getAppointmentNumber();
                  // read location.hours
                  locationHours = location.getHours();
                  // read location.locationCategoryTags
                  locationLocationCategoryTags = location.getLocationCategoryTags();
                  // read location.locationName
                  locationLocationName = location.getLocationName();
                }
    }
    // A null expanded unboxes to false, so null or false gives GONE and true gives VISIBLE.
    if (((dirtyFlags & 0x6L) != 0)) {

        // read androidx.databinding.ViewDataBinding.safeUnbox(expanded)
        androidxDatabindingViewDataBindingSafeUnboxExpanded = androidx.databinding.ViewDataBinding.safeUnbox(expanded);
        if((dirtyFlags & 0x6L) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


                // read androidx.databinding.ViewDataBinding.safeUnbox(expanded)? View.VISIBLE : View.GONE
                expandedViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

        if ((dirtyFlags & 0x6L) != 0) {
            this.favoriteButton.setVisibility(expandedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // updateAddressVisibility and setLocationAddress receive the whole location object
            // rather than a single field.
            com.health.ddmfv.ui.locationlist.LocationListBindings.updateAddressVisibility(this.cardHeader, location);
            // titleText gets the distance through setDistanceText, while distanceText below gets
            // the location name.
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setDistanceText(this.titleText, locationDistance);
            this.timings.setHours(locationHours);
            com.health.ddmfv.ui.locationDetails.LocationDetailsBindingsKt.setLocationAddress(this.addressText, location);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, locationLocationName);
            // phoneText gets the category tags list, and ratingText gets the appointment number,
            // each through its own adapter.
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindServiceList(this.phoneText, locationLocationCategoryTags);
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindHelpLine(this.ratingText, locationAppointmentNumber);
        }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): location
      flag 1 (0x2L): expanded
      flag 2 (0x4L): null
      flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(expanded) is false
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(expanded) is true
    flag mapping end*/
}
