/*
 * A view model that adds nothing beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.onboarding.location;

import com.health.app.base.ErrorViewModel;

public final class LocationOnboardingViewModel extends ErrorViewModel
{

    public LocationOnboardingViewModel()
    {

    }
}
