/*
 * Binds a location/specialty search screen to two view models. UserContextViewModel supplies only
 * the authenticated flag, which hides `tvClose` when true. LocationSpecialityToPMCViewModel, held
 * as `specialtyListener`, supplies five LiveData values (selected label, specialty flag, CTA
 * label, specialty items, location) that fill texts, the result list and the visibility of several
 * views. Each LiveData is registered under a slot number that `onFieldChange` maps back to one
 * dirty bit, and setters and LiveData changes only mark bits and request a rebind.
 * `executeBindings` then snapshots the bits, re-reads only the sources whose masks match, and
 * writes only the views covered by the same masks.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.model.location.Location;

import org.welmevel.mychart.R;

import java.util.ArrayList;

public class FragmentLocationSpecialityToPmcBindingImpl extends LocationSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_top_header, 10);
        sViewsWithIds.put(R.id.btn_back, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
        sViewsWithIds.put(R.id.header_bottom_view, 13);
        sViewsWithIds.put(R.id.ns_container, 14);
        sViewsWithIds.put(R.id.cl_container, 15);
        sViewsWithIds.put(R.id.tv_helper_text, 16);
        sViewsWithIds.put(R.id.til_search_box, 17);
        sViewsWithIds.put(R.id.tie_search, 18);
        sViewsWithIds.put(R.id.iv_clear_text, 19);
        sViewsWithIds.put(R.id.cl_find_provider, 20);
        sViewsWithIds.put(R.id.tv_view_all_providers, 21);
    }
    public final ConstraintLayout rootLayout;
    // bits 0-5: observed live data, 6: viewModel, 7: specialtyListener, 8: invalidate all
    public long dirtyFlags = -1;
    public FragmentLocationSpecialityToPmcBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 22 slots. Slots 0-9 are exactly the ten views whose tags are cleared below,
        // and slots 10-21 come from `sViewsWithIds`.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentLocationSpecialityToPmcBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots this binding observes, matching the six cases in
        // `onFieldChange` and the six `updateLiveDataRegistration` calls.
        super(bindingComponent, root, 6, (AppCompatImageView) bindings[11], (MaterialButton) bindings[9], (CardInfoAlertView) bindings[3], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[10], (View) bindings[13], (ImageButton) bindings[19], (NestedScrollView) bindings[14], (RecyclerView) bindings[8], (TextInputEditText) bindings[18], (TextInputLayout) bindings[17], (MaterialTextView) bindings[1], (MaterialTextView) bindings[7], (MaterialTextView) bindings[6], (MaterialTextView) bindings[16], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5], (MaterialTextView) bindings[12], (MaterialTextView) bindings[21], (View) bindings[4]);
        this.btnFindProvider.setTag(null);
        this.alertView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resultList.setTag(null);
        this.tvClose.setTag(null);
        this.subtitleText.setTag(null);
        this.noResultsText.setTag(null);
        this.locationNameText.setTag(null);
        this.errorText.setTag(null);
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 is in every mask in `executeBindings` (0x148, 0x1B7 and each inner mask).
                // This one bit therefore forces every source to be re-read and every bound view to
                // be written.
                dirtyFlags = 0x100L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 72 stores a UserContextViewModel and id 74 stores a LocationSpecialityToPMCViewModel.
        // Any other id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (72 == variableId) {
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setLocationViewModel((com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 6 appears only in mask 0x148, so replacing this model re-reads just the
            // authenticated flag and `tvClose` visibility.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setLocationViewModel(com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCViewModel LocationViewModel) {
        // Stored as `specialtyListener`. Bit 7 is in all five listener masks (0x181, 0x182, 0x184,
        // 0x190, 0x1A0), so a new listener re-reads every one of its LiveData values and moves
        // each observation to the new object's LiveData.
        this.specialtyListener = LocationViewModel;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateLiveDataRegistration`, so case N must stay in
        // step with slot N there and with dirty bit 1<<N. An unknown slot returns false and
        // requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedLabel((LiveData) object, fieldId);
            case 1 :
                return onChangeIsSpecialty((LiveData) object, fieldId);
            case 2 :
                return onChangeCtaLabel((LiveData) object, fieldId);
            case 3 :
                return onChangeAuthenticated((LiveData) object, fieldId);
            case 4 :
                return onChangeSpecialtyTitle((LiveData) object, fieldId);
            case 5 :
                return onChangeLocation((LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSelectedLabel(LiveData liveData, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks bit 0 and returns true so
        // the binding rebinds; other ids return false. The five handlers below follow the same
        // pattern for bits 1-5.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeIsSpecialty(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeCtaLabel(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAuthenticated(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSpecialtyTitle(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeLocation(LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        int titleVisibility = 0;
        String selectedLabel = null;
        int specialtyVisibility = 0;
        String ctaLabel = null;
        ArrayList specialtyItems = null;
        int listVisibility = 0;
        int emptyVisibility = 0;
        String locationName = null;

        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a change that arrives mid-pass
            // sets a new bit and schedules another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.health.ddmfv.ui.main.UserContextViewModel viewModel = this.viewModel;
        com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCViewModel specialtyListener = this.specialtyListener;
        // Runs when authenticated changed (bit 3), `viewModel` was replaced (bit 6) or everything
        // was invalidated (bit 8).
        if ((dirtyFlags & 0x148L) != 0) {
            LiveData authenticatedLiveData = null;
            if (viewModel != null) {
                authenticatedLiveData = viewModel.getAuthenticatedLiveData();
            }
            // Registering under slot 3 moves observation to the current LiveData. Passing null
            // when `viewModel` is null drops the previous observer, so a removed model no longer
            // triggers rebinds.
            this.updateLiveDataRegistration(3, authenticatedLiveData);
            // null unboxes to false. Example: authenticated true gives `titleVisibility` 8 (GONE)
            // for `tvClose`, while false or unset gives 0.
            boolean authenticated = ViewDataBinding.safeUnbox(authenticatedLiveData != null ? (Boolean) authenticatedLiveData.getValue() : null);

            if ((dirtyFlags & 0x148L) != 0) {
                if (authenticated) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (authenticated) {
                titleVisibility = 8;
            }
            else {
                titleVisibility = 0;
            }
        }
        // 0x1B7 is the union of the five inner masks below, so this whole block is skipped when
        // only bits 3 or 6 are set.
        if ((dirtyFlags & 0x1B7L) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData selectedLabelLiveData = null;
                if (specialtyListener != null) {
                    selectedLabelLiveData = specialtyListener.getSelectedLabel();
                }
                this.updateLiveDataRegistration(0, selectedLabelLiveData);
                if (selectedLabelLiveData != null) {
                    selectedLabel = (String) selectedLabelLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData isSpecialtyLiveData = null;
                if (specialtyListener != null) {
                    isSpecialtyLiveData = specialtyListener.isSpecialty();
                }
                this.updateLiveDataRegistration(1, isSpecialtyLiveData);
                // An isSpecialty of false or null gives 8, which hides the find-provider button,
                // alert view, error text and bottom divider together.
                boolean isSpecialty = ViewDataBinding.safeUnbox(isSpecialtyLiveData != null ? (Boolean) isSpecialtyLiveData.getValue() : null);

                if ((dirtyFlags & 0x182L) != 0) {
                    if (isSpecialty) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if (isSpecialty) {
                    specialtyVisibility = 0;
                }
                else {
                    specialtyVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData ctaLabelLiveData = null;
                if (specialtyListener != null) {
                    ctaLabelLiveData = specialtyListener.getCtaLabel();
                }
                this.updateLiveDataRegistration(2, ctaLabelLiveData);
                if (ctaLabelLiveData != null) {
                    ctaLabel = (String) ctaLabelLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData specialtyTitleLiveData = null;
                if (specialtyListener != null) {
                    specialtyTitleLiveData = specialtyListener.getSpecialtyItems();
                }
                this.updateLiveDataRegistration(4, specialtyTitleLiveData);
                if (specialtyTitleLiveData != null) {
                    specialtyItems = (ArrayList) specialtyTitleLiveData.getValue();
                }

                // A null list counts as size 0. Example: null or 0 items gives isEmpty true, so
                // `resultList` is GONE (8) while `subtitleText` and `noResultsText` show (0); 3
                // items gives the reverse.
                boolean isEmpty = (specialtyItems != null ? specialtyItems.size() : 0) <= 0;

                if ((dirtyFlags & 0x190L) != 0) {
                    if (isEmpty) {
                        dirtyFlags |= 0x1400L;
                    }
                    else {
                        dirtyFlags |= 0xA00L;
                    }
                }
                if (isEmpty) {
                    listVisibility = 8;
                }
                else {
                    listVisibility = 0;
                }
                if (isEmpty) {
                    emptyVisibility = 0;
                }
                else {
                    emptyVisibility = 8;
                }
            }
            if ((dirtyFlags & 0x1A0L) != 0) {
                LiveData locationLiveData = null;
                if (specialtyListener != null) {
                    locationLiveData = specialtyListener.getLocation();
                }
                this.updateLiveDataRegistration(5, locationLiveData);
                Location location = null;
                if (locationLiveData != null) {
                    location = (Location) locationLiveData.getValue();
                }
                // With no listener, no LiveData or no location value, `locationName` stays null
                // and the text is set from null.
                if (location != null) {
                    locationName = location.getLocationName();
                }
            }
        }
        // Each write below uses the same mask as the block that computed its value. A local that
        // kept its default because its block was skipped is therefore never written to a view.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFindProvider, ctaLabel);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.btnFindProvider.setVisibility(specialtyVisibility);
            this.alertView.setVisibility(specialtyVisibility);
            this.errorText.setVisibility(specialtyVisibility);
            this.bottomDivider.setVisibility(specialtyVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // `selectedLabel` can be null when the listener or its value is missing, and it is
            // passed to `setDescriptionText` as it is.
            this.alertView.setDescriptionText(selectedLabel);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.resultList.setVisibility(listVisibility);
            // The list visibility is set before the items, and the binding adapter receives the
            // list even when it is empty or null.
            com.health.ddmfv.ui.locationspeclialtytopmc.SpecialtyBindingsKt.setSpecialtyItems(this.resultList, specialtyItems);
            this.subtitleText.setVisibility(emptyVisibility);
            this.noResultsText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x148L) != 0) {
            this.tvClose.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x1A0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationNameText, locationName);
        }
    }
}
