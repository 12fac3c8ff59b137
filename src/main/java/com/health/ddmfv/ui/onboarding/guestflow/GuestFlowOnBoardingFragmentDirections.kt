/*
 * Supplies the navigation action, with no arguments, from the guest step to the location step;
 * only the companion factory can be used.
 */
package com.health.ddmfv.ui.onboarding.guestflow

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class GuestFlowOnBoardingFragmentDirections private constructor() {
    companion object {
        fun toLocationOnBoardingFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_guestFeatureFragment_to_locationOnBoardingFragment)
    }
}
