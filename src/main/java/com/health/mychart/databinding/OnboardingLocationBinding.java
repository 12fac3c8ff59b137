/*
 * Holds the guest-flow onboarding location screen's views, none of which has a bound expression.
 * sViewsWithIds places the views at indexes 1 to 5, and they are handed to GuestFlowBinding. The
 * guest flow view model is only stored. executeBindings just clears the pending flag that
 * invalidateAll sets, so no view is updated from data.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class OnboardingLocationBinding extends GuestFlowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_location_banner, 1);
        sViewsWithIds.put(R.id.tv_location_heading, 2);
        sViewsWithIds.put(R.id.tv_location_description, 3);
        sViewsWithIds.put(R.id.tv_step, 4);
        sViewsWithIds.put(R.id.btn_next, 5);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags;

    public OnboardingLocationBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, sIncludes, sViewsWithIds));
    }

    public OnboardingLocationBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Zero observer slots, which is why onFieldChange can always return false.
        super(component, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 74 is accepted; every other id returns false.
        if (74 == variableId) {
            setGuestFlowViewModel((com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGuestFlowViewModel(com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnboardingViewModel GuestFlowViewModel) {
        // The reference is only stored: no bit is set and no rebind is requested, as
        // executeBindings reads nothing from it.
        this.guestFlowViewModel = GuestFlowViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, which ends the pending state started by
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here. It keeps hasPendingBindings true until the
                // requested pass clears it.
                this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
