/*
 * Builds the navigation actions that leave the specialty details screen: one to the additional
 * item details destination and one to the provider result list web view. Callers use the companion
 * factory functions, which return the private action classes typed as plain NavDirections. Each
 * action pairs a fixed action id with a Bundle that is built again on every read of arguments.
 */
package com.health.providersearch.ui.specialtydetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.location.AdditionalDetail
import java.io.Serializable
import org.welmevel.mychart.R

class SpecialtyDetailsFragmentDirections private constructor() {
    private data class ActionSpecialtyDetailsFragmentToAdditionalItemDetailsFragment(
        val subHeading: String?,
        val additionalDetails: AdditionalDetail?
    ) : NavDirections {
        override val actionId: Int = R.id.action_specialtyDetailsFragment_to_additionalItemDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("subHeading", this.subHeading)
                // The type of AdditionalDetail is checked at runtime. It is stored as Parcelable
                // if it implements that, otherwise as Serializable, and if it implements neither,
                // the key is left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(AdditionalDetail::class.java)) {
                    result.putParcelable("additionalDetails", this.additionalDetails as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AdditionalDetail::class.java)) {
                    result.putSerializable("additionalDetails", this.additionalDetails as Serializable?)
                }
                return result
            }
    }

    private data class ActionSpecialtyDetailsFragmentToProviderResultListWebViewFragment(
        val searchUrl: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_specialtyDetailsFragment_to_providerResultListWebViewFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // This key is snake case ("search_url"), unlike the camel-case keys of the other
                // action.
                result.putString("search_url", this.searchUrl)
                return result
            }
    }

    companion object {
        fun toAdditionalItemDetails(subHeading: String?, additionalDetails: AdditionalDetail?):
                NavDirections = ActionSpecialtyDetailsFragmentToAdditionalItemDetailsFragment(subHeading,
                additionalDetails)

        fun toProviderResultListWebView(searchUrl: String): NavDirections = ActionSpecialtyDetailsFragmentToProviderResultListWebViewFragment(searchUrl)
    }
}
