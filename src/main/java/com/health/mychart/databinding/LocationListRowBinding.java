/*
 * Binds one location row. Three variables, a Location and two Boolean flags for directions and
 * timings, are stored by setters that each mark one dirty bit and request a rebind.
 * executeBindings later reads and clears those bits to decide which views to refresh. Location
 * data fills the name, distance, hours, address, service badges, wait-time views and at-capacity
 * label, mostly through LocationListBindings helpers, while the two flags only switch the
 * visibility of the hours text and the essential-info block. The dirty bits are shared between the
 * setters and the binding pass and are guarded by synchronizing on this.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel;
import com.health.ddmfv.customview.waitimelabel.WaitTimeView;
import com.health.ddmfv.model.location.Hours;
import com.health.ddmfv.model.location.LabAppointment;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.location.Service;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;

import java.util.List;

public class LocationListRowBinding extends RowLocationInListBinding {

    /**
     * No included layouts in this row, so mapBindings only fills slots from tagged views and from
     * the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached only by their id go into slots 16 to 29 of the bindings array; slots 0 to 15
     * come from the layout's tagged views, which are the ones the constructor clears tags on.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_location_list_row_container, 16);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_location_details, 17);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_wait_time, 18);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_map_view, 19);
        sViewsWithIds.put(org.welmevel.mychart.R.id.map_view, 20);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_map_loader, 21);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_address_root_container, 22);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_location, 23);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_navigate, 24);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_call_container, 25);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_call, 26);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_number_desc, 27);
        sViewsWithIds.put(org.welmevel.mychart.R.id.view_service_badges_divider, 28);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_view_details, 29);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll. Bit 0x1 is showDirections, 0x2 showTimings, 0x4 location and 0x8 a full
     * rebind.
     */
    public long mDirtyFlags = -1;

    /**
     * Builds the 30-slot bindings array from the inflated root, then hands it to the array
     * constructor.
     */
    public LocationListRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the base class expects, so the slot order must match the
     * layout mapping or a ClassCastException is thrown here.
     */
    public LocationListRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[29]
                , (MaterialCardView) bindings[0]
                , (ConstraintLayout) bindings[10]
                , (ConstraintLayout) bindings[22]
                , (ConstraintLayout) bindings[25]
                , (ConstraintLayout) bindings[17]
                , (ConstraintLayout) bindings[16]
                , (ConstraintLayout) bindings[19]
                , (ConstraintLayout) bindings[14]
                , (ConstraintLayout) bindings[18]
                , (AppCompatImageView) bindings[26]
                , (AppCompatImageView) bindings[23]
                , (AppCompatImageView) bindings[21]
                , (AppCompatImageView) bindings[24]
                , (MapView) bindings[20]
                , (MaterialTextView) bindings[9]
                , (RecyclerView) bindings[15]
                , (TimingsView) bindings[4]
                , (MaterialTextView) bindings[12]
                , (MaterialTextView) bindings[11]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[27]
                , (MaterialTextView) bindings[13]
                , (View) bindings[28]
                , (View) bindings[5]
                , (WaitTimeView) bindings[8]
                , (WaitTimeView) bindings[6]
                , (WaitTimeView) bindings[7]
        );
        // Clears the tags that mapBindings used to locate each bound view; these fields only exist
        // after the super call has assigned them, so this must come after it.
        this.card.setTag(null);
        this.clAddressBody.setTag(null);
        this.clServiceBadges.setTag(null);
        this.distanceText.setTag(null);
        this.serviceBadgesRecycler.setTag(null);
        this.timingsView.setTag(null);
        this.tvAddressExpander.setTag(null);
        this.tvBuildingName.setTag(null);
        this.tvHoursAvailability.setTag(null);
        this.tvLocationName.setTag(null);
        this.tvLocationTags.setTag(null);
        this.tvServiceDesc.setTag(null);
        this.clEssentialInfo.setTag(null);
        this.atCapacityLabel.setTag(null);
        this.wtView.setTag(null);
        this.ucWaitTimeView.setTag(null);
        // Links the root view to this binding, then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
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
                // Replaces the flags with the full-rebind bit rather than ORing it in. Every mask
                // in executeBindings includes 0x8, so the next pass refreshes all views.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0 and no observable fields are registered, so there is never a
        // field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches a variable id to its setter. The value is cast directly, so a value of the
        // wrong type throws ClassCastException, and an unknown id returns false without touching
        // any state.
        boolean variableSet = true;
        if (32 == variableId) {
            setShowDirections((Boolean) variable);
        }
        else if (76 == variableId) {
            setShowTimings((Boolean) variable);
        }
        else if (44 == variableId) {
            setLocation((Location) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setShowDirections(@Nullable Boolean ShowDirections) {
        this.showDirections = ShowDirections;
        synchronized(this) {
            // The dirty bit is set before requestRebind so that the scheduled pass is sure to see
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setLocation(@Nullable Location Location) {
        this.location = Location;
        synchronized(this) {
            // Location owns bit 0x4, which gates every data-driven view in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setShowTimings(@Nullable Boolean ShowTimings) {
        this.showTimings = ShowTimings;
        synchronized(this) {
            // showTimings owns bit 0x2, which gates only the visibility of clEssentialInfo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. A setter that runs during this pass
        // sets fresh bits and requests another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean showDirections = this.showDirections;
        Boolean showTimings = this.showTimings;
        Location locationListData = this.location;
        int locationListDataAtCapacityViewVisibleViewGone = 0;
        int showTimingsViewVisibleViewGone = 0;
        int showDirectionsViewVisibleViewGone = 0;
        Service locationListDataAdditionalServices = null;
        WaitTimeModel locationListDataEdWaitTimeData = null;
        String locationListDataLabAppointmentAppointmentText = null;
        String locationListDataLocationName = null;
        WaitTimeModel locationListDataUcWaitTimeData = null;
        String locationListDataAppointmentNumber = null;
        Boolean locationListDataAtCapacity = null;
        boolean locationListDataUcWaitTimeVisibility = false;
        boolean locationListDataEdWaitTimeVisibility = false;
        LabAppointment locationListDataLabAppointment = null;
        List locationListDataAdditionalServicesServices = null;
        Hours locationListDataHours = null;
        String locationListDataDistance = null;
        List<String> locationListDataLocationCategoryTags = null;

        // Mask 0x9 means showDirections or a full rebind. safeUnbox treats a null Boolean as
        // false, so an unset flag yields GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            boolean showDirectionsSafeUnbox = ViewDataBinding.safeUnbox(showDirections);
            if (showDirectionsSafeUnbox) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            showDirectionsViewVisibleViewGone = showDirectionsSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // The same logic for showTimings with mask 0xa. For example, flags 0x2 from
        // setShowTimings(true) give VISIBLE here and leave every location view untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            boolean showTimingsSafeUnbox = ViewDataBinding.safeUnbox(showTimings);
            if (showTimingsSafeUnbox) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            showTimingsViewVisibleViewGone = showTimingsSafeUnbox ? View.VISIBLE : View.GONE;
        }
        // Mask 0xc means location or a full rebind. After construction plus setLocation the flags
        // are 0x8|0x4 = 0xc, so all three branches run.
        if ((dirtyFlags & 0xcL) != 0) {


            // With a null location, every derived value keeps its default of null or false, and
            // the views below are still updated with those defaults.
            if (locationListData != null) {
                locationListDataAdditionalServices = locationListData.getAdditionalServices();
                locationListDataUcWaitTimeData = locationListData.getUcWaitTime();
                locationListDataEdWaitTimeData = locationListData.getEdWaitTime();
                locationListDataLocationName = locationListData.getLocationName();
                locationListDataLabAppointment = locationListData.getLabAppointment();
                locationListDataDistance = locationListData.getDistance();
                locationListDataAppointmentNumber = locationListData.getAppointmentNumber();
                locationListDataAtCapacity = locationListData.getAtCapacity();
                locationListDataHours = locationListData.getHours();
                locationListDataLocationCategoryTags = locationListData.getLocationCategoryTags();
            }


            // Each nested getter is guarded separately, so a location without services, wait times
            // or a lab appointment leaves only that one value null.
            if (locationListDataAdditionalServices != null) {
                locationListDataAdditionalServicesServices = locationListDataAdditionalServices.getServices();
            }
            if (locationListDataUcWaitTimeData != null) {
                locationListDataUcWaitTimeVisibility = locationListDataUcWaitTimeData.getVisibility();
            }
            if (locationListDataEdWaitTimeData != null) {
                locationListDataEdWaitTimeVisibility = locationListDataEdWaitTimeData.getVisibility();
            }
            if (locationListDataLabAppointment != null) {
                locationListDataLabAppointmentAppointmentText = locationListDataLabAppointment.getAppointmentText();
            }
            // A null at-capacity value unboxes to false, which hides the label.
            boolean locationListDataAtCapacitySafeUnbox = ViewDataBinding.safeUnbox(locationListDataAtCapacity);
            if (locationListDataAtCapacitySafeUnbox) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            locationListDataAtCapacityViewVisibleViewGone = locationListDataAtCapacitySafeUnbox ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs when location or a full rebind is dirty. The helpers are passed the possibly
            // null values computed above, and some take the whole location rather than one field.
            LocationListBindings.updateAddressVisibility(this.clAddressBody, locationListData);
            LocationListBindings.setServiceBadgesVisibility(this.clServiceBadges, locationListDataAdditionalServicesServices);
            ProviderListBindings.setDistanceText(this.distanceText, locationListDataDistance);
            LocationListBindings.submitServiceBadges(this.serviceBadgesRecycler, locationListDataAdditionalServicesServices);
            this.timingsView.setHours(locationListDataHours);
            LocationListBindings.bindAddressSummary(this.tvAddressExpander, locationListData);
            LocationListBindings.bindBuildingName(this.tvBuildingName, locationListData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHoursAvailability, locationListDataLabAppointmentAppointmentText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationName, locationListDataLocationName);
            LocationListBindings.bindServiceList(this.tvLocationTags, locationListDataLocationCategoryTags);
            LocationListBindings.bindHelpLine(this.tvServiceDesc, locationListDataAppointmentNumber);
            // The label receives both its visibility and the raw, possibly null, Boolean.
            this.atCapacityLabel.setVisibility(locationListDataAtCapacityViewVisibleViewGone);
            this.atCapacityLabel.setIsAtCapacity(locationListDataAtCapacity);
            this.wtView.setWaitTimeData(locationListDataEdWaitTimeData);
            // Each wait-time view's visibility depends on its own visibility flag together with
            // the at-capacity value, so the emergency and urgent-care views are bound in matching
            // pairs of calls.
            LocationListBindings.setWaitTimeVisibility(this.wtView, locationListDataEdWaitTimeVisibility, locationListDataAtCapacity);
            this.ucWaitTimeView.setWaitTimeData(locationListDataUcWaitTimeData);
            LocationListBindings.setWaitTimeVisibility(this.ucWaitTimeView, locationListDataUcWaitTimeVisibility, locationListDataAtCapacity);
        }
        // The hours text gets its content from the location branch but its visibility from
        // showDirections, so either variable can change it independently.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tvHoursAvailability.setVisibility(showDirectionsViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.clEssentialInfo.setVisibility(showTimingsViewVisibleViewGone);
        }
    }

}
