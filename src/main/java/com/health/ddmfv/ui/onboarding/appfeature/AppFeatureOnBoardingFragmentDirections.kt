/*
 * Supplies the navigation action, with no arguments, from the app-feature step to the
 * guest-feature step; only the companion factory can be used.
 */
package com.health.ddmfv.ui.onboarding.appfeature

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class AppFeatureOnBoardingFragmentDirections private constructor() {
    companion object {
        fun toGuestFeatureFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_appFeatureOnBoardingFragment_to_guestFeatureFragment)
    }
}
