package epic.mychart.android.library.accountsettings

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

/**
 * Open so subclasses, such as the forced logout manager, can override its hooks.
 */
open class AccountSettingsWebFragmentManager : MyChartWebViewFragmentManager() {
    override fun deepLinkRequestsClose(deepLink: IDeepLink): Boolean {
        // Close the webview when the deep link jumps to MyChart Central.
        val urlStr = deepLink.url.lowercase()
        if (urlStr.contains(DeepLinkFeatureIdentifier.JUMP_TO_MYCHART_CENTRAL.featureString)) {
            return true
        }
        return super.deepLinkRequestsClose(deepLink)
    }

    /**
     * Detaching triggers a refresh of account settings, since the web pages may have changed them.
     */
    override fun onDetach(fragment: MyChartWebViewFragment) {
        val context = fragment.context
        if (context != null) {
            // If we have a non-null context send a local broadcast for settings.
            BroadcastManager.sendLocalBroadcast(
                context,
                "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS"
            )

            // reload the webviews in case we updated something that would change the appearance
            WebViewUtil.reloadWebViews(context)
        }
        // Runs after the broadcast and reload, and also when there is no context.
        super.onDetach(fragment)
    }
}
