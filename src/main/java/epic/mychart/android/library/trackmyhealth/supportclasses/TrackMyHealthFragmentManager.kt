/*
 * Customizes the web view fragment manager for the Track My Health page. It subscribes to two
 * broadcast actions and reloads the fragment in response to them. It sends Health Connect
 * onboarding deep links to DeepLinkManager instead of the default handling. On each page start, it
 * asks the fragment to link external accounts when the health links feature is enabled.
 */
package epic.mychart.android.library.trackmyhealth.supportclasses

import android.content.Context
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import epic.mychart.android.library.externalaccounts.healthconnect.HealthConnectUtils
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.trackmyhealth.fragments.TrackMyHealthWebViewFragment

/**
 * Fragment manager for the TrackMyHealth Fragment that can receive and handle broadcasts.
 */
class TrackMyHealthFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * onBroadcastReceived compares against these exact strings, so the two places must stay in
     * sync.
     */
    override fun getBroadcastActionsToReceive(): List<String> {
        return listOf(
            "com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED",
            "BACKGROUND_SYNC_SUCCEEDED"
        )
    }

    override fun onBroadcastReceived(fragment: MyChartWebViewFragment, action: String?) {
        if ("com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED" == action) {
            // When the app is foregrounded on the connection details page, reload it
            val currentUrl = fragment.currentUrl
            val UrlPath = currentUrl?.path
            // A null URL or path skips the reload; the match is a case-insensitive substring test,
            // so any path containing this segment qualifies.
            if (UrlPath != null && UrlPath.contains("app/track-my-health/connection-details", ignoreCase = true)) {
                fragment.reload()
            }
        } else if ("BACKGROUND_SYNC_SUCCEEDED" == action) {
            // A successful background sync reloads the page, whatever page is currently shown.
            fragment.reload()
        }
    }

    override fun onEpicHttpRequest(fragment: MyChartWebViewFragment, deepLink: IDeepLink, orgInfo: PEOrganizationInfo?) {
        // With no attached context the request is dropped and neither branch runs.
        val context = fragment.context ?: return

        // Health Connect onboarding links are handled by the deep link manager
        if (deepLink is WebDeepLink && deepLink.featureType == BaseFeatureType.HEALTH_CONNECT_ONBOARDING) {
            DeepLinkManager.executeDeepLink(
                context,
                deepLink,
                9791,
                fragment
            )
        } else {
            super.onEpicHttpRequest(fragment, deepLink, orgInfo)
        }
    }

    override fun onPageStarted(fragment: MyChartWebViewFragment, url: String?) {
        // The base handling runs before the account linking step.
        super.onPageStarted(fragment, url)
        // The cast uses as?, so fragments of other types skip linking.
        if (BaseFeatureType.HEALTH_LINKS.isFeatureEnabled) {
            (fragment as? TrackMyHealthWebViewFragment)?.linkExternalAccounts()
        }
    }

    companion object {
        /**
         * Returns a list of device parameters (device platform and health connect availability)
         */
        @JvmStatic
        fun getDeviceParameters(context: Context): List<Parameter> {
            // Each value is converted with toString, so availability is sent as "true" or "false".
            return mutableListOf(
                Parameter("devicePlatform", HealthConnectUtils.getDevicePlatform(context).value.toString()),
                Parameter("healthConnectAvailable", HealthConnectUtils.isAvailable(context).toString())
            )
        }
    }
}
