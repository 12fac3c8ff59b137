package epic.mychart.android.library.customobjects

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings

/**
 * App-wide state of the library: the application context, the organization and server in use,
 * how the app was built and the app-wide switches kept in [AppSettings].
 */
class MyChartManager private constructor() {

    /** Whether screenshots of the app are allowed (testing builds). */
    fun isScreenshotEnabledInternal(): Boolean = AppSettings.getBoolean(sPrefKeyScreenshotsEnabled, false)

    fun setScreenshotEnabledInternal(context: Context, enabled: Boolean) {
        AppContextHolder.saveContext(context)
        AppSettings.putBoolean(sPrefKeyScreenshotsEnabled, enabled)
    }

    /** Whether the user may connect to a server of their choice instead of the phonebook. */
    fun isCustomServerEnabled(): Boolean = AppSettings.getBoolean(sPrefKeyCustomServerEnabled, false)

    fun setCustomServerEnabled(context: Context, enabled: Boolean) {
        AppContextHolder.saveContext(context)
        AppSettings.putBoolean(sPrefKeyCustomServerEnabled, enabled)
    }

    companion object {
        const val sPrefKeyPhoneBook = "epic.mychart.android.library#PhoneBook"
        const val sPrefKeyCustomServerUrl = "epic.mychart.android.library#CustomServerUrl"
        const val sPrefKeyDemoMode = "epic.mychart.android.library#DemoMode"
        const val sPrefKeyAppReviewMode = "epic.mychart.android.library#AppReviewMode"
        const val sPrefKeySaveUsernameDisabledSwitch = "epic.mychart.android.library#SaveUsernameDisabled"
        const val sPrefKeyAllowAllLocales = "epic.mychart.android.library#AllowAllLocales"
        const val sPrefKeyHealthDataSyncingLogs = "epic.mychart.android.library#HealthDataSyncingLogs"
        const val sPrefKeyHealthConnect = "epic.mychart.android.library#HealthConnect"
        const val sPrefKeyEnableWebViewCacheKey = "epic.mychart.android.library#EnableWebViewCache"
        const val sPrefKeyUseLegacyAuthentication = "epic.mychart.android.library#UseLegacyAuthentication"
        const val sPrefKeyDisableLoggingOfMismatchedResponses = "epic.mychart.android.library#DisableLoggingOfMismatchedResponses"
        const val sPrefKeyEnableSearch = "epic.mychart.android.library#EnableSearch"
        private const val sPrefKeyScreenshotsEnabled = "epic.mychart.android.library#ScreenshotsEnabled"
        private const val sPrefKeyCustomServerEnabled = "epic.mychart.android.library#CustomServerEnabled"

        /** Broadcast when demo mode is switched on or off. */
        const val ACTION_DEMO_MODE_CHANGED = "epic.mychart.android.library.customobjects.MyChartManager#DEMO_MODE_CHANGED"

        /** Broadcast when app review mode is switched on or off. */
        const val ACTION_APP_REVIEW_MODE_CHANGED = "epic.mychart.android.library.customobjects.MyChartManager#APP_REVIEW_MODE_CHANGED"

        private val instance = MyChartManager()

        private val applicationApi: IApplicationComponentAPI?
            get() = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

        private var serverUrl: String? = null
        private var redirectToHomeUrl: String? = null
        private var startupComplete = false
        private var shouldLogoutOnResume = false

        @JvmStatic
        fun getMyChartManager(): MyChartManager = instance

        /** The application context; throws before the application has started. */
        @JvmStatic
        val applicationContext: Context
            get() = AppContextHolder.getAppContext() ?: throw IllegalStateException("The application context is not available")

        /** @return The app's name as the launcher shows it. */
        @JvmStatic
        fun getApplicationName(context: Context): String =
            context.applicationInfo.loadLabel(context.packageManager).toString()

        /** @return The intent that starts the app as the launcher does, or null. */
        @JvmStatic
        fun getLaunchIntent(context: Context): Intent? =
            context.packageManager.getLaunchIntentForPackage(context.packageName)

        /** A branded app is built for one organization. Defaults to true when the host does not say. */
        @JvmStatic
        fun isBrandedApp(): Boolean = applicationApi?.isBrandedApp ?: true

        /** A self-submitted app is published by the organization itself. Defaults to true. */
        @JvmStatic
        fun isSelfSubmittedApp(): Boolean = applicationApi?.isSelfSubmittedApp ?: true

        /** Defaults to false: this app is published by its organization. */
        @JvmStatic
        fun isEpicSubmittedApp(): Boolean = applicationApi?.isEpicSubmittedApp ?: false

        @JvmStatic
        fun isDemoModeEnabled(): Boolean = AppSettings.getBoolean(sPrefKeyDemoMode, false)

        @JvmStatic
        fun isAppReviewModeEnabled(): Boolean = AppSettings.getBoolean(sPrefKeyAppReviewMode, false)

        @JvmStatic
        fun isSaveUsernameDisabled(): Boolean = AppSettings.getBoolean(sPrefKeySaveUsernameDisabledSwitch, false)

        @JvmStatic
        fun broadcastDemoModeChanged(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_DEMO_MODE_CHANGED))
        }

        @JvmStatic
        fun broadcastAppReviewModeChanged(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_APP_REVIEW_MODE_CHANGED))
        }

        /** @return The privacy policy address the host gives, or "". */
        @JvmStatic
        fun getPrivacyPolicyURL(): String = applicationApi?.privacyPolicyURL ?: ""

        /**
         * The hosts whose https links open in this app, from the app's branding (comma separated).
         */
        @JvmStatic
        fun getUniversalLinkDomains(): List<String> =
            AppContextHolder.getAppContext()?.getString(R.string.Branding_Universal_Link_Domain)
                ?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()

        /** Sets the server address web service calls go to. */
        @JvmStatic
        fun setServerUrl(url: String?) {
            serverUrl = url
        }

        /** @return The server address for web service calls: the one set, else the current server's. */
        @JvmStatic
        fun getUrlForWebServices(): String? = serverUrl ?: WebServer.currentServer?.getUrl()

        /** Sets the organization in use. */
        @JvmStatic
        fun setOrganization(webServer: WebServer?) {
            WebServer.currentServer = webServer
        }

        /** Sets the page the web app returns to as home. */
        @JvmStatic
        fun setRedirectToHomeUrl(url: String?) {
            redirectToHomeUrl = url
        }

        @JvmStatic
        fun markStartupComplete() {
            startupComplete = true
        }

        @JvmStatic
        fun isStartupComplete(): Boolean = startupComplete

        /** Asks for the user to be logged out the next time the app comes to the foreground. */
        @JvmStatic
        fun logoutOnResume() {
            shouldLogoutOnResume = true
        }

        @JvmStatic
        fun isAppInForeground(): Boolean =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
