/*
 * Builds the navigation actions that leave the login screen. Each factory in the companion returns
 * a NavDirections that pairs an action id with a Bundle of arguments. The private data classes can
 * only be reached through those factories. Actions that take no arguments use
 * ActionOnlyNavDirections instead of their own class. The private constructor means callers use
 * only the companion.
 */
package com.health.app.ui.login

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToEstimateListFragment(
    public val fromScreen: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_estimateListFragment

    /**
     * A new Bundle is built on every read and holds fromScreen as a string under that same key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fromScreen", this.fromScreen)
        return result
      }
  }

  private data class ActionLoginFragmentToPrivacyPolicyFragment(
    public val isFromLogin: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_privacyPolicyFragment

    /**
     * The flag is stored under isFromLogin, so passing true gives a Bundle where isFromLogin is
     * true.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isFromLogin", this.isFromLogin)
        return result
      }
  }

  private data class ActionLoginFragmentToLanguageAssistanceBottomDialogFragment(
    public val fromScreen: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_loginFragment_to_languageAssistanceBottomDialogFragment

    /**
     * Same shape as the estimate list action: a new Bundle with fromScreen stored as a string.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("fromScreen", this.fromScreen)
        return result
      }
  }

  public companion object {
    public fun actionToEstimateListFragment(fromScreen: String): NavDirections =
        ActionLoginFragmentToEstimateListFragment(fromScreen)

    public fun actionToPrivacyPolicyFragment(isFromLogin: Boolean): NavDirections =
        ActionLoginFragmentToPrivacyPolicyFragment(isFromLogin)

    /**
     * Actions without arguments need no class of their own, because ActionOnlyNavDirections
     * carries just the id and an empty Bundle.
     */
    public fun actionToCovidStatusFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_covidStatusFragment)

    public fun actionToLanguageAssistanceBottomDialogFragment(fromScreen: String): NavDirections =
        ActionLoginFragmentToLanguageAssistanceBottomDialogFragment(fromScreen)

    public fun actionToSearchHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_searchHomeFragment)

    public fun actionToReadTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_readTermsAndConditionsFragment)

    public fun actionToLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_licenseFragment)
  }
}
