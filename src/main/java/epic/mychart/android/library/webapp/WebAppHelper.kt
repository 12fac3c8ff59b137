package epic.mychart.android.library.webapp

import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.prelogin.WebServer

/**
 * Tells whether the organization's web app can be opened from the app.
 */
object WebAppHelper {
    private var cachedAvailability: Boolean? = null

    /**
     * The web app is available when the organization in use offers direct web addresses. The answer
     * is cached; [refreshCache] reads it again from the current server.
     */
    @JvmStatic
    @JvmOverloads
    fun isWebAppAvailable(refreshCache: Boolean = false): Boolean {
        val cached = cachedAvailability
        if (!refreshCache && cached != null) {
            return cached
        }
        val server = WebServer.currentServer ?: return false
        val available = server.isFeatureAvailable(SupportedFeature.MO_DIRECT_URL)
        cachedAvailability = available
        return available
    }
}
