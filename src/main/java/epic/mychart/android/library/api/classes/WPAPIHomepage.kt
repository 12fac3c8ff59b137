package epic.mychart.android.library.api.classes

import com.brivitra.patientengagement.core.component.util.homePageApi
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus

/**
 * Public access checks for the homepage.
 */
object WPAPIHomepage {
    /**
     * @return Whether the homepage can be shown: it needs a fully signed-in user and the
     * homepage component.
     */
    @JvmStatic
    fun accessResultForHomepage(): WPAPIAccessResult {
        if (WPAPIUserManager.getAuthenticationStatus() != WPAPIAuthenticationStatus.FULLY_AUTHENTICATED) {
            return WPAPIAccessResult.NOT_AUTHENTICATED
        }
        return if (homePageApi == null) WPAPIAccessResult.MISSING_CLIENT_COMPONENT else WPAPIAccessResult.ACCESS_ALLOWED
    }
}
