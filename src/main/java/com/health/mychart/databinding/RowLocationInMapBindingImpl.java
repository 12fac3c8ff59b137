/*
 * Binds a location card from a location object and an open flag. The setters raise bit 0x1 for the
 * location and 0x2 for the flag; executeBindings first reads every location field it needs, then
 * uses the flag to decide whether phoneText is shown and pushes the location values to the views,
 * partly through static helpers that take the whole location. Ten views are found by id only and
 * are never bound, while the root and nine views in slots 1 to 9 come from tags. Because the two
 * bits drive separate branches, changing one input never recomputes the views fed by the other.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class RowLocationInMapBindingImpl extends LocationTimingsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Resource ids fill slots 10 to 19, so mapBindings is asked for 20 slots in all.
        sViewsWithIds.put(R.id.cl_location_root_container, 10);
        sViewsWithIds.put(R.id.cl_location_details, 11);
        sViewsWithIds.put(R.id.vw_sep, 12);
        sViewsWithIds.put(R.id.cl_address_root_container, 13);
        sViewsWithIds.put(R.id.img_location, 14);
        sViewsWithIds.put(R.id.img_navigate, 15);
        sViewsWithIds.put(R.id.cl_call_container, 16);
        sViewsWithIds.put(R.id.img_call, 17);
        sViewsWithIds.put(R.id.tv_number_desc, 18);
        sViewsWithIds.put(R.id.btn_view_details, 19);
    }

    // views
    public final com.google.android.material.card.MaterialCardView mboundView0;

    public RowLocationInMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    public RowLocationInMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass signature, not slot order; for example slot 19, the
        // details button, comes first and the separator view in slot 12 comes last.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[19], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[13], (androidx.constraintlayout.widget.ConstraintLayout) bindings[16], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10], (androidx.appcompat.widget.AppCompatImageView) bindings[17], (androidx.appcompat.widget.AppCompatImageView) bindings[14], (androidx.appcompat.widget.AppCompatImageView) bindings[15], (com.google.android.material.textview.MaterialTextView) bindings[5], (com.health.ddmfv.customview.timingsview.TimingsView) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[8], (com.google.android.material.textview.MaterialTextView) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[18], (com.google.android.material.textview.MaterialTextView) bindings[9], (View) bindings[12]
        );
        this.headerLayout.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.timingsView.setTag(null);
        this.statusText.setTag(null);
        this.hoursText.setTag(null);
        this.phoneText.setTag(null);
        this.addressText.setTag(null);
        this.websiteText.setTag(null);
        this.tvNumberValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is part of both masks tested in executeBindings, 0x5 and 0x6, so this pass
            // refreshes the whole card.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 44 sets the location and id 32 the open flag; a value of another type throws
        // ClassCastException from the cast, and any other id returns false.
        if (44 == variableId) {
            setLocation((com.health.ddmfv.model.location.Location) variable);
        } else if (32 == variableId) {
            setOpen((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOpen(Boolean OpenStatus) {
        // A null flag is stored as is and later unboxes to false, which hides phoneText.
        this.mOpen = OpenStatus;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setLocation(com.health.ddmfv.model.location.Location Location) {
        this.mLocation = Location;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset together under the lock, so a setter that runs during
            // this pass is kept for the next one.
            mDirtyFlags = 0;
        }
        com.health.ddmfv.model.location.Location location = this.mLocation;
        java.lang.String locationLabAppointmentAppointmentText = null;
        com.health.ddmfv.model.location.LabAppointment locationLabAppointment = null;
        java.lang.String locationDistance = null;
        java.lang.String locationAppointmentNumber = null;
        com.health.ddmfv.model.location.Hours locationHours = null;
        java.util.List<String> locationLocationCategoryTags = null;
        java.lang.String locationLocationName = null;
        java.lang.Boolean open = this.mOpen;
        boolean androidxDatabindingViewDataBindingSafeUnboxOpen = false;
        int openViewGONEViewVISIBLE = 0;

        // Mask 0x5 means the location changed or invalidate-all; the getters run only when the
        // location is not null, and otherwise every value stays null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (location != null) {
                // read location.labAppointment
                locationLabAppointment = location.getLabAppointment();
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
            // This sits outside the location check because locationLabAppointment stays null when
            // the location is null, so it is skipped then too; a location without a lab
            // appointment leaves the appointment text null.
            if (locationLabAppointment != null) {
                // read location.labAppointment.appointmentText
                locationLabAppointmentAppointmentText = locationLabAppointment.getAppointmentText();
            }
        }
        // Mask 0x6 means the flag changed or invalidate-all; for example open = null makes
        // safeUnbox return false, so GONE is chosen, and only true gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            // read safeUnbox(open)
            androidxDatabindingViewDataBindingSafeUnboxOpen = androidx.databinding.ViewDataBinding.safeUnbox(open);
            if ((dirtyFlags & 0x6L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxOpen) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(open) ? View.VISIBLE : View.GONE
            openViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxOpen) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // phoneText's visibility follows only the open flag and its text only the location; for
        // example, open true with no lab appointment shows phoneText with no text.
        if ((dirtyFlags & 0x6L) != 0) {
            this.phoneText.setVisibility(openViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // updateAddressVisibility, bindAddressLine and bindAddressOrBuilding receive the whole
            // location object, null when none is set, rather than a single field.
            com.health.ddmfv.ui.locationlist.LocationListBindings.updateAddressVisibility(this.headerLayout, location);
            // titleText shows the distance string through setDistanceText, and addressText below
            // shows the location name.
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setDistanceText(this.titleText, locationDistance);
            // The hours object goes straight to the TimingsView and is null when there is no
            // location.
            this.timingsView.setHours(locationHours);
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindAddressLine(this.statusText, location);
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindAddressOrBuilding(this.hoursText, location);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, locationLabAppointmentAppointmentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, locationLocationName);
            // The category tag list goes to websiteText through bindServiceList and the
            // appointment number to tvNumberValue through bindHelpLine; either may be null.
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindServiceList(this.websiteText, locationLocationCategoryTags);
            com.health.ddmfv.ui.locationlist.LocationListBindings.bindHelpLine(this.tvNumberValue, locationAppointmentNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): location
        flag 1 (0x2L): open
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): safeUnbox(open) is false
        flag 4 (0x10L): safeUnbox(open) is true
    flag mapping end*/
}
