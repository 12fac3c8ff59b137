/*
 * Binds one Provider to a card in a map list. The constructors map fifteen views, pass twelve to
 * the ProviderBinding superclass and keep the card, a second address text and a new-patients text.
 * They then schedule a full bind. setProvider stores the provider, sets dirty bit 0 and requests a
 * rebind. executeBindings takes and clears the flags under the lock, reads the provider's
 * distance, gender, address, title, acceptance value, image URL and full name, and passes them to
 * the ProviderListBindings adapters and text setters. Whether the provider's acceptance value is
 * null decides if the info layout is visible.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.common.Address;
import com.health.ddmfv.model.provider.Provider;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;

import org.welmevel.mychart.R;

public class RowProviderInMapBindingImpl extends ProviderBinding {

    public static final IncludedLayouts includedLayouts = null;

    /**
     * Slots 9 to 14 are the views without binding expressions. Slots 0 to 8 are tagged views, and
     * the constructor clears their tags.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.cl_provider_outer_container, 9);
        viewIndexById.put(R.id.cl_provider_details, 10);
        viewIndexById.put(R.id.cl_address, 11);
        viewIndexById.put(R.id.iv_address, 12);
        viewIndexById.put(R.id.iv_navigate, 13);
        viewIndexById.put(R.id.btn_view_details, 14);
    }

    public final MaterialCardView cardView;

    // Bit 0: bound provider changed; bit 1: full rebind requested
    public long dirtyFlags = -1;

    public final MaterialTextView addressText2;

    public final MaterialTextView newPatientsText;

    public RowProviderInMapBindingImpl(DataBindingComponent component, View view) {

        // 15 is the array length, covering slots 0 to 14.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, includedLayouts, viewIndexById));
    }

    public RowProviderInMapBindingImpl(DataBindingComponent component, View view, Object[] objects) {

        // Each index must line up with the superclass's parameter order. Slots 0, 5 and 8 are kept
        // in this class's own fields instead.
        super(component, view, 0, (MaterialButton) objects[14], (ConstraintLayout) objects[11], (ConstraintLayout) objects[6], (ConstraintLayout) objects[10], (ConstraintLayout) objects[9], (AppCompatImageView) objects[7], (AppCompatImageView) objects[12], (AppCompatImageView) objects[13], (AppCompatImageView) objects[1], (MaterialTextView) objects[4], (MaterialTextView) objects[2], (MaterialTextView) objects[3]);

        this.infoLayout.setTag(null);
        this.photo.setTag(null);
        this.mapIcon.setTag(null);
        this.cardView = (MaterialCardView) objects[0];
        this.cardView.setTag(null);
        this.addressText2 = (MaterialTextView) objects[5];
        this.addressText2.setTag(null);
        this.newPatientsText = (MaterialTextView) objects[8];
        this.newPatientsText.setTag(null);
        this.nameText.setTag(null);
        this.specialtyText.setTag(null);
        this.addressText.setTag(null);

        setRootTag(view);
        // Sets the full-rebind bit so the first pass runs every adapter, even with no provider
        // set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long flags = 0;
        // Reads and clears the flags together, so a concurrent setProvider is either bound now or
        // left pending.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int infoVisibility = 0;
        String gender = null;
        Address address = null;
        String imageUrl = null;
        String title = null;
        String acceptingNewPatients = null;
        String fullName = null;
        String distanceFrom = null;

        Provider provider = this.provider;

        if ((flags & 3) != 0) {
            if (provider != null) {
                distanceFrom = provider.getDistanceFrom();
                gender = provider.getGender();
                address = provider.getAddress();
                title = provider.getTitle();
                // isAcceptingNewPatients returns a String here, not a boolean, so a missing value
                // arrives as null.
                acceptingNewPatients = provider.isAcceptingNewPatients();
                imageUrl = provider.getImageUrl();
                fullName = provider.getFullName();
            }

            // A null provider also leaves acceptingNewPatients null.
            boolean isNull = acceptingNewPatients == null;

            if ((flags & 3) != 0) {
                flags |= isNull ? 8 : 4;
            }

            // Example: an acceptance value of null gives 4, so the info layout is invisible but
            // keeps its space. Any non-null string, even an empty one, gives 0 and shows it.
            infoVisibility = isNull ? 4 : 0;
        }

        if ((flags & 3) != 0) {
            this.infoLayout.setVisibility(infoVisibility);
            // The same acceptance string drives both the yes/no icon on photo and the
            // newPatientsText text.
            ProviderListBindings.setYesNoIcon(this.photo, acceptingNewPatients);
            // The gender is passed along with the image URL to loadProviderImage.
            ProviderListBindings.loadProviderImage(this.mapIcon, imageUrl, gender);
            ProviderListBindings.setAddress(this.addressText2, address);
            ProviderListBindings.setAcceptingNewPatientsText(this.newPatientsText, acceptingNewPatients);
            // nameText receives the distance string. The full name goes to specialtyText and the
            // title goes to addressText.
            ProviderListBindings.setDistanceText(nameText, distanceFrom);
            TextViewBindingAdapter.setText(specialtyText, fullName);
            TextViewBindingAdapter.setText(addressText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit only.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {

        boolean result = true;

        // Only variable id 55 is accepted; other ids return false.
        if (55 == variableId) {
            setProvider((Provider) object);
        }

        else {
            result = false;
        }

        return result;
    }

    @Override
    public void setProvider(Provider provider) {

        // Set before the dirty bit, so the next pass binds this provider.
        this.provider = provider;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, so field changes never rebind.
        return false;
    }
}
