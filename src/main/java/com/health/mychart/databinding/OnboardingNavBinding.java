/*
 * Binds an onboarding layout that hosts a fragment container; it accepts an OnboardingViewModel
 * under variable id 74 but evaluates no expressions. The constructor maps the root
 * ConstraintLayout and the FragmentContainerView, then invalidateAll() marks a pending pass that
 * executeBindings() only clears.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.ui.onboarding.OnboardingViewModel;

public class OnboardingNavBinding extends OnboardingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the fragment container is listed here; slot 0 is the root layout.
        sViewsWithIds.put(org.welmevel.mychart.R.id.nav_host_fragment, 1);
    }

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public OnboardingNavBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: the root at 0 and the fragment container at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public OnboardingNavBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields; the fragment container from slot 1 is passed up to the
        // superclass.
        super(bindingComponent, root, 0
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 74 goes to setOnboardingModel; any other id returns false, meaning it was not
        // handled.
        if (74 == variableId) {
            setOnboardingModel((OnboardingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This only stores the model. No dirty bit is raised, because executeBindings() never reads the model.
     */
    public void setOnboardingModel(@Nullable OnboardingViewModel OnboardingModel) {
        this.handler = OnboardingModel;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so the pass only resets the flags, which turns
        // hasPendingBindings() false.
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
            // Any nonzero value makes hasPendingBindings() report pending work until the next executeBindings() call.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }
}
