/*
 * Defines the navigation from the provider result list web view to the details web view. The
 * action is a data class that stores the details URL and puts it into a Bundle under
 * "providerDetailsUrl". The companion factory is the way callers create it, since the outer class
 * cannot be constructed.
 */
package com.health.ddmfv.ui.providerlist

import android.os.Bundle

import androidx.navigation.NavDirections

import org.welmevel.mychart.R

class ProviderResultListWebViewFragmentDirections private constructor() {
    public data class ActionProviderResultListWebViewFragmentToProviderResultDetailsWebViewFragment(
        public val providerDetailsUrl: String,
    ) : NavDirections {
        /**
         * The destination is fixed by this navigation resource id.
         */
        public override val actionId: Int =
            R.id.action_providerResultListWebViewFragment_to_providerResultDetailsWebViewFragment

        public override val arguments: Bundle
            get() {
                // Each read of arguments builds a new Bundle from the stored URL.
                val result = Bundle()
                result.putString("providerDetailsUrl", this.providerDetailsUrl)
                return result
            }
    }

    public companion object ActionFactory {
        public fun actionToProviderDetails(providerDetailsUrl: String): NavDirections =
                ActionProviderResultListWebViewFragmentToProviderResultDetailsWebViewFragment(providerDetailsUrl)
    }
}
