/*
 * Abstract holder for an onboarding location screen: it keeps six views passed in from a subclass
 * and a public presenter field, with no setter or rebind logic of its own.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.ui.onboarding.location.LocationOnboardingViewModel;

abstract public class OnboardingLocationBindingBase extends ViewDataBinding {
    // variables
    public LocationOnboardingViewModel locationPresenter;
    public final com.google.android.material.button.MaterialButton btnNext;
    public final com.google.android.material.textview.MaterialTextView btnSkip;
    public final com.google.android.material.textview.MaterialTextView footerText;
    public final com.google.android.material.textview.MaterialTextView headerText;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final com.google.android.material.textview.MaterialTextView linkText;

    /**
     * The parameter order differs from the field order (icon, then header, then footer), so a
     * subclass must pass views in this signature's order; each view is stored as given, with no
     * null checks.
     */
    public OnboardingLocationBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton btnNext, com.google.android.material.textview.MaterialTextView btnSkip, androidx.appcompat.widget.AppCompatImageView iconImage, com.google.android.material.textview.MaterialTextView headerText, com.google.android.material.textview.MaterialTextView footerText, com.google.android.material.textview.MaterialTextView linkText) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.headerText = headerText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.linkText = linkText;
    }
}
