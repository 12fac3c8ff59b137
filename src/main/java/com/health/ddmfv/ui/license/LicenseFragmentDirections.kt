/*
 * Navigation directions from the license list to its detail screen. The optional License is
 * wrapped in a Bundle under "licenseInfo" for the matching action id.
 */
package com.health.ddmfv.ui.license

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.health.ddmfv.model.licenses.License
import java.io.Serializable
import org.welmevel.mychart.R

/**
 * Has a private constructor, so it is used only through the companion's factory.
 */
class LicenseFragmentDirections private constructor() {
    data class ActionLicenseFragmentToLicenseDetailFragment(
        val licenseInfo: License? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_licenseFragment_to_licenseDetailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Checks at runtime whether License is Parcelable or Serializable. If it is
                // neither, the bundle is returned empty. A null licenseInfo is stored as null.
                if (Parcelable::class.java.isAssignableFrom(License::class.java)) {
                    result.putParcelable("licenseInfo", this.licenseInfo)
                } else if (Serializable::class.java.isAssignableFrom(License::class.java)) {
                    result.putSerializable("licenseInfo", this.licenseInfo as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionToLicenseDetail(licenseInfo: License? = null): NavDirections =
            ActionLicenseFragmentToLicenseDetailFragment(licenseInfo)
    }
}
