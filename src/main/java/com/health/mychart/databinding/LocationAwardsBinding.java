/*
 * Binds a screen of location awards: a list, a location name and a close view's visibility, fed
 * from a user-context model and an awards model. Setters and LiveData callbacks only OR bits into
 * the shared dirtyFlags mask and request a rebind; executeBindings then takes and clears the mask
 * under the lock, re-reads only the sources whose bits are set, re-registers their LiveData and
 * writes the views. Observed LiveData occupy local slots 0 to 2, which onFieldChange routes to one
 * bit each.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class LocationAwardsBinding extends AwardsBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Layout ids of views with no binding expressions, mapped to slots 4 to 7; slots 0 to 3 are
     * found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_top_header, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.header_bottom_view, 7);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Governs whether any field data will not be re-bound.
    public long dirtyFlags = -1L;

    public LocationAwardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public LocationAwardsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the local field count, one per LiveData slot that onFieldChange handles.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clear the tags mapBindings used to find these views, now that fields hold them.
        this.rootLayout.setTag(null);
        this.rvAwards.setTag(null);
        this.tvClose.setTag(null);
        this.locationNameText.setTag(null);
        // Store this binding on the root view, then set the invalidate-all bit so the first pass
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assign rather than OR: the 0x20 bit alone is enough, as every mask in
                // executeBindings includes it.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAwardsChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onLocationChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onMainChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onAwardsChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // Field id 0 means the LiveData value changed; returning true after setting the bit makes
        // the library schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLocationChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // Bit 0x2 is tested only by the location-name step, mask 0x32.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMainChanged(androidx.lifecycle.LiveData object, int fieldId) {
        // Bit 0x4 is tested only by the close-view step, mask 0x2c.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Other ids return false and change nothing; a matching id with an object of the wrong
        // type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (72 == variableId) {

            setMainItem((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {

            setAwardsViewModel((com.health.app.ui.awards.AwardsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainItem(com.health.ddmfv.ui.main.UserContextViewModel MainItem) {
        // The field is read at bind time, so several setter calls before one pass bind only the
        // last model.
        this.mainItem = MainItem;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setAwardsViewModel(com.health.app.ui.awards.AwardsViewModel AwardsViewModel) {
        // Bit 0x10 is in masks 0x31 and 0x32 but not 0x2c (0x10 & 0x2c is 0), so a new awards
        // model refreshes the list and the name but leaves the close view alone.
        this.awardsItem = AwardsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock so bits set while this pass runs are kept for the next
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel mainItem = this.mainItem;
        com.health.app.ui.awards.AwardsViewModel awardsItem = this.awardsItem;
        boolean liveDataNoticeHiddenGetValueBooleanTrue = false;
        int liveDataNoticeHiddenGetValueBooleanTrueViewGONEViewVISIBLE = 0;
        com.health.ddmfv.model.location.Location liveDataLocation = null;
        java.lang.String locationLocationName = null;
        androidx.lifecycle.LiveData liveDataLocation1 = null;
        java.util.List liveDataAwardsGetValue = null;
        androidx.lifecycle.LiveData liveDataNoticeHidden = null;
        androidx.lifecycle.LiveData liveDataAwards1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLiveDataNoticeHiddenGetValue = false;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x2c is invalidate-all, mainItem or its LiveData. A null mainItem leaves the
            // LiveData null, which clears slot 2's registration and unboxes to false.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (mainItem != null) {
                        // read mainItem.getAuthenticatedLiveData()
                        liveDataNoticeHidden = mainItem.getAuthenticatedLiveData();
                    }
                    // Re-registering each pass makes slot 2 follow the LiveData of the current
                    // mainItem and drop any earlier one.
                    updateLiveDataRegistration(2, liveDataNoticeHidden);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(mainItem.getAuthenticatedLiveData().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxLiveDataNoticeHiddenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(liveDataNoticeHidden != null ? (java.lang.Boolean) liveDataNoticeHidden.getValue() : null);
            }
            if((dirtyFlags & 0x2cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxLiveDataNoticeHiddenGetValue) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                liveDataNoticeHiddenGetValueBooleanTrue = androidxDatabindingViewDataBindingSafeUnboxLiveDataNoticeHiddenGetValue;
            // Example: a null value was unboxed to false, so the close view ends up VISIBLE.
            if ((dirtyFlags & 0x2cL) != 0) {
                // the notice text is hidden while the flag is true
                liveDataNoticeHiddenGetValueBooleanTrueViewGONEViewVISIBLE = ((liveDataNoticeHiddenGetValueBooleanTrue) ? (View.GONE) : (View.VISIBLE));
            }

            // 0x31 is invalidate-all, awardsItem or its awards LiveData; if the model, its
            // LiveData or the value is null, the list stays null and is still passed on.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (awardsItem != null) {
                        // read awardsItem.getAwards()
                        liveDataAwards1 = awardsItem.getAwards();
                    }
                    updateLiveDataRegistration(0, liveDataAwards1);


                    if (liveDataAwards1 != null) {
                        // read awardsItem.getAwards().getValue()
                        liveDataAwardsGetValue = (java.util.List) liveDataAwards1.getValue();
                    }
            }


            // 0x32 is invalidate-all, awardsItem or its location LiveData; a null model, LiveData
            // or Location leaves the name null, which is still passed to setText.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (awardsItem != null) {
                        // read awardsItem.getLocation()
                        liveDataLocation1 = awardsItem.getLocation();
                    }
                    updateLiveDataRegistration(1, liveDataLocation1);


                    if (liveDataLocation1 != null) {
                        // read awardsItem.getLocation().getValue()
                        liveDataLocation = (com.health.ddmfv.model.location.Location) liveDataLocation1.getValue();
                    }


                    if (liveDataLocation != null) {
                        // read awardsItem.getLocation().getValue().locationName
                        locationLocationName = liveDataLocation.getLocationName();
                    }
            }
        }
        // Writes come after all reads, each behind its read's mask. Example: after only
        // onAwardsChanged the mask is 0x1, so just the list is set.
        if ((dirtyFlags & 0x31L) != 0) {

            com.health.ddmfv.ui.locationDetails.LocationDetailsBindingsKt.setListAwards(this.rvAwards, liveDataAwardsGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.tvClose.setVisibility(liveDataNoticeHiddenGetValueBooleanTrueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.locationNameText.setText(locationLocationName);
        }
    }

    /* flag mapping
        flag 0 (0x1L): awardsItem.getAwards()
        flag 1 (0x2L): awardsItem.getLocation()
        flag 2 (0x4L): mainItem.getAuthenticatedLiveData()
        flag 3 (0x8L): mainItem
        flag 4 (0x10L): awardsItem
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): notice shown
        flag 7 (0x80L): notice hidden
        flag mapping end*/
}
