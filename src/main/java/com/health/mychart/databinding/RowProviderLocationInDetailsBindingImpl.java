/*
 * Binds one provider location row on the details screen from a single ProviderLocation variable.
 * setProviderLocation stores the location, sets dirty bit 1 and requests a rebind, while
 * invalidateAll sets bit 2. executeBindings handles either bit the same way. It reads each needed
 * field from the location once, derives two visibilities and writes all seven bound views in one
 * block. It hands the expand icon, address, distance and help line to static binding helpers.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.ProviderLocation;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.app.ui.providerdetails.ProviderDetailsBindings;

import org.welmevel.mychart.R;

public class RowProviderLocationInDetailsBindingImpl extends RowProviderLocationInDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids take slots 8 to 15 of the sixteen-slot array from mapBindings. The
        // constructor's casts rely on these slot numbers, so moving an id means changing its
        // matching cast.
        sViewsWithIds.put(R.id.img_primary_tag, 8);
        sViewsWithIds.put(R.id.tv_accepting_status, 9);
        sViewsWithIds.put(R.id.cl_bottom_container, 10);
        sViewsWithIds.put(R.id.cl_address, 11);
        sViewsWithIds.put(R.id.iv_address, 12);
        sViewsWithIds.put(R.id.iv_navigate, 13);
        sViewsWithIds.put(R.id.img_call, 14);
        sViewsWithIds.put(R.id.tv_number_desc, 15);
    }
    // views

    @NonNull
    public final MaterialTextView nameText;

    public long mDirtyFlags = -1L;

    public RowProviderLocationInDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public RowProviderLocationInDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments must follow the superclass constructor's parameter order. nameText,
        // in slot 5, is the one view this class holds itself.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[8],
                (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (LinearLayout) bindings[2], (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[9], (MaterialTextView) bindings[15], (MaterialTextView) bindings[7], (MaterialTextView) bindings[3]);

        this.locationRootThree.setTag(null);
        this.locationRootFour.setTag(null);
        this.iconOne.setTag(null);
        this.detailsContainer.setTag(null);
        this.nameText = (MaterialTextView) bindings[5];
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.phoneText.setTag(null);
        this.distanceText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (56 == variableId) {
            setProviderLocation((ProviderLocation) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProviderLocation(@Nullable ProviderLocation providerLocation) {
        // The field is written before the flag is set, so the executeBindings pass that the rebind
        // triggers reads the new location.
        this.providerLocation = providerLocation;

        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a location set during the pass
            // requests a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProviderLocation localProviderLocation = this.providerLocation;

        // These defaults stay in place when the location is null: no text, distance 0.0, not
        // expanded, not nearest, not primary, and the phone counted as missing.
        double distanceFromFormatted = 0.0;
        String locationPhoneText = null;
        boolean locationIsPrimary = false;
        int locationPhoneNumberVisibility = 0, providerLocationRootVisibility = 0;
        boolean locationIsExpanded = false, locationIsNearest = false;
        String providerLocationName = null;
        boolean stringLocationPhone = false;

        if ((dirtyFlags & 3L) != 0) {
            if (localProviderLocation != null) {
                // read ProviderLocation.appointmentPhoneNumber
                locationPhoneText = localProviderLocation.getAppointmentPhoneNumber();
                // read ProviderLocation.locationName
                providerLocationName = localProviderLocation.getLocationName();
                // read ProviderLocation.expanded
                locationIsExpanded = localProviderLocation.getExpanded();
                // read ProviderLocation.distanceFromFormatted
                distanceFromFormatted = localProviderLocation.getDistanceFromFormatted();
                // read ProviderLocation.nearestLocation
                locationIsNearest = localProviderLocation.isNearestLocation();
                // read ProviderLocation.primaryLocation
                locationIsPrimary = localProviderLocation.isPrimaryLocation();
            }
            // Only a null phone number hides the phone row; an empty string still counts as
            // present.
            stringLocationPhone = locationPhoneText == null;
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= locationIsPrimary ? 8L : 4L;
            }
            if ((dirtyFlags & 3L) != 0) {
                dirtyFlags |= stringLocationPhone ? 32L : 16L;
            }
            // A primary location shows detailsContainer as VISIBLE; any other location sets it to
            // GONE, so it takes no space.
            providerLocationRootVisibility = locationIsPrimary ? View.VISIBLE : View.GONE;
            locationPhoneNumberVisibility = stringLocationPhone ? View.GONE : View.VISIBLE;
        }

        if ((3L & dirtyFlags) != 0) {
            // locationRootThree follows the phone check and detailsContainer follows the primary
            // check. The address helper receives the whole location, which may be null.
            this.locationRootThree.setVisibility(locationPhoneNumberVisibility);
            ProviderDetailsBindings.setExpandIcon(this.iconOne, locationIsExpanded);
            this.detailsContainer.setVisibility(providerLocationRootVisibility);
            ProviderDetailsBindings.bindLocationAddress(this.nameText, localProviderLocation);
            // titleText gets the formatted distance and the nearest flag through bindDistance,
            // phoneText gets the phone number through bindHelpLine, and distanceText gets the
            // location name as plain text.
            ProviderDetailsBindings.bindDistance(this.titleText, distanceFromFormatted, locationIsNearest);
            LocationListBindings.bindHelpLine(this.phoneText, locationPhoneText);
            TextViewBindingAdapter.setText(this.distanceText, providerLocationName);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside mask 3, so a full invalidation rewrites every view even when no
            // location has been set.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
