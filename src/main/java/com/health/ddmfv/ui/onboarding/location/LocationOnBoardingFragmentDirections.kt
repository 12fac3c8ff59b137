/*
 * Supplies the navigation action, with no arguments, from the location step to the notification
 * step; only the companion factory can be used.
 */
package com.health.ddmfv.ui.onboarding.location

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class LocationOnBoardingFragmentDirections private constructor() {
    companion object {
        fun toNotificationOnBoardingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_locationOnBoardingFragment_to_notificationOnBoardingFragment)
    }
}
