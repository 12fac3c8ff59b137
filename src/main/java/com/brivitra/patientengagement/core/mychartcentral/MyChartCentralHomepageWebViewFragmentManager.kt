/*
 * Adapts the base web view manager for the central homepage. It switches off the base loading
 * view, refresh broadcast, H2G launch context and launches outside the app, and suppresses
 * onboarding. HTTP and MyChart errors go to the fragment's onHomepageLoadingError.
 * onEpicHttpRequest and onBroadcastReceived share two flags. An unlinked-user launch is passed on
 * once, until an H2G-link broadcast clears its flag. A home link with an org id arms a forced
 * logout that runs on the next app-foregrounded broadcast.
 */
package com.brivitra.patientengagement.core.mychartcentral

import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import java.util.Locale

class MyChartCentralHomepageWebViewFragmentManager : MyChartWebViewFragmentManager() {
    /**
     * Set once an unlinked-user launch has been forwarded; only ACTION_MYCC_H2G_LINK_CREATED
     * resets it.
     */
    private var _handledUnlinkedUser = false
    /**
     * Set by a home link carrying h2g_org_id and consumed by the next foreground broadcast.
     */
    private var _shouldLogoutOnResume = false

    /**
     * These four actions are what onBroadcastReceived tests against.
     */
    override fun getBroadcastActionsToReceive(): List<String> {
        return listOf(
                ACTION_HOME_PAGE_FEED_INVALIDATED,
                ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE,
                ACTION_MYCC_H2G_LINK_CREATED,
                "com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED"
        )
    }

    override fun shouldObserveRefreshBroadcast(): Boolean {
        return false
    }

    override fun shouldSuppressOnboarding(): Boolean {
        return true
    }

    override fun supportsH2GLaunchContext(): Boolean {
        return false
    }

    override fun allowLaunchOutsideApp(): Boolean {
        return false
    }

    override fun showLoadingView(fragment: MyChartWebViewFragment) {
        // do nothing, the loading view is managed by the Fragment
    }

    override fun hideLoadingView(fragment: MyChartWebViewFragment) {
        // do nothing, the loading view is managed by the Fragment
    }

    override fun onEpicHttpRequest(fragment: MyChartWebViewFragment, deepLink: IDeepLink, forOrganization: PEOrganizationInfo?) {
        // Lowercasing with Locale.ROOT makes the match case-insensitive on any device locale, so
        // "LaunchForUnlinked=1" matches.
        if (deepLink.url.lowercase(Locale.ROOT).contains("launchforunlinked=1")) {
            // only handle the unlinked-user launch once
            if (_handledUnlinkedUser) {
                // A repeated unlinked-user launch is dropped without reaching super.
                return
            }
            _handledUnlinkedUser = true
        } else if (deepLink.url.lowercase(Locale.ROOT).contains("epichttp://home?h2g_org_id=")) {
            // The link is still forwarded below; this only arms a logout for the next foreground
            // broadcast.
            _shouldLogoutOnResume = true
        }

        super.onEpicHttpRequest(fragment, deepLink, forOrganization)
    }

    override fun onHttpError(fragment: MyChartWebViewFragment) {
        // Errors from any other fragment type are ignored.
        if (fragment is MyChartCentralHomepageWebViewFragment) {
            fragment.onHomepageLoadingError()
        }
    }

    override fun onMyChartError(fragment: MyChartWebViewFragment) {
        if (fragment is MyChartCentralHomepageWebViewFragment) {
            fragment.onHomepageLoadingError()
        }
    }

    override fun shouldOverrideHttpErrorWithStatusCode(): Boolean {
        return true
    }

    override fun onBroadcastReceived(fragment: MyChartWebViewFragment, action: String?) {
        if (ACTION_HOME_PAGE_FEED_INVALIDATED == action) {
            // runOnUiThread puts the JavaScript call on the main thread, and nothing runs if the
            // fragment has no activity; the result callback is empty.
            fragment.activity?.runOnUiThread {
                fragment.runJavascript(JS_CHECK_IF_REFRESH_CENTRAL_HOMEPAGE_IS_IMPLEMENTED_AND_EXECUTE) {}
            }
        } else if (ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE == action) {
            // A forced failure takes the same one-time error path as a real MyChart error.
            onMyChartError(fragment)
        } else if (ACTION_MYCC_H2G_LINK_CREATED == action) {
            // Lets the next unlinked-user launch through again.
            _handledUnlinkedUser = false
        } else if ("com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED" == action && _shouldLogoutOnResume) {
            // Cleared before logging out so later foreground broadcasts do not log out again.
            _shouldLogoutOnResume = false

            super.onForcedLogout(fragment)
        }
    }

    companion object {
        private const val ACTION_HOME_PAGE_FEED_INVALIDATED = "com.brivitra.patientengagement.homepage.broadcast.FeedLiveModel#ACTION_HOME_PAGE_FEED_INVALIDATED"
        private const val ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE = "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_SHOULD_FORCE_MYCC_MO_LOAD_FAILURE"
        private const val ACTION_MYCC_H2G_LINK_CREATED = "com.brivitra.patientengagement.homepage.broadcast.HomePageComponentAPI#ACTION_MYCC_H2G_LINK_CREATED"

        /**
         * Each level of the object path is checked first, so pages without refreshCentralHomepage
         * run nothing.
         */
        private const val JS_CHECK_IF_REFRESH_CENTRAL_HOMEPAGE_IS_IMPLEMENTED_AND_EXECUTE = "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.refreshCentralHomepage) { window.EpicPx.MobileIntegration.refreshCentralHomepage() }"
    }
}
