/*
 * Opens the check-in web page and turns some of its navigations into app deep links. openEcheckin
 * resolves the user and patient contexts the same way AppointmentWebIntents does and hosts the
 * "Echeckin" page in a closable web view fragment. That fragment's manager is a new
 * EcheckinWebManager, so the two overrides below govern the page. buildEcheckinParams builds the
 * query map for check-in deep links and is also used by EcheckinPageManager. Closing the web view
 * resets appointment arrival state and asks WebViewUtil to reload web views.
 */
package epic.mychart.android.library.appointments

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.utilities.StringUtil

/**
 * A [MyChartWebViewFragmentManager] for CheckIn
 */
class EcheckinWebManager : MyChartWebViewFragmentManager() {
    companion object {
        /**
         * Opens checkin in the web view
         * @param context The context to use
         * @param additionalParameters Any additional parameters to include with the checkin intent
         * @param isEvisit If this appointment is an eVisit or not
         * @param isInpatientCheckin If this appointment is for inpatient checkin
         * @return An intent which opens echeckin
         */
        @JvmStatic
        fun openEcheckin(
                context: Context,
                additionalParameters: List<Parameter>?,
                isEvisit: Boolean,
                isInpatientCheckin: Boolean,
                organizationInfo: OrganizationInfo?
        ): Intent {
            val contextPovider = ContextProvider.get()
            // The !! calls and the [0] index throw when the session has no organization or no
            // users.
            val organization: IPEOrganization = ContextProvider.get().context!!.organization!!
            val user = ContextProvider.get().context!!.users!![0]
            val userContext = contextPovider.getContext(organization, user)
            val patientContext = ContextProvider.get()
                    .getContext(
                            WebServer.currentServer, WPUser.getCurrentUser(), WPUser.currentPatient
                    )
            // Starts as an empty PEOrganizationInfo, so the web args never get null even when no
            // organization is given.
            var peOrganizationInfo: PEOrganizationInfo? = PEOrganizationInfo()
            if (organizationInfo != null) {
                peOrganizationInfo = PEOrganizationInfo(
                        organizationInfo.organizationID,
                        organizationInfo.organizationName,
                        organizationInfo.imageURL, organizationInfo.linkStatus,
                        organizationInfo.isExternal
                )
            }
            // The title comes from getEcheckinTitle, and userContext!! throws if no context exists
            // for the organization and user.
            return ComponentActivity.makeIntent(
                    context,
                    MyChartWebViewFragment.newInstance(
                            MyChartWebArgs(
                                    userContext!!,
                                    patientContext, "Echeckin", additionalParameters,
                                    peOrganizationInfo
                            ),
                            EcheckinWebManager(),
                            getEcheckinTitle(context, isEvisit, isInpatientCheckin),
                            MyChartWebViewFragment.ButtonStyle.CLOSE, true
                    )
            )
        }

        /**
         * For example csn "x" that is encrypted, for an eVisit at an external organization with ID
         * "7", gives {csn=x, isCsnEncrypted=1, isEVisit=1, h2g_org_id=7}.
         */
        @JvmStatic
        fun buildEcheckinParams(csn: String, isEncryptedCsn: Boolean, organizationInfo: OrganizationInfo?, isEvisit: Boolean, isInpatientCheckin: Boolean): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.put("csn", csn)
            // isCsnEncrypted is always present as "1" or "0", while isEVisit and isInpatient are
            // only added when true.
            if (isEncryptedCsn) {
                params.put("isCsnEncrypted", "1")
            } else {
                params.put("isCsnEncrypted", "0")
            }
            if (isEvisit) {
                params.put("isEVisit", "1")
            }
            if (isInpatientCheckin) {
                params.put("isInpatient", "1")
            }
            // The organization ID is only sent for external organizations with a non-empty ID.
            if (organizationInfo != null && organizationInfo.isExternal && !StringUtil.isNullOrEmpty(organizationInfo.organizationID)) {
                params.put("h2g_org_id", organizationInfo.organizationID)
            }
            return params
        }

        /**
         * Gets the Title to use for the checkin web view
         * @param context The context to use
         * @param isEvisit If the appointment is an eVisit or not
         * @param isInpatientCheckin If the appointment is for inpatient checkin
         * @return Which title to use for the web view
         */
        private fun getEcheckinTitle(context: Context, isEvisit: Boolean, isInpatientCheckin: Boolean): String {
            // The eVisit title wins even if the inpatient flag is also set. Each !! throws if
            // CustomStrings has no string for that type.
            return if (isEvisit) {
                CustomStrings.getString(context, CustomStrings.StringType.EVISIT_TITLE)!!
            } else if (isInpatientCheckin) {
                CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN_FOR_INPATIENT)!!
            } else {
                CustomStrings.getString(context, CustomStrings.StringType.ECHECKIN)!!
            }
        }
    }

    /**
     * Arrival status is cleared and announced by local broadcast before the fragment closes. All
     * three steps are skipped when the fragment has no context, but super still runs so the
     * listener is handled.
     */
    override fun onWebViewWillClose(fragment: MyChartWebViewFragment, listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<Boolean>?) {
        val context = fragment.context
        if (context != null) {
            AppointmentLocationManager.setArrivalStatusPending(false)
            BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED")
            WebViewUtil.reloadWebViews(context)
        }
        super.onWebViewWillClose(fragment, listener)
    }

    @Override
    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, uri: Uri?, isUserAction: Boolean): Boolean {
        // A null uri or a missing parameter compares as not equal to "1", so it falls to the else
        // branch.
        val isEvisit = uri?.getQueryParameter("isEVisit").equals("1")
        if (isEvisit) {
            // The deep link expects the key "ecsn", unlike the "csn" key that buildEcheckinParams
            // uses; a missing csn is sent as "".
            val csn = uri?.getQueryParameter("csn") ?: ""
            val organizationInfo = fragment.organization
            val params = HashMap<String, String?>()
            params.put("ecsn", csn)

            if (organizationInfo != null && organizationInfo.isExternal && !StringUtil.isNullOrEmpty(organizationInfo.organizationID)) {
                params.put("h2g_org_id", organizationInfo.organizationID);
            }

            // For example "...?isEVisit=1&csn=x" opens FUTURE_APPOINTMENT with {ecsn=x}, and the
            // page load is reported as overridden.
            DeepLinkManager.executeUrl(
                    fragment.requireContext(),
                    DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT, params)
            )
            fragment.logoutAndClose()
            return true
        } else {
            // Matching runs on the whole lowercased URI, so "visitdetails" may appear in the path
            // or the query. A null uri becomes "null" and matches nothing.
            val lowercaseUriString = uri.toString().lowercase()
            val isVisitDetails = lowercaseUriString.contains("visitdetails")
            // The parameter name is matched exactly as "eCheckInConfirm", and only the value "1"
            // counts.
            val isECheckinConfirm = uri?.getQueryParameter("eCheckInConfirm").equals("1")
            // Both conditions are required; a visit details page without the confirm flag loads
            // normally through super.
            if (isVisitDetails && isECheckinConfirm) {
                val csn = uri?.getQueryParameter("csn") ?: ""
                val organizationInfo = fragment.organization
                val params = HashMap<String, String?>()
                params.put("ecsn", csn)

                if (organizationInfo != null && organizationInfo.isExternal && !StringUtil.isNullOrEmpty(organizationInfo.organizationID)) {
                    params.put("h2g_org_id", organizationInfo.organizationID);
                }

                // The same ecsn and organization params as the eVisit case, but routed to
                // ECHECKIN_ADDITIONAL_STEPS.
                DeepLinkManager.executeUrl(
                        fragment.requireContext(),
                        DeepLinkManager.buildDeepLinkUrl("epichttp://", DeepLinkFeatureIdentifier.ECHECKIN_ADDITIONAL_STEPS, params)
                )
                fragment.logoutAndClose()
                return true
            }
        }

        // Every navigation not caught above keeps the base manager's decision.
        return super.shouldOverrideAllowedPageLoad(fragment, uri, isUserAction)
    }
}
