/*
 * Shows one phone entry: setPhone stores the phone and raises bit 0x1, and executeBindings reads
 * its name and number and passes them to two static helpers, one per text view. The call icon and
 * the flex container are found only by id and are never bound; the root container and the two text
 * views come from tags. The constructor ends with invalidateAll, so the first pass runs even
 * before a phone is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class RowContactInfoBindingImpl extends RowContactInfoBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The call icon takes slot 3 and the flex container slot 4 by resource id, completing the
        // five slots that mapBindings fills.
        sViewsWithIds.put(R.id.img_call, 3);
        sViewsWithIds.put(R.id.fl_contact, 4);
    }

    public RowContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public RowContactInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root container, slot 0, only loses its tag; the two text views in slots 1 and 2 are
        // the only ones that get data.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.flexbox.FlexboxLayout) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (com.google.android.material.textview.MaterialTextView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        this.phoneContainer.setTag(null);
        this.numberText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone passes the 0x3 test, so any earlier pending bit is not needed.
            mDirtyFlags = 0x2L;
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
        // Only id 52 is accepted; other ids return false and leave the phone unchanged, and a
        // value of another type throws ClassCastException from the cast.
        if (52 == variableId) {
            setPhone((com.health.ddmfv.model.location.Phone) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhone(com.health.ddmfv.model.location.Phone Phone) {
        // The phone is stored before bit 0x1 is raised under the lock, so the next pass, which
        // reads the bit first, sees it.
        this.mPhone = Phone;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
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
            // The flags are read and reset together under the lock, so a setPhone call during this
            // pass waits for the next one.
            mDirtyFlags = 0;
        }
        com.health.ddmfv.model.location.Phone phone = this.mPhone;
        java.lang.String phonePhoneName = null;
        java.lang.String phonePhoneNumber = null;

        // Mask 0x3 means the phone changed or invalidate-all; with a null phone both strings stay
        // null, and null is still passed to both helpers.
        if ((dirtyFlags & 0x3L) != 0) {
            if (phone != null) {
                // read phone.phoneName
                phonePhoneName = phone.getPhoneName();
                // read phone.phoneNumber
                phonePhoneNumber = phone.getPhoneNumber();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The phone name goes through setColonLabel into numberText and the number through
            // setHtmlText into labelText; what each view finally shows is decided by those
            // helpers.
            com.health.providersearch.ui.specialtydetails.SpecialtyDetailsBindings.setColonLabel(this.numberText, phonePhoneName);
            com.health.providersearch.ui.specialtydetails.SpecialtyDetailsBindings.setHtmlText(this.labelText, phonePhoneNumber);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): phone
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
