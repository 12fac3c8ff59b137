/*
 * Binds one provider model to a card showing an image, an address, a distance, a name and a title.
 * setProvider stores the model, sets bit 0x1 and requests a rebind; executeBindings takes and
 * clears the mask under the lock, reads all six provider values in one step, then hands them to
 * static binding adapters and text setters. Every bound view shares the one mask 0x3, so any
 * change rebinds all five views together.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class ProviderItemBinding extends ProviderBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 6 to 10 are layout-only containers and icons; slots 0 to 5, the card and the five
        // bound views, are found through their tags.
        sViewsWithIds.put(R.id.cl_provider_outer_container, 6);
        sViewsWithIds.put(R.id.cl_provider_details, 7);
        sViewsWithIds.put(R.id.cl_address, 8);
        sViewsWithIds.put(R.id.iv_address, 9);
        sViewsWithIds.put(R.id.iv_navigate, 10);
    }
    // views
    public final com.google.android.material.textview.MaterialTextView addressText;
    public final com.google.android.material.card.MaterialCardView providerCard;

    // Governs whether any field data will not be re-bound.
    public long dirtyFlags = -1L;

    public ProviderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the bindings array size for slots 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ProviderItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the provider is read as a plain object, not observed, so changes
        // inside it show only after setProvider or invalidateAll.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        // providerImage is already assigned by the superclass constructor, so its tag can be
        // cleared before the fields below are set.
        this.providerImage.setTag(null);
        this.providerCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.providerCard.setTag(null);
        this.addressText = (com.google.android.material.textview.MaterialTextView) bindings[5];
        this.addressText.setTag(null);
        this.distanceText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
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
                // Replaces the initial -1 with the invalidate-all bit 0x2, so the first pass binds
                // every view even before any provider is set.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a non-Provider object for id 55 throws ClassCastException at the
        // cast.
        if (55 == variableId) {

            setProvider((com.health.ddmfv.model.provider.Provider) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProvider(com.health.ddmfv.model.provider.Provider Provider) {
        // The field, not this argument, is read at bind time, so only the last of several calls
        // before a pass is shown.
        this.provider = Provider;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copy and clear under the lock; a setProvider arriving mid-pass sets a fresh bit for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.health.ddmfv.model.provider.Provider provider = this.provider;
        java.lang.String providerImageUrl = null;
        java.lang.String providerGender = null;
        com.health.ddmfv.model.common.Address providerAddress = null;
        java.lang.String providerTitle = null;
        java.lang.String providerFullName = null;
        java.lang.String providerDistanceFrom = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null provider all six locals stay null and are still passed on, so the
                // views are bound with nulls rather than skipped.
                if (provider != null) {
                    // read provider.imageUrl
                    providerImageUrl = provider.getImageUrl();
                    // read provider.gender
                    providerGender = provider.getGender();
                    // read provider.address
                    providerAddress = provider.getAddress();
                    // read provider.title
                    providerTitle = provider.getTitle();
                    // read provider.fullName
                    providerFullName = provider.getFullName();
                    // read provider.distanceFrom
                    providerDistanceFrom = provider.getDistanceFrom();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Image URL and gender go together to one adapter; the address object itself, not a
            // string, goes to the address adapter.
            com.health.ddmfv.ui.providerlist.ProviderListBindings.loadProviderImage(this.providerImage, providerImageUrl, providerGender);
            com.health.app.ui.providerdetails.ProviderDetailsBindings.bindAddress(this.addressText, providerAddress);
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setDistanceText(this.distanceText, providerDistanceFrom);
            // A null name or title is passed straight to the text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, providerFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, providerTitle);
        }
    }

    /* flag mapping
        flag 0 (0x1L): provider
        flag 1 (0x2L): invalidate all
        flag mapping end*/
}
