package epic.mychart.android.library.location.interfaces

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Hears from [epic.mychart.android.library.location.LocationProvider] about the device's location
 * and its location settings.
 */
interface LocationCallback {
    /** The latest location, or null when none could be read. */
    fun onLocationUpdated(location: Location?)

    /** The location settings allow the requested updates. */
    fun onLocationSettingsSatisfied() {}

    /** The user can turn the needed settings on through the resolution the exception carries. */
    fun onResolutionRequired(exception: ResolvableApiException)

    /** The needed location settings cannot be turned on. */
    fun onLocationSettingsUnavailable()
}
