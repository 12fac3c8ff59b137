/*
 * Binds a provider list card to a single Provider: each pass reads the provider's strings and
 * lists, derives visibilities from their emptiness and sizes, and hands the rest to
 * ProviderListBindings adapters or to plain text setters. setProvider marks bit 0x1 and
 * invalidateAll bit 0x2; both fall in mask 0x3, so any change rereads every field and rewrites
 * every view. With no observed fields the card only refreshes when the variable is set again or
 * the binding is invalidated.
 */
package com.health.mychart.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.Provider;
import com.health.ddmfv.model.provider.ProviderLocation;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;

import java.util.List;

/**
* The type Provider list item binding.
*/
public class ProviderListItemBinding extends RowProviderInListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 15 to 18 are found by view id; slots 0 to 14 come from binding tags, giving 19
        // slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_provider_list_row_container, 15);
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_provider_details, 16);
        sViewsWithIds.put(org.welmevel.mychart.R.id.img_locations_available, 17);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_view_details, 18);
    }
    // views
    public final MaterialTextView acceptingNewPatientsText;

    /**
     * Instantiates a new Provider list item binding.
     *
     * @param bindingComponent the binding component
     * @param root             the root
     */
    public ProviderListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ProviderListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots are kept; views are passed to the superclass by slot, and slot 11 is
        // kept here as acceptingNewPatientsText.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.view.View) bindings[8]
            );
        // Each tagged view has its binding tag cleared; the id-found views in slots 15 to 18 are
        // left as they are.
        this.cardView.setTag(null);
        this.headerLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.callIcon.setTag(null);
        this.acceptingNewPatientsText = (com.google.android.material.textview.MaterialTextView) bindings[11];
        this.acceptingNewPatientsText.setTag(null);
        this.distanceText.setTag(null);
        this.cityText.setTag(null);
        this.moreCitiesText.setTag(null);
        this.nameText.setTag(null);
        this.specialtyText.setTag(null);
        this.moreSpecialtiesText.setTag(null);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit, part of mask 0x3.
            mDirtyFlags = 0x2L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because nothing is observed; edits inside a Provider object are not picked
        // up until setProvider is called again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 55 is the only accepted variable; any other id returns false and changes nothing.
        if (55 == variableId) {
            setProvider((com.health.ddmfv.model.provider.Provider) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets provider.
     *
     * @param provider the provider
     */
    @Override
    public void setProvider(com.health.ddmfv.model.provider.Provider provider) {
        this.mProvider = provider;
        synchronized(this) {
            // Bit 0x1 together with 0x2 forms mask 0x3, so setting the provider rebinds the whole
            // card.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared under the lock; changes made during the pass are kept
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // provider
        Provider provider = this.mProvider;
        // provider.distanceFrom
        java.lang.String providerDistanceFrom = null;
        // provider.title
        java.lang.String providerTitle = null;
        // provider.isAcceptingNewPatients
        java.lang.String providerIsAcceptingNewPatients = null;
        // provider.imageUrl
        java.lang.String providerImageUrl = null;
        // provider.fullName
        java.lang.String providerFullName = null;
        // provider.allLocations
        List<ProviderLocation> providerAllLocations = null;
        // provider.gender
        java.lang.String providerGender = null;
        // provider.specialties
        List<java.lang.String> providerSpecialties = null;
        // "more specialties" text, filled with the count beyond the first specialty
        java.lang.String providerSpecialtiesMoreText = null;
        // TextUtils.isEmpty(provider.isAcceptingNewPatients) ? View.GONE : View.VISIBLE
        int providerIsAcceptingNewPatientsStringIsEmptyViewGONEViewVISIBLE = 0;
        // provider.allLocations.size() > 0 ? View.VISIBLE : View.GONE
        int providerAllLocationsViewVISIBLEViewGONE = 0;
        // provider.specialties.size() > 0 ? View.VISIBLE : View.GONE
        int providerSpecialtiesViewVISIBLEViewGONE = 0;
        // provider.specialties.size() > 1 ? View.VISIBLE : View.GONE
        int providerSpecialtiesMoreViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null provider every field stays null, so each derived visibility below falls
            // to GONE and the adapters receive nulls.
            if (provider != null) {
                // read provider.distanceFrom
                providerDistanceFrom = provider.getDistanceFrom();
                // read provider.title
                providerTitle = provider.getTitle();
                // read provider.isAcceptingNewPatients
                providerIsAcceptingNewPatients = provider.isAcceptingNewPatients();
                // read provider.imageUrl
                providerImageUrl = provider.getImageUrl();
                // read provider.fullName
                providerFullName = provider.getFullName();
                // read provider.allLocations
                providerAllLocations = provider.getAllLocations();
                // read provider.gender
                providerGender = provider.getGender();
                // read provider.specialties
                providerSpecialties = provider.getSpecialties();
            }

                // read TextUtils.isEmpty(provider.isAcceptingNewPatients)
                boolean providerIsAcceptingNewPatientsStringIsEmpty = TextUtils.isEmpty(providerIsAcceptingNewPatients);
            if((dirtyFlags & 0x3L) != 0) {
                if(providerIsAcceptingNewPatientsStringIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Null lists count as size zero, so no size call is made on null.
                int providerAllLocationsSize = providerAllLocations != null ? providerAllLocations.size() : 0;
                int providerSpecialtiesSize = providerSpecialties != null ? providerSpecialties.size() : 0;
                providerIsAcceptingNewPatientsStringIsEmptyViewGONEViewVISIBLE = ((providerIsAcceptingNewPatientsStringIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                boolean providerHasLocations = providerAllLocationsSize > 0;
                // Example: specialties A, B and C give size 3, so the footer is shown, the
                // extra-specialties label is shown, and its text is formatted with 2.
                boolean providerHasMoreSpecialties = providerSpecialtiesSize > 1;
                boolean providerHasSpecialties = providerSpecialtiesSize > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(providerHasLocations) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(providerHasMoreSpecialties) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(providerHasSpecialties) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                providerAllLocationsViewVISIBLEViewGONE = ((providerHasLocations) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Formatted on every pass, even when hidden: one specialty formats with 0 and none
                // with -1, but the label is GONE in both cases. String.format uses the default
                // locale and the resources of the label's context.
                providerSpecialtiesMoreText = String.format(this.moreSpecialtiesText.getResources().getString(org.welmevel.mychart.R.string.provider_specialities_more),
                        Integer.valueOf(providerSpecialtiesSize - 1));
                providerSpecialtiesViewVISIBLEViewGONE = ((providerHasSpecialties) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                providerSpecialtiesMoreViewVISIBLEViewGONE = ((providerHasMoreSpecialties) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Header visibility follows the accepting-new-patients string, details the location
            // count, and footer the specialty count.
            this.headerLayout.setVisibility(providerIsAcceptingNewPatientsStringIsEmptyViewGONEViewVISIBLE);
            this.detailsLayout.setVisibility(providerAllLocationsViewVISIBLEViewGONE);
            this.footerLayout.setVisibility(providerSpecialtiesViewVISIBLEViewGONE);
            // The same accepting string feeds both the badge icon and the accepting text; the
            // image view held as callIcon gets the image URL and gender.
            ProviderListBindings.setYesNoIcon(this.badgeIcon, providerIsAcceptingNewPatients);
            ProviderListBindings.loadProviderImage(this.callIcon, providerImageUrl, providerGender);
            ProviderListBindings.setAcceptingNewPatientsText(this.acceptingNewPatientsText, providerIsAcceptingNewPatients);
            ProviderListBindings.setDistanceText(this.distanceText, providerDistanceFrom);
            ProviderListBindings.setCity(this.cityText, providerAllLocations);
            ProviderListBindings.setMoreCitiesText(this.moreCitiesText, providerAllLocations);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, providerFullName);
            ProviderListBindings.setSpecialtiesText(this.specialtyText, providerSpecialties);
            // Visibility comes from providerHasMoreSpecialties, so the count text only shows with
            // two or more specialties.
            this.moreSpecialtiesText.setVisibility(providerSpecialtiesMoreViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.moreSpecialtiesText, providerSpecialtiesMoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, providerTitle);
            // The divider view receives the whole provider object, null included, rather than a
            // single field.
            ProviderListBindings.setLocationVisibility(this.dividerView, provider);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
