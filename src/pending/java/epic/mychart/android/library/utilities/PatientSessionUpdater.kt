/*
 * Keeps the signed-in user, its patients and the web session in step with what the server returns.
 * applyServerConfig runs once per authentication response: it turns the raw user data into a
 * WPUser, makes it current, then pushes server settings into the WebServer, the timeout configs
 * and prelogin setup. refreshPatientAccess and setPatients both rebuild the patient list as
 * WPPatient objects and hand it to persistPatients. Only refreshPatientAccess compares the old and
 * new lists, sends local broadcasts on change and then starts web session setup in the background.
 */
package epic.mychart.android.library.utilities

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2019
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.utilities.myChartRefApi
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.guard
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountLinker
import epic.mychart.android.library.externalaccounts.shared.supportclasses.LinkedOrganizationStorage
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.WPPatient
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.PreloginSetup
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.springboard.FeatureRegistry
import epic.mychart.android.library.timer.DeviceTimeoutConfig
import epic.mychart.android.library.timer.TicketTimeoutConfig
import epic.mychart.android.library.alerts.AlertCache
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import kotlinx.coroutines.launch

/**
 * Updates the current user, its patient list and the web session after login or after a
 * change in patient access.
 */
internal object PatientSessionUpdater {

    // ── Public API ────────────────────────────────────────────────────────────

    /**
     * Applies server-level configuration from `newAuthResponse`: updates the current user,
     * sets server/org config, and seeds the user model with the user's patient list.
     */
    @JvmStatic
    fun applyServerConfig(
        context: Context,
        newAuthResponse: AuthenticateResponse,
        webServer: WebServer
    ) {
        val serverData = newAuthResponse.serverData
        val userData = newAuthResponse.userData

        // Serializes userData to JSON and reads it back as a WPUser, so the user held from here on
        // is a WPUser whatever type the response carried.
        val user = GsonUtil.getGson(WPUser::class.java).let {
            it.fromJson(it.toJson(userData), WPUser::class.java)
        }
        // Each patient gets the same JSON round trip, so the list holds WPPatient instances while
        // keeping the MyChartPatient element type.
        user.patientData = (
            user.patientData.map { mp: MyChartPatient ->
                GsonUtil.getGson(WPPatient::class.java).let {
                    it.fromJson(it.toJson(mp), WPPatient::class.java)
                }
             }.toMutableList<MyChartPatient>()
        )

        // The response is given the converted user, so later readers of newAuthResponse get the
        // same WPUser object that is made current next.
        newAuthResponse.userData = user
        WPUser.updateCurrentUser(user)
        MyChartManager.setServerUrl(webServer.getUrl())

        InlineEducationContextProvider.getInlineEducationContextProviderInstance()
            .setAvailableContexts(serverData.educationContentSourceFlags)
        MyChartManager.setOrganization(webServer)
        CustomStrings.setOrgId(webServer.getOrgId())

        // The server's primary locale is applied only when it is non-blank and the user holds the
        // MOBILESERVERLOCALESETTINGS security point; the !! relies on that blank check.
        if (!StringUtils.isNullOrWhiteSpace(serverData.serverPrimaryLocale) &&
            user.hasSecurityPoint("MOBILESERVERLOCALESETTINGS")) {
            webServer.setPrimaryLocale(PELocale.fromString(serverData.serverPrimaryLocale!!))
        }

        val defaultLocale = serverData.defaultLocale
        val allowedLocales = serverData.allowedLocales
        // All four conditions must hold. For example, defaultLocale "en-US" with an empty
        // allowedLocales array falls to the else branch, and the server is set up with null
        // default and null allowed locales.
        if (!StringUtils.isNullOrWhiteSpace(defaultLocale) && allowedLocales != null &&
            allowedLocales.isNotEmpty() &&
            user.hasSecurityPoint("MOBILESERVERLOCALESETTINGS")) {
            webServer.setupLocaleSettingsSource(
                context,
                PELocale.fromString(defaultLocale!!),
                PELocale.fromStringArray(allowedLocales)
            )
        } else {
            webServer.setupLocaleSettingsSource(context, null, null)
        }

        webServer.setIsUsingBluetoothBeacons(serverData.isUsingBluetoothBeacons)
        webServer.setIsFinlandEnv(serverData.isFinlandEnv)
        webServer.setShowNonProductionWarning(serverData.showNonProductionWarning)
        webServer.setRequiresCopyrightLink(serverData.requiresCopyrightLink)
        webServer.setWebServerTechnology(serverData.webServerTechnology)
        MyChartManager.setRedirectToHomeUrl(user.getHomeUrl())
        DeviceTimeoutConfig.setTimeout(serverData.deviceTimeout)
        TicketTimeoutConfig.setTimeout(serverData.ticketTimeout)

        // The feature registry and the alert and temp-file caches are cleared on every call, so
        // nothing from a previous user or server carries over.
        FeatureRegistry.reset()

        AlertCache.getInstance().clear()
        FileUtil.clearTempDirectories(context)
        FileUtil.clearOrphanedTempFiles(context)

        // Sets the allowed hosts before PreloginSetup.setup is called
        webServer.setAllowedHosts(ArrayList(serverData.allowedHosts))

        // These three calls run in this order: setup with the server, then configure with the new
        // user, then refresh.
        PreloginSetup.setup(context, webServer)
        PreloginSetup.configure(webServer, user)
        PreloginSetup.refresh()

        // Affiliate branding is applied only when the server reports the H2GAffiliateBranding
        // service; it runs after prelogin setup.
        if (WPUser.isFeatureAvailable(EpicServicesAvailable2019.H2GAffiliateBranding)) {
            PreloginSetup.applyAffiliateBranding()
        }

        // For linked organizations, check if the server has changed for that organization.
        LinkedOrganizationStorage.checkForServerUrlChanges(
            context, CustomStrings.getOrgId(), MyChartManager.getUrlForWebServices()
        )
    }

    /**
     * Combines the current patient with `patients`, persists the result, and sets up the web
     * session if the patient list changed.
     */
    @JvmStatic
    fun refreshPatientAccess(
        patients: List<MyChartPatient>,
        context: Context
    ) {
        // This is false whenever the 2024 PATIENT_ACCESS_UPDATES service is missing or
        // myChartRefApi is null.
        val hasDynamicPatientAccessList =
            if (WPUser.isFeatureAvailable(EpicServicesAvailable2024.PATIENT_ACCESS_UPDATES)) {
                myChartRefApi?.hasDynamicPatientAccessList(context) == true
            } else {
                false
            }
        if (guard(hasDynamicPatientAccessList) != null) return

        // With no current user there is nothing to merge into, so the call does nothing.
        val existing = WPUser.getCurrentUser() ?: return

        // The current patient goes first, if it is a WPPatient, and the given patients follow. No
        // de-duplication is done, so a patient present in both places appears twice.
        val allPatients = ArrayList<WPPatient>()

        (existing.getPatient() as? WPPatient)?.let { allPatients.add(it) }

        allPatients.addAll(patients.map { mp: MyChartPatient -> GsonUtil.getGson(WPPatient::class.java).let {
            it.fromJson(it.toJson(mp), WPPatient::class.java)
        } })

        // This is read before persistPatients writes the user's patientData, so the comparison
        // below uses the list as it stood before this call.
        val previousPatients = existing.patientList

        // Persist new patient list and contexts.
        persistPatients(allPatients)

        if (patientListChanged(context, previousPatients, allPatients)) {
            // Launched on the process lifecycle scope, so refreshPatientAccess returns before the
            // web session work finishes.
            ProcessLifecycleOwner.get().lifecycleScope.launch { ensureWebSession(context) }
        }
    }

    /**
     * Broadcasts any change between the previous and the new patient list.
     *
     * @return True if the patient list changed
     */
    private fun patientListChanged(context: Context, existing: List<WPPatient>, newList: List<WPPatient>): Boolean {
        // Two empty lists count as unchanged and send no broadcast.
        if (existing.isEmpty() && newList.isEmpty()) {
            return false
        }

        var shouldForceCookies = false
        var shouldResendPatientData = false

        // Lists are compared by position. Old [A, B] against new [B, A] gives different
        // identifiers at index 0 and sets both flags. The same patients in the same order with
        // only a nickname changed sets just shouldResendPatientData.
        if (existing.size != newList.size) {
            shouldResendPatientData = true
            shouldForceCookies = true
        } else {
            for (i in existing.indices) {
                val oldPatient = existing[i]
                val newPatient = newList[i]

                if (oldPatient.getIdentifier() != newPatient.getIdentifier()) {
                    shouldResendPatientData = true
                    shouldForceCookies = true
                } else {
                    // A different feature load status alone sets only shouldForceCookies, which
                    // leads to the patientAccessesUpdated broadcast but not the preferences
                    // broadcast.
                    if (oldPatient.resolveFeatureLoadStatus(true) != newPatient.resolveFeatureLoadStatus(true)) {
                        shouldForceCookies = true
                    }

                    if (oldPatient.getNickname() != newPatient.getNickname()) {
                        shouldResendPatientData = true
                    }

                    if (oldPatient.getFullname() != newPatient.getFullname()) {
                        shouldResendPatientData = true
                    }
                }
            }
        }

        // Any change sends patientAccessesUpdated. The personal-preferences broadcast is added
        // only when identifiers, nicknames or full names differ or the list size changed.
        if (shouldForceCookies || shouldResendPatientData) {
            val intent = Intent("patientAccessesUpdated")
            BroadcastManager.sendLocalBroadcast(context, intent)

            if(shouldResendPatientData) {
                val prefIntent =
                    Intent("com.brivitra.patientengagement.personalization.broadcast.IPersonalizationComponentAPI#ACTION_PERSONAL_PREFERENCES_UPDATED")
                BroadcastManager.sendLocalBroadcast(context, prefIntent)
            }
        }

        return shouldForceCookies || shouldResendPatientData
    }

    // ── Internal helpers ──────────────────────────────────────────────────────

    /**
     * Sets up the web session if the current patient is neither loading nor failed and the
     * web session is not ready, using the current user and patient context.
     */
    private suspend fun ensureWebSession(context: Context) {
        val patientContext = WPUser.currentPatientContext

        // A null patient context gives a null status, which passes the check below.
        val patientFeatureLoadStatus = patientContext?.patient?.featureLoadStatus

        // Setup is skipped while the current patient is still loading or has failed, so it does
        // not start against an unsettled patient.
        if (patientFeatureLoadStatus == IAuthenticationComponentAPI.FeatureLoadStatus.LOADING ||
            patientFeatureLoadStatus == IAuthenticationComponentAPI.FeatureLoadStatus.FAILED) {
            return
        }

        // If a web session is already ready, nothing is done. Without a user context, setup is
        // skipped as well.
        if (!WebSessionManager.webSessionIsReady()) {
            val userContext = WPUser.getUserContext()
                ?: return

            WebSessionManager.setUpSession(context, userContext, WPUser.currentPatientContext)
        }
    }

    /**
     * Writes the new patient list to the current user and the context provider.
     */
    @JvmStatic
    fun setPatients(patients: List<MyChartPatient>) {
        // Unlike refreshPatientAccess, this path does not add the current patient, compare the
        // lists, broadcast or set up the web session.
        val wpPatients = patients.map { patient -> GsonUtil.getGson(WPPatient::class.java).let {
            it.fromJson(it.toJson(patient), WPPatient::class.java)
        } }

        persistPatients(wpPatients)
    }

    /**
     * Stores the list on the current user and in the context provider, then resyncs the linked
     * Bluetooth account when that feature is on.
     */
    private fun persistPatients(wpPatients: List<WPPatient>) {
        // With no current user the patient data is not stored anywhere, but the Bluetooth sync
        // below still runs.
        WPUser.getCurrentUser()?.let { user ->
            user.patientData = wpPatients.toMutableList<MyChartPatient>()
            ContextProvider.get().updatePatients(WebServer.currentServer, WPUser.getCurrentUser(), wpPatients)
        }

        if (BaseFeatureType.BLUETOOTH_DEVICE_CONNECTION.isFeatureEnabled) {
            // The sync runs only when a linked-organization entry exists for the current
            // organization and patient, and it uses that entry's linkId.
            LinkedOrganizationStorage.getMapForCurrentOrgAndPatient()?.let { linkedOrganizationMap ->
                ExternalAccountLinker.sync(
                    linkedOrganizationMap.linkId, FlowsheetReadingExternalSource.BLUETOOTH_LOW_ENERGY
                )
            }
        }
    }
}
