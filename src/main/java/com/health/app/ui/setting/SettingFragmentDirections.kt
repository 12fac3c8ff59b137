/*
 * Builds the navigation requests that leave the settings screen. Two action classes carry
 * arguments and pack them into a Bundle under fixed keys. The companion's factory methods return
 * either these classes or an argument-free ActionOnlyNavDirections for the other routes. Each
 * request pairs a destination action id with its arguments, and because equals and hashCode
 * compare values, two requests with the same arguments are equal.
 */
package com.health.app.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welmevel.mhealthfairview.enums.NavigationFeature
import java.io.Serializable
import org.welmevel.mychart.R

class SettingFragmentDirections private constructor() {
  /**
   * Request for the placeholder screen. All three arguments are required, so each one is always
   * written to the Bundle.
   */
  class ActionSettingFragmentToPlaceHolderFragment(
    public val featureType: NavigationFeature,
    public val showBottomBar: Boolean,
    public val configScreen: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingFragment_to_placeHolderFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // NavigationFeature is stored as a Parcelable when it implements that interface, otherwise
        // as a Serializable. A Kotlin enum takes the Serializable branch, and a type that is
        // neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(NavigationFeature::class.java)) {
          result.putParcelable("featureType", this.featureType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NavigationFeature::class.java)) {
          result.putSerializable("featureType", this.featureType as Serializable)
        } else {
          throw UnsupportedOperationException("${NavigationFeature::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("configScreen", this.configScreen)
        result.putBoolean("showBottomBar", this.showBottomBar)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes instead of using is means an instance of a subclass never equals
      // this one.
      if (other == null || other::class != this::class) return false

      other as ActionSettingFragmentToPlaceHolderFragment

      if (featureType != other.featureType) return false
      if (showBottomBar != other.showBottomBar) return false
      if (configScreen != other.configScreen) return false

      return true
    }

    public override fun hashCode(): Int {
      // Uses the standard 31-multiplier fold: with featureType hash h, showBottomBar true (1231)
      // and configScreen false (1237), the result is 31 * (31 * h + 1231) + 1237.
      var result = featureType.hashCode()
      result = 31 * result + showBottomBar.hashCode()
      result = 31 * result + configScreen.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionSettingFragmentToPlaceHolderFragment(featureType=$featureType, showBottomBar=$showBottomBar, configScreen=$configScreen)"
  }

  /**
   * Request for the privacy policy screen. Its only argument, isFromLogin, goes into the Bundle
   * under the same name.
   */
  class ActionSettingFragmentToPrivacyPolicyFragment(
    public val isFromLogin: Boolean
  ) : NavDirections {
    public override val actionId: Int = R.id.action_settingFragment_to_privacyPolicyFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("isFromLogin", this.isFromLogin)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionSettingFragmentToPrivacyPolicyFragment

      if (isFromLogin != other.isFromLogin) return false

      return true
    }

    public override fun hashCode(): Int = isFromLogin.hashCode()

    public override fun toString(): String =
        "ActionSettingFragmentToPrivacyPolicyFragment(isFromLogin=$isFromLogin)"
  }

  /**
   * Factory methods that callers use. The analytics preferences, license and terms routes carry no
   * arguments, so they return an ActionOnlyNavDirections that holds only the action id.
   */
  public companion object {
    public fun actionSettingFragmentToAnalyticPreferencesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_analyticPreferencesFragment)

    public fun actionLicenseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_licenseFragment)

    public fun actionSettingFragmentToPlaceHolderFragment(
      featureType: NavigationFeature,
      showBottomBar: Boolean,
      configScreen: Boolean,
    ): NavDirections = ActionSettingFragmentToPlaceHolderFragment(featureType, showBottomBar,
        configScreen)

    public fun actionSettingFragmentToPrivacyPolicyFragment(isFromLogin: Boolean): NavDirections =
        ActionSettingFragmentToPrivacyPolicyFragment(isFromLogin)

    public fun actionReadTermsAndConditionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_settingFragment_to_readTermsAndConditionsFragment)
  }
}
