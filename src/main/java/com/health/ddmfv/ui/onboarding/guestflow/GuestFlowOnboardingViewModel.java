/*
 * A view model that adds nothing beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.onboarding.guestflow;

import com.health.app.base.ErrorViewModel;

public final class GuestFlowOnboardingViewModel extends ErrorViewModel
{

    public GuestFlowOnboardingViewModel()
    {

    }
}
