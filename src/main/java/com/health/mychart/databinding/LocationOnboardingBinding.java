/*
 * Data-binding class for a location onboarding layout whose six views carry no binding
 * expressions, so no view is ever written here. It observes no fields and accepts one variable, a
 * view model that is only stored, and executeBindings does nothing but clear dirtyFlags.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class LocationOnboardingBinding extends OnboardingLocationBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six plain views map to slots 1 to 6; slot 0, the root layout, is found by its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_location_banner, 1);
        sViewsWithIds.put(R.id.tv_location_heading, 2);
        sViewsWithIds.put(R.id.tv_location_description, 3);
        sViewsWithIds.put(R.id.btn_skip, 4);
        sViewsWithIds.put(R.id.tv_step, 5);
        sViewsWithIds.put(R.id.btn_next, 6);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Governs whether any field data will not be re-bound.
    public long dirtyFlags = -1L;

    public LocationOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the bindings array size for slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LocationOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // Bit 0x2 marks invalidate-all; executeBindings reads no bits, so it only keeps
                // hasPendingBindings true until the next pass.
                dirtyFlags = 0x2L;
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
        // Other ids return false; a wrong type for id 74 throws ClassCastException at the cast.
        if (74 == variableId) {

            setViewModel((com.health.ddmfv.ui.onboarding.location.LocationOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.health.ddmfv.ui.onboarding.location.LocationOnboardingViewModel ViewModel) {
        // Stores the model without setting dirtyFlags or requesting a rebind, since no view reads
        // it.
        this.locationPresenter = ViewModel;
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false after the pass.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
