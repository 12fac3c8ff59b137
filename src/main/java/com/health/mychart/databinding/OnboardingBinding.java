/*
 * Holds the onboarding screen's single FragmentContainerView, stored by the constructor after the
 * ViewDataBinding base is set up. It also holds an OnboardingViewModel handler that is bindable,
 * mutable and null until assigned.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.health.ddmfv.ui.onboarding.OnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @Bindable
    public OnboardingViewModel handler;

    public OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
}
