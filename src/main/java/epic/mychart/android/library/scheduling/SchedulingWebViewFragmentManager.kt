/*
 * Runs scheduling workflows inside a web view fragment and reacts when the web page signals that
 * scheduling has finished. The companion's createIntent builds the web arguments and creates a
 * fragment that uses this manager, then wraps the fragment in a ComponentActivity intent. The
 * scheduling type value, and an optional csn, are stored in the manager's args bundle so page-load
 * handling can read them later. When a loaded URL marks the workflow as complete, the manager
 * broadcasts the new appointment details, opens a follow-up screen by deep link or shows a toast,
 * and then logs out and closes the fragment.
 */
package epic.mychart.android.library.scheduling

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.mychartweb.WebViewUtil
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayManager
import epic.mychart.android.library.appointments.Models.JustScheduledDetails
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.AppointmentLocationManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.sharedmodel.OrganizationInfo
import epic.mychart.android.library.springboard.BaseFeatureType
import epic.mychart.android.library.utilities.UriUtils
import java.util.ArrayList
import java.util.HashMap

class SchedulingWebViewFragmentManager : MyChartWebViewFragmentManager {

    /**
     * value is the integer stored under "schedulingType" in the args bundle. mode becomes the web
     * mode in createIntent. Several entries share the "Scheduling" mode, and Unknown has an empty
     * mode.
     */
    enum class SchedulingType(val value: Int, val mode: String = "") {
        Unknown(0),
        Scheduling(1, "Scheduling"),
        Reschedule(2, "Reschedule"),
        CareTeamDirectScheduling(3, "CareTeamDirectScheduling"),
        CareTeamApptRequest(4, "CareTeamApptRequest"),
        MessageScheduling(5, "MessageAppointmentMake"),
        OnDemandTelehealth(6, "Scheduling"),
        CampaignsScheduling(7, "Scheduling"),
        TicketScheduling(8, "Ticket");

        companion object {
            /**
             * An unmatched value falls back to Scheduling, not Unknown. For example, 9 gives
             * Scheduling, while 0 matches Unknown.
             */
            fun findByValue(checkValue : Int): SchedulingType {
                return entries.firstOrNull{ it.value == checkValue} ?: Scheduling
            }
        }

        /**
         * Reschedule has its own title string and OnDemandTelehealth uses the quick-schedule
         * feature name. Every other type, Unknown included, uses the web-schedule feature name.
         */
        fun getViewTitle(context : Context): String {
            return when(this) {
                Reschedule -> context.getString(R.string.wp_scheduling_reschedule_title)
                OnDemandTelehealth -> BaseFeatureType.QUICKSCHEDULE.getName(context)
                else -> BaseFeatureType.WEB_SCHEDULE_APPOINTMENT.getName(context)

            }
        }
    }

    constructor() : super()
    /**
     * The type is kept in args so that shouldOverrideAllowedPageLoad can read it back when the
     * workflow completes.
     */
    constructor(type: SchedulingType) : this() {
        val args = Bundle()
        args.putInt("schedulingType", type.value)
        this.setArgs(args)
    }
    constructor(type: SchedulingType, csn: String?) : this() {
        val args = Bundle()
        args.putInt("schedulingType", type.value)
        // A null or whitespace-only csn leaves no "csn" key in the bundle.
        if (!StringUtils.isNullOrWhiteSpace(csn)) {
            args.putString("csn", csn)
        }
        this.setArgs(args)
    }

    /**
     * Runs before navigateAfterScheduling on completion. It clears the pending arrival status,
     * reloads web views, and hands the details to the appointment list through a local broadcast.
     */
    private fun notifyJustScheduled(fragment: MyChartWebViewFragment, justScheduledDetails: JustScheduledDetails) {
        AppointmentLocationManager.setArrivalStatusPending(false)
        val context = fragment.requireContext()
        WebViewUtil.reloadWebViews(context)
        val reshucle = Intent("epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_SET_JUST_SCHEDULED_DETAILS")
        reshucle.putExtra("JustScheduledDetails#EXTRA_JUST_SCHEDULED_DETAILS", justScheduledDetails)
        BroadcastManager.sendLocalBroadcast(context, reshucle)
    }

    private fun navigateAfterScheduling(fragment: MyChartWebViewFragment,
                                        eCsn: String?,
                                        xOrgId: String?,
                                        justScheduledDetails: JustScheduledDetails
                                        ) {
        // Loading stops before any navigation, so the completion page is not loaded any further.
        fragment.stopLoading()
        // The details map is the base for both deep-link branches. Only the first branch adds ecsn
        // and, when present, h2g_org_id to it.
        var fallbackDeepLinkParameters: MutableMap<String, String> = justScheduledDetails.toMap()
        // The details screen needs both a non-blank eCsn and the APPTDETAILS security point. An
        // open details screen is closed by broadcast before the new one is deep-linked.
        if (!StringUtils.isNullOrWhiteSpace(eCsn) && MyChartPerson.hasSecurityPoint("APPTDETAILS", WPUser.currentPerson)) {
            val context = fragment.requireContext()
            BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.FutureAppointmentFragment#ACTION_CLOSE_APPOINTMENT_DETAILS")
            fallbackDeepLinkParameters["ecsn"] = eCsn!!
            if (!StringUtils.isNullOrWhiteSpace(xOrgId)) {
                fallbackDeepLinkParameters["h2g_org_id"] = xOrgId!!
            }
            val fallbackDeepLinkUrl = DeepLinkManager.buildDeepLinkUrl(
                "epichttp://",
                DeepLinkFeatureIdentifier.FUTURE_APPOINTMENT,
                fallbackDeepLinkParameters
            )
            DeepLinkManager.executeUrl(context, fallbackDeepLinkUrl)
        } else if (MyChartPerson.hasSecurityPoint("APPTREVIEW", WPUser.currentPerson)) {
            val context = fragment.requireContext()
            BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_CLOSE_APPOINTMENT_LIST")
            val fallbackDeepLinkUrl = DeepLinkManager.buildDeepLinkUrl(
                "epichttp://",
                DeepLinkFeatureIdentifier.VISITS,
                fallbackDeepLinkParameters
            )
            DeepLinkManager.executeUrl(context, fallbackDeepLinkUrl)
        } else {
            // With neither security point, the only feedback is a short toast, and it appears only
            // when the display message has non-blank text.
            val apptDetails = AppointmentDisplayManager.getDisplayInfo(justScheduledDetails, false)
            if (apptDetails.message != null && !StringUtils.isNullOrWhiteSpace(apptDetails.message!!.getText(fragment.requireContext()))) {
                ToastUtil.makeText(fragment.requireContext(), apptDetails.message!!.getText(fragment.requireContext()), Toast.LENGTH_SHORT).show()
            }
        }
        // Every branch ends by logging out and closing the fragment.
        fragment.logoutAndClose()
    }

    /**
     * The refresh broadcast is sent on every close, before the base handling runs.
     */
    override fun onWebViewWillClose(
        fragment: MyChartWebViewFragment,
        listener: MyChartWebViewFragment.OnAsyncActionCompleteListener<Boolean>?
    ) {
        val context = fragment.requireContext()
        BroadcastManager.sendLocalBroadcast(context, "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_REFRESH_FUTURE_APPOINTMENTS")
        super.onWebViewWillClose(fragment, listener)
    }

    /**
     * The checks apply in order. A case-insensitive "apptsched" mode that is not on-demand wins
     * over the type. For example, mode "APPTSCHED" with type Reschedule gives ApptRequest.
     * Otherwise Reschedule gives Reschedule, and everything else gives Schedule.
     */
    private fun resolveViewMode(mode: String?, type: SchedulingType, isOnDemand: Boolean): JustScheduledDetails.ScheduleWebViewMode {
        return if ("apptsched".equals(mode, ignoreCase = true) && !isOnDemand) {
            JustScheduledDetails.ScheduleWebViewMode.ApptRequest
        } else if (type == SchedulingType.Reschedule) {
            JustScheduledDetails.ScheduleWebViewMode.Reschedule
        } else {
            JustScheduledDetails.ScheduleWebViewMode.Schedule
        }
    }

    override fun shouldOverrideAllowedPageLoad(fragment: MyChartWebViewFragment, url: Uri?, initialLoad: Boolean): Boolean {
        // A providerbio value that starts with "true" is rewritten to exactly "true". The link
        // then opens through the OPEN_URL deep link in "mychart" mode. Returning true keeps this
        // web view from loading the URL itself.
        if (url?.getQueryParameter("providerbio")?.startsWith("true") == true) {
            val linkUrl = UriUtils.withQueryParameter(url, "providerbio", "true").toString()
            val openUrlFeatureParams: MutableMap<String, String> = HashMap()
            openUrlFeatureParams["url"] = linkUrl
            openUrlFeatureParams["mode"] = "mychart"
            val context = fragment.requireContext()
            val deepLinkUrl = DeepLinkManager.buildDeepLinkUrl(
                "epichttp://",
                DeepLinkFeatureIdentifier.OPEN_URL, openUrlFeatureParams
            )
            DeepLinkManager.executeUrl(context, deepLinkUrl)
            return true
        }

        // Completion is detected by a case-insensitive substring anywhere in the URL, including
        // its query.
        if (url != null && url.toString().contains("workflowcomplete", true)) {
            val args = args
            // Bundle.getInt returns 0 when the key is absent, which findByValue maps to Unknown.
            val typeValue = args.getInt("schedulingType")
            val mode = url.getQueryParameter("mode")
            var countStr = url.getQueryParameter("apptcount")
            // A missing or non-numeric apptcount gives a count of 1. For example, "apptcount=3"
            // gives 3 and "apptcount=abc" gives 1.
            var count = countStr?.toIntOrNull()
            if (count == null) { count = 1 }
            val eCsn = url.getQueryParameter("eCSN")
            val xOrgId = url.getQueryParameter("xorgid")
            // On-demand is set by a case-insensitive mode match, or by a case-sensitive
            // "ondemandvideovisits" substring in the URL.
            val isOnDemand = "OnDemandTelehealth".equals(mode, ignoreCase = true) || url.toString().contains("ondemandvideovisits")
            val justScheduledDetails = JustScheduledDetails(
                true,
                resolveViewMode(mode, SchedulingType.findByValue(typeValue),isOnDemand),
                count
            )
            // The broadcasts must go out before navigateAfterScheduling logs out and closes the
            // fragment.
            notifyJustScheduled(fragment, justScheduledDetails)
            navigateAfterScheduling(fragment, eCsn, xOrgId, justScheduledDetails)
            return true
        }
        // Every other URL follows the base class's rules.
        return super.shouldOverrideAllowedPageLoad(fragment, url, initialLoad)
    }

    companion object {
        @JvmStatic
        fun createIntent(
            context: Context,
            schedulingType: SchedulingType,
            additionalQueryParameters: List<Parameter>?,
            organizationInfo: OrganizationInfo?
        ): Intent {
            return createIntent(context, schedulingType, additionalQueryParameters, null, organizationInfo)
        }

        @JvmStatic
        fun createIntent(
            context: Context,
            schedulingType: SchedulingType,
            additionalQueryParameters: List<Parameter>?,
            csn : String?,
            organizationInfo: OrganizationInfo?
        ): Intent {
            // The user context comes from the provider's current organization and its first user.
            // The !! operators throw if either of these, or the current context, is null.
            val peUserContext = ContextProvider.get().getContext(ContextProvider.get().context!!.organization!!, ContextProvider.get().context!!.users!!.get(0))
            val peContext = ContextProvider.get().getContext(
                WebServer.currentServer,
                WPUser.getCurrentUser(),
                WPUser.currentPatient
            )

            // A null organizationInfo leaves a default-constructed PEOrganizationInfo.
            var orgInfo = PEOrganizationInfo()
            if (organizationInfo != null) {
                orgInfo = PEOrganizationInfo(
                    organizationInfo.organizationID,
                    organizationInfo.organizationName,
                    organizationInfo.imageURL,
                    organizationInfo.linkStatus,
                    organizationInfo.isExternal
                )
            }
            // The type's mode string selects the web workflow, and the caller's parameters get the
            // default flags added.
            val myChartArgs = MyChartWebArgs(
                peUserContext!!, peContext, schedulingType.mode,
                withDefaultParameters(additionalQueryParameters), orgInfo
            )

            // A new manager is created with the same type and csn, so the completion handling can
            // read them from its args.
            val myChartFragment: MyChartWebViewFragment = MyChartWebViewFragment.newInstance(
                myChartArgs,
                SchedulingWebViewFragmentManager(schedulingType, csn),
                schedulingType.getViewTitle(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE,
                true,
                true
            )

            return ComponentActivity.makeIntent(context, myChartFragment)
        }

        /**
         * The caller's parameters are copied first and the two flags are appended after them; a
         * null list yields only the flags. The input list is not modified, and duplicate names are
         * not removed.
         */
        private fun withDefaultParameters(queryParameters: List<Parameter>?): List<Parameter> {
            val baseParameters: MutableList<Parameter> = ArrayList()
            if (queryParameters != null) {
                baseParameters.addAll(queryParameters)
            }
            baseParameters.add(
                Parameter(
                    "supportsmobilebannerlinks",
                    "1"
                )
            )
            baseParameters.add(Parameter("skipmobilelogout", "1"))
            return baseParameters
        }
    }
}
