/*
 * Holds the views of the notification onboarding screen and stores a
 * NotificationOnboardingViewModel without binding any of its values. setNotification only saves
 * the model; it sets no dirty bit and schedules no rebind. executeBindings just clears
 * mDirtyFlags. Every view is found by id, and after construction hasPendingBindings reports true
 * until the first executeBindings runs.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.onboarding.notification.NotificationOnboardingViewModel;

import org.welmevel.mychart.R;

public class OnboardingNotificationBinding extends NotificationOnboardingBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These ids fill slots 1 to 6, with the root at slot 0, so the bindings array holds 7 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views for binding
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_notification_banner, 1);

        sViewsWithIds.put(R.id.tv_notification_heading, 2);

        sViewsWithIds.put(R.id.tv_notification_description, 3);

        sViewsWithIds.put(R.id.btn_skip, 4);

        sViewsWithIds.put(R.id.tv_step, 5);


        sViewsWithIds.put(R.id.btn_next, 6);
    }

    public long mDirtyFlags = -1L;

    public OnboardingNotificationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public OnboardingNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers above; for example, slot 6 is btn_next, cast to
        // MaterialButton.
        super(bindingComponent, root, 0, (MaterialButton) bindings[6], (MaterialTextView) bindings[4], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[5]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 74 is accepted; any other id returns false, and a value of another type makes
        // the cast throw.
        if (74 == variableId) {
            setNotification((NotificationOnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setNotification(NotificationOnboardingViewModel notification) {

        // No dirty bit is set and no rebind is scheduled, so assigning a model changes no view;
        // readers of mNotification see the new value at once.
        this.mNotification = notification;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views; the pass only clears the pending flags, so
        // hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Sets 0x2 and schedules a rebind, whose only effect is to clear the flags again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
