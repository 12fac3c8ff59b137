package epic.mychart.android.library.utilities

import android.content.Context
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2018
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.session.SupportedFeature
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer

/**
 * A set of static functions to help identify whether we are in a situation where secondary login is available for the current web server.
 */
object SecondaryLoginUtils {

    /**
     * @return True if the ENABLE_SECONDARY_LOGIN_WITHOUT_PASSWORD feature is available. False otherwise.
     */
    @JvmStatic
    fun isSecondaryLoginWithoutPasswordEnabled(): Boolean =
        WPUser.isFeatureAvailable(EpicServicesAvailable2018.ENABLE_SECONDARY_LOGIN_WITHOUT_PASSWORD)

    /**
     * Returns true if the secondary login (passcode) flow should be active, false otherwise.
     *
     * @return True if secondary login (passcode) flow is active, false otherwise.
     */
    @JvmStatic
    fun isSecondaryLoginActive(): Boolean =
        (isSecondaryLoginSupported() && !isMyChartCentralAvailable())

    /**
     * Determines if MyChart Central is available
     */
    private fun isMyChartCentralAvailable(): Boolean =
        applicationApi?.currentUserContext?.organization?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) ?: false

    /**
     * Clears app session state.
     */
    @JvmStatic
    fun clearSession(context: Context) {
        AppContextHolder.clearSession(context)
    }

    /**
     * Clears app login state.
     */
    @JvmStatic
    fun clearLoginState(context: Context) {
        AppContextHolder.clearLoginState(context)
    }

    /**
     * Clears app login and session state.
     */
    @JvmStatic
    fun resetAllSessionState(context: Context) {
        // Login state is cleared before session state.
        SecondaryLoginUtils.clearLoginState(context)
        SecondaryLoginUtils.clearSession(context)
    }

    /**
     * Sets the current app session state for a specific organization ID.
     *
     * @param orgId The organization ID whose session is set.
     */
    @JvmStatic
    fun setOrganizationSession(context: Context, orgId: String) {
        AppContextHolder.setOrganizationSession(context, orgId)
    }

    /**
     * Clears the organization session for an organization ID.
     *
     * @param orgId The organization ID whose session is cleared.
     */
    @JvmStatic
    fun clearOrganizationSession(context: Context, orgId: String) {
        AppContextHolder.clearOrganizationSession(context, orgId)
    }

    /**
     * Clears then sets the organization session for the organization ID associated with the session being stored.
     *
     * @param orgId The organization ID whose session is cleared and set again.
     */
    @JvmStatic
    fun resetOrganizationSession(context: Context, orgId: String) {
        // Clearing first means the set starts from no prior session for this orgId.
        clearOrganizationSession(context, orgId)
        setOrganizationSession(context, orgId)
    }

    /**
     * Determines whether passcode login is available.
     */
    @JvmStatic
    fun isPasscodeLoginAvailable(): Boolean {
        // When the off switch is on, isSecondaryLoginSupported already requires the
        // "MyChartMobileSecondaryLogin" security point, so passcode login then needs both security
        // points.
        if (!isSecondaryLoginSupported())
            return false

        // A missing application API, user context or organization counts as MyChart Central not
        // being available.
        if (isMyChartCentralAvailable())
            return false

        // With the off switch off, passcode login follows from secondary login support alone. With
        // it on, the current person also needs the passcode security point.
        return when (isSecondaryLoginOffSwitchOn()) {
            true -> MyChartPerson.hasSecurityPoint(
                "MyChartMobilePasscodeLogin",
                WPUser.currentPerson
            )
            false -> true
        }
    }

    /**
     * Indicates whether or not passkey login is supported by the authentication component
     *
     * @return True if passkey login is supported on the authentication component
     */
    @JvmStatic
    fun isPasskeyLoginEnabled(): Boolean =
        isSecondaryLoginSupported() && (authenticationApi?.isPasskeyLoginAvailable ?: false)

    /**
     * Determines if secondary login is supported. This is based on the self-submitted app setting and the current web server.
     *
     * @return True if secondary login is supported.
     */
    @JvmStatic
    fun isSecondaryLoginSupported(): Boolean {
        // Don't allow secondary login for self-submitted apps where the self-submitted server is not usable
        if (MyChartManager.isSelfSubmittedApp() &&
            WebServer.currentServer?.isAvailable() == false)
            // Only an explicit false blocks here. With no current web server, a self-submitted app
            // goes on to the checks below.
            return false

        return when (isSecondaryLoginOffSwitchOn()) {
            true -> MyChartPerson.hasSecurityPoint(
                "MyChartMobileSecondaryLogin",
                WPUser.currentPerson
            )
            // With no current web server, secondary login is treated as supported.
            false -> WebServer.currentServer?.isAvailable() ?: true
        }
    }

    /**
     * When the server reports this feature, secondary login is gated per person by security points
     * instead of by web server availability.
     */
    private fun isSecondaryLoginOffSwitchOn(): Boolean {
        return WPUser.isFeatureAvailable(EpicServicesAvailable2024.SECONDARY_LOGIN_OFF_SWITCH)
    }

    /**
     * Makes a new AES key named [alias] in the Android key store for the saved login token; with
     * [requireUserAuthentication] the key only works after the user has authenticated.
     */
    @JvmStatic
    fun generateKey(alias: String, requireUserAuthentication: Boolean) {
        KeyStoreUtil.generateKey(alias, requireUserAuthentication)
    }
}
