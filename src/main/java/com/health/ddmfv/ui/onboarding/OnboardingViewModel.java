/*
 * A view model that adds nothing beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.onboarding;

import com.health.app.base.ErrorViewModel;

public final class OnboardingViewModel extends ErrorViewModel
{

    public OnboardingViewModel()
    {

    }
}
