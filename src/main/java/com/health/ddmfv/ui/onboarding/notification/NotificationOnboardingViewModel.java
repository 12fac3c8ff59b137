/*
 * A view model that adds no state or behavior beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.onboarding.notification;

import com.health.app.base.ErrorViewModel;

public final class NotificationOnboardingViewModel extends ErrorViewModel
{

    public NotificationOnboardingViewModel()
    {

    }

}
