/*
 * Defines the navigation action from the specialty screen to the provider result web view,
 * carrying the search URL. The outer constructor is private, so callers get the action only
 * through actionToProviderResultListWebView. Each read of arguments builds a new Bundle with the
 * URL under search_url.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc

import android.os.Bundle
import androidx.navigation.NavDirections
import org.welmevel.mychart.R

class LocationSpecialityToPMCFragmentDirections private constructor() {
  data class ActionLocationSpecialityToPMCFragmentToProviderResultListWebViewFragment(
    public val searchUrl: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_locationSpecialityToPMCFragment_to_providerResultListWebViewFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("search_url", this.searchUrl)
        return result
      }
  }

  public companion object {
    public fun actionToProviderResultListWebView(searchUrl: String): NavDirections =
        ActionLocationSpecialityToPMCFragmentToProviderResultListWebViewFragment(searchUrl)

  }
}
