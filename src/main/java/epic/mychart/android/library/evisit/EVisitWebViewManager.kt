/*
 * Adapts an in-app web view to the eVisit workflow. On close, it runs a page script first and only
 * then does the default close. During page loads, it catches URLs for a submitted visit,
 * e-check-in, the visits list or visit details, sends most of them to native features through deep
 * links, and closes the web view. makeIntent builds the user and patient contexts, wraps them in
 * web arguments naming "evisit", creates the fragment with this manager, and returns an activity
 * intent that hosts it.
 */
package epic.mychart.android.library.evisit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.ContextProvider
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.EcheckinWebManager
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.StringUtil

/**
 * Specifies custom dismissal behavior for the eVisit web view
 */
internal class EVisitWebViewManager : MyChartWebViewFragmentManager() {

    // region Lifecycle
    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<Boolean>?
    ) {
        // The default close runs only in the script's completion callback, so the page's
        // before-unload work finishes before the fragment goes on closing.
        fragment.runJavascript("\$\$WP.EVisit.EVisitWorkflowController.triggerBeforeUnload()") {
            super.onWebViewWillClose(fragment, listener)
        }
    }
    //endregion

    // region URL handling
    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        url: Uri?,
        isMyChartUrl: Boolean
    ): Boolean {
        // Kotlin's nullable equals gives false when url or its status parameter is null, so those
        // cases fall through to the checks below.
        if (url?.getQueryParameter("status").equals("finished")) {
            // eVisit is submitted; show a Toast and close without calling the BeforeUnload method
            Toast.makeText(fragment.context, R.string.wp_appointment_evisit_submitted, Toast.LENGTH_SHORT).show()
            fragment.logoutAndClose()
            return true
        }

        // Lowercasing makes the substring checks ignore case; e.g. ".../EVisit/VisitDetails?csn=5"
        // sets isVisitDetails. Branches are tested in order, so a URL containing both "echeckin"
        // and "visitslist" is treated as e-check-in.
        val urlString = url?.toString()?.lowercase()
        val isEcheckin = urlString?.contains("echeckin") == true
        val isVisitsList = urlString?.contains("visitslist") == true
        val isVisitDetails = urlString?.contains("visitdetails") == true
        // An absent csn becomes an empty string, so the e-check-in parameters and the isEmpty
        // check below never get null.
        val csn = url?.getQueryParameter("csn") ?: ""

        if (isEcheckin) {
            // hand e-check-in off to its deep link
            val parameters = EcheckinWebManager.buildEcheckinParams(csn, true, null, true, false)
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.ECHECKIN,
                    parameters
                )
            )
            // Returning true after logoutAndClose keeps the web view from loading the URL itself
            // once the native deep link has taken over.
            fragment.logoutAndClose()
            return true
        } else if (isVisitsList) {
            // switch directly to Visits feature
            DeepLinkManager.executeUrl(
                fragment.requireContext(),
                DeepLinkManager.buildDeepLinkUrl(
                    "epichttp://",
                    DeepLinkFeatureIdentifier.VISITS,
                    null
                )
            )
            fragment.logoutAndClose()
            return true
        } else if (isVisitDetails) {
            if (!StringUtil.isEmpty(csn)) {
                // if csn supplied, deep link to visit details
                val parameters: MutableMap<String, String?> = HashMap()
                // The visit's csn goes under the key "ecsn"; e.g. csn=123 gives {"ecsn": "123"}
                // for the appointment deep link.
                parameters["ecsn"] = csn

                DeepLinkManager.executeUrl(
                    fragment.requireContext(),
                    DeepLinkManager.buildDeepLinkUrl(
                        "epichttp://",
                        DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT,
                        parameters
                    )
                )
            } else {
                // if csn not supplied, turn away (cross-deployment)
                Toast.makeText(
                    fragment.context,
                    fragment.context?.getString(
                        R.string.wp_cross_deployment_evisit_toast,
                        CustomStrings.getString(
                            fragment.requireContext(),
                            CustomStrings.StringType.EVISIT_TITLE
                        )
                    ),
                    Toast.LENGTH_LONG
                ).show()
            }
            // This runs whether or not a deep link was sent, so the eVisit closes even when only
            // the cross-deployment toast is shown.
            fragment.logoutAndClose()
            return true
        }

        // If not handled here, treat as normal
        return super.shouldOverrideAllowedPageLoad(fragment, url, isMyChartUrl)
    }
    //endregion

    companion object {
        /**
         * Makes an intent to load the eVisit web view
         */
        @JvmStatic
        fun makeIntent(context: Context): Intent {
            // Build the user and patient contexts.
            val provider = ContextProvider.get()
            // The user context uses the organization and the first entry of the users list; each
            // !! throws if context, organization or users is null, and [0] throws on an empty
            // list.
            val userContext = provider.getContext(
                ContextProvider.get().context!!.organization!!,
                ContextProvider.get().context!!.users!![0]
            )
            val patientContext = ContextProvider.get()
                .getContext(WebServer.currentServer, WPUser.getCurrentUser(), WPUser.currentPatient)

            // Create WebView arguments
            val webArgs = MyChartWebArgs(
                userContext!!, patientContext, "evisit",
                null,
                PEOrganizationInfo()
            )
            // Passing this manager to the fragment sends its close and page-load events through
            // onWebViewWillClose and shouldOverrideAllowedPageLoad above.
            val args = MyChartWebViewFragment.newInstance(
                webArgs, EVisitWebViewManager(),
                (BaseFeatureType.EVISIT.getName(context)),
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true
            )
            return ComponentActivity.makeIntent(context, args)
        }
    }
}
