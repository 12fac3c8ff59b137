/*
 * Connects an analytics consent screen to its view model, where both the switch's checked state
 * and a status line follow one Boolean LiveData. setViewModel sets bit 2 and requests a rebind. A
 * new value inside that LiveData comes in through onFieldChange and sets bit 1. executeBindings
 * then fetches the LiveData again, moves its observer onto it and pushes the value to both views.
 * Only variable id 74 is accepted.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

/**
 * Binds the consent switch and status text to the value from the view model's
 * getEnabled(), which is observed in slot 0.
 */
public class FragmentAnalyticPreferencesBindingImpl extends AnalyticPreferencesBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Nine views that are not bound get fixed slots 3 to 11; slots 0 to 2 hold the three views
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 analytics-enabled live data, 2 view model, 4 invalidate all.
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.tv_heading, 4);
        sViewsWithIds.put(R.id.vw_sep, 5);
        sViewsWithIds.put(R.id.sv_main, 6);
        sViewsWithIds.put(R.id.cl_scroll_container, 7);
        sViewsWithIds.put(R.id.cl_setting, 8);
        sViewsWithIds.put(R.id.tv_option_title, 9);
        sViewsWithIds.put(R.id.guideline, 10);
        sViewsWithIds.put(R.id.tv_consent, 11);
    }

    public FragmentAnalyticPreferencesBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 12 slots cover indexes 0 to 11.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    public FragmentAnalyticPreferencesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 tells the base class to keep one observation slot, the one used for the analytics
        // LiveData.
        super(bindingComponent, view, 1, (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[8], (Guideline) bindings[10], (MotionLayout) bindings[0],
                (NestedScrollView) bindings[6], (SwitchMaterial) bindings[2], (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[9],
                (View) bindings[5]);
        motionLayout.setTag(null);
        switchAnalytics.setTag(null);
        tvOptionStatus.setTag(null);
        setRootTag(view);
        // Sets bit 4 so the first pass registers the observer and fills both views even before a
        // view model exists; with none, the switch shows unchecked.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot ever registered, so any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelAnalyticsEnabled((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 74 is the view model's variable id; any other id returns false, and an object of the
        // wrong type fails at the cast.
        if (74 == variableId) {
            setViewModel((com.health.app.ui.analyticpreferences.AnalyticPreferencesViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public final boolean onChangeViewModelAnalyticsEnabled(androidx.lifecycle.LiveData analyticsEnabled, int fieldId) {
        // Field id 0 stands for a change of the LiveData's whole value; returning true makes the
        // base class schedule a rebind, while any other id requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public void setViewModel(com.health.app.ui.analyticpreferences.AnalyticPreferencesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.health.app.ui.analyticpreferences.AnalyticPreferencesViewModel viewModel = this.viewModel;
        // Mask 7 covers all three bits, so a new view model, a new LiveData value or invalidate
        // all each rerun the whole block.
        long viewModelFlags = dirtyFlags & 7L;
        Boolean analyticsEnabled = null;
        boolean checked = false;
        if (viewModelFlags != 0L) {
            androidx.lifecycle.LiveData analyticsEnabledLiveData;
            if (viewModel != null) {
                // The LiveData is fetched again on every pass, so if the view model hands out a
                // different instance, that instance is the one observed.
                analyticsEnabledLiveData = viewModel.getEnabled();
            } else {
                analyticsEnabledLiveData = null;
            }
            // Moves the slot 0 observer onto this LiveData, or removes it when the view model or
            // its LiveData is null; without this call, later value changes would never reach
            // onFieldChange.
            updateLiveDataRegistration(0, analyticsEnabledLiveData);
            if (analyticsEnabledLiveData != null) {
                analyticsEnabled = (Boolean) analyticsEnabledLiveData.getValue();
            }
            // Example: a null or false value leaves checked false; only a true value checks the
            // switch.
            if (ViewDataBinding.safeUnbox(analyticsEnabled)) {
                checked = true;
            }
            if (viewModelFlags != 0L) {
                dirtyFlags |= checked ? 16L : 8L;
            }
        }
        if ((dirtyFlags & 7L) != 0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(switchAnalytics, checked);
            // The formatter gets the raw Boolean, which is still null when there is no view model
            // or no value, while the switch gets the unboxed false.
            com.health.app.ui.analyticpreferences.AnalyticStatusFormatter.setStatusText(tvOptionStatus, analyticsEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // A non-zero word means at least one source changed since the last pass.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the word rather than ORing into it; bit 4 on its own matches mask 7 in
            // executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }
}
