/*
 * Supplies the action from the terms screen to app-feature onboarding as directions that carry
 * only an action id and no arguments.
 */
package com.health.ddmfv.ui.termsandconditions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class TermsAndConditionsFragmentDirections private constructor() {
  companion object {
    fun toAppFeatureOnBoarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_termsAndConditionsFragment_to_appFeatureOnBoardingFragment)
  }
}
