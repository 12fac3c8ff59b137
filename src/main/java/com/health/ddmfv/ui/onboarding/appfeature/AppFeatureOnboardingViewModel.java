/*
 * A view model that adds nothing beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.onboarding.appfeature;

import com.health.app.base.ErrorViewModel;

public final class AppFeatureOnboardingViewModel extends ErrorViewModel
{

    public AppFeatureOnboardingViewModel()
    {

    }
}
