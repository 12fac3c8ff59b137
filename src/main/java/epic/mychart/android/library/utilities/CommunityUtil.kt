package epic.mychart.android.library.utilities

import com.brivitra.patientengagement.core.utilities.WebUtil
import epic.mychart.android.library.prelogin.WebServer

/**
 * Rules for pages shown while the user works across linked (community) organizations.
 */
object CommunityUtil {

    /**
     * @return Whether a web view may navigate to [url] itself: only pages on the current
     * organization's allowed hosts (or their subdomains) stay in the app.
     */
    @JvmStatic
    fun isNavigationAllowed(url: String?): Boolean =
        WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, WebServer.currentServer?.organizationAllowedHosts)
}
