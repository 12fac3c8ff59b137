/*
 * Adapts the MyChart web view fragment manager to the two-factor workflow, using the workflow step
 * parsed from the fragment's current URL. At a complete step, back navigation closes the web view,
 * and closing sends a local broadcast to refresh account settings. A forced logout is held behind
 * an alert with navigation disabled. The base logout then runs only when OK is tapped, or at once
 * if the fragment has no context.
 */
package com.brivitra.patientengagement.authentication

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

class TwoFactorWebViewFragmentManager:
    MyChartWebViewFragmentManager() {

    override fun supportsH2GLaunchContext() = false

    override fun onBackNavigationStarted(fragment: MyChartWebViewFragment) {
        // If the user reaches the “complete” or “complete and close” step, end the workflow
        if (isWorkflowComplete(fragment)) {
            // At other steps nothing happens here, and super is not called in either case.
            onMyChartRequestsClose(fragment)
        }
    }

    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<Boolean>?
    ) {

        // When the workflow completes, refresh the user’s account settings
        if (isWorkflowComplete(fragment)) {
            // A detached fragment has no context, so the broadcast is skipped but the close still
            // goes on.
            val context = fragment.context

            if (context != null) {
                BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS")
            }

        }
        // The base close runs on every path, after any broadcast, so the listener is still passed
        // on.
        super.onWebViewWillClose(fragment, listener)
    }

    override fun onForcedLogout(fragment: MyChartWebViewFragment) {
        // Without a context no alert can be built, so the base logout runs immediately.
        val context = fragment.context ?: run {
            super.onForcedLogout(fragment)
            return
        }

        // Disable navigation while the logout message is shown
        fragment.setNavigationEnabled(false)

        val orgTheme = ContextProvider.getThemeForCurrentOrganization()
        val title = context.getString(R.string.wp_two_factor_error_must_logout_title)
        val message = context.getString(R.string.wp_two_factor_error_must_logout_message)

        val alertFragment = AlertUtil.makeAlertFragment(
            context,
            orgTheme,
            title,
            message,
            false)

        // The base logout is deferred to the OK handler, so the session ends only after the
        // message is acknowledged.
        alertFragment.addOKButton(context) { _, _ ->
            fragment.setNavigationEnabled(true)
            super.onForcedLogout(fragment)
        }

        alertFragment.show(fragment.childFragmentManager, null)
    }

    private fun isWorkflowComplete(fragment: MyChartWebViewFragment): Boolean {
        // Parsed afresh on every call, so the result follows whichever page is loaded now.
        val workflowStep = MyChartWebWorkflowStep.fromUrl(fragment.currentUrl)
        return workflowStep == MyChartWebWorkflowStep.COMPLETE || workflowStep == MyChartWebWorkflowStep.COMPLETE_AND_CLOSE
    }

}
