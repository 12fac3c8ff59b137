/*
 * Runs the appointment check-in web workflow for one appointment, whose CheckInData is kept in the
 * args bundle under a private key. Creating the view marks the check-in workflow active and clears
 * the pending arrival status. State strings sent by the page are mapped to an arrival status,
 * reported to the monitoring delegate, and broadcast so appointment lists refresh. Page loads
 * carrying a snooze, snooze-cancel or workflow-cancel query flag are handled here and finish the
 * host activity. Closing the workflow passes control to
 * AppointmentLocationManager.onCheckInWorkflowClosed.
 */
package epic.mychart.android.library.location

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.location.models.CheckInData
import epic.mychart.android.library.utilities.AppSettings

class AppointmentArrivalWebViewManager : MyChartWebViewFragmentManager {

    companion object {
        private const val BUNDLE_CHECKIN_DATA_KEY: String = "AppointmentArrivalBundleCheckinData"

        private const val SELF_ARRIVAL_SIGNED_IN = "SelfArrivalSignedIn"

        private const val SELF_ARRIVAL_CHECKED_IN = "SelfArrivalCheckedIn"
        private const val SELF_ARRIVAL_NOT_ARRIVED = "SelfArrivalNotArrived"

        // Uri query parameters
        private const val PARAM_SNOOZE_CANCELED = "snoozeCancelled"
        private const val PARAM_WORKFLOW_CANCELED = "workflowCancelled"
        private const val PARAM_SNOOZED = "snoozed"
    }

    constructor() : super()
    /**
     * Only this constructor stores CheckInData. An instance built with the no-argument constructor
     * has none, so every read of it below can be null and is guarded.
     */
    constructor(checkInData: CheckInData) : this() {
        setArgs(Bundle().apply {
            putParcelable(BUNDLE_CHECKIN_DATA_KEY, checkInData)
        })
    }

    override fun allowPopupInterruption(): Boolean {
        return false
    }

    override fun onCreateView(fragment: MyChartWebViewFragment) {
        // These flags are set before super.onCreateView, so the location manager already treats
        // the workflow as active while the page loads.
        AppointmentLocationManager.setArrivalStatusPending(false)
        AppointmentLocationManager.setCheckInWorkflowActive(true)

        super.onCreateView(fragment)
    }

    override fun onWebViewStateChanged(fragment: MyChartWebViewFragment, state: String?) {
        val checkInData: CheckInData? = args.getParcelableCompat(BUNDLE_CHECKIN_DATA_KEY, CheckInData::class.java)

        // Kotlin's equals accepts a null receiver. A null state, an empty state and
        // SelfArrivalNotArrived all skip the whole block, including the super call.
        if (!state.equals(SELF_ARRIVAL_NOT_ARRIVED) && !state.isNullOrEmpty()) {
            // Any other non-empty state, such as an unrecognised string, counts as ERROR and
            // blocks the appointment from further prompts.
            val status: WPAPIAppointmentArrivalStatus = when (state) {
                SELF_ARRIVAL_SIGNED_IN -> WPAPIAppointmentArrivalStatus.SIGNED_IN
                SELF_ARRIVAL_CHECKED_IN -> WPAPIAppointmentArrivalStatus.CHECKED_IN
                else -> {
                    // Stop monitoring this appointment and block it from further arrival prompts
                    if (checkInData != null) {
                        AppointmentArrivalMonitoringManager.stopMonitoring(
                            fragment.context,
                            checkInData.appointmentId
                        )
                        // The stored set is read, the appointment id is added, and the set is
                        // written back so the block persists. An id that is already present leaves
                        // the set the same.
                        val arrivalBlacklist =
                            AppSettings.getStringSet("wp_arrival_blacklist")
                        arrivalBlacklist.add(checkInData.appointmentId)
                        AppSettings.putStringSet("wp_arrival_blacklist", arrivalBlacklist)
                    }
                    WPAPIAppointmentArrivalStatus.ERROR
                }
            }

            // If no delegate is registered, the status is not reported, but the broadcasts below
            // are still sent.
            val monitoringManager: AppointmentLocationManager.IAppointmentArrivalMonitoringManagerDelegate? =
                AppointmentLocationManager.getMonitoringDelegate()
            monitoringManager?.didFinishCheckInWorkflow(status)

            val context: Context? = fragment.context
            // A detached fragment has no context, and in that case both refresh broadcasts are
            // skipped.
            if (context != null) {
                BroadcastManager.sendLocalBroadcast(
                    context,
                    "epic.mychart.android.library.broadcast.AppointmentListFragment#ACTION_REFRESH_FUTURE_APPOINTMENTS"
                )

                BroadcastManager.sendLocalBroadcast(
                    context,
                    "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED"
                )
            }

            super.onWebViewStateChanged(fragment, state)
        }
    }

    override fun onWorkflowCompleteAndClose(fragment: MyChartWebViewFragment) {
        AppointmentLocationManager.onCheckInWorkflowClosed(fragment.context)

        super.onWorkflowCompleteAndClose(fragment)
    }

    override fun shouldOverrideAllowedPageLoad(
        fragment: MyChartWebViewFragment,
        uri: Uri?,
        wouldOverrideLoad: Boolean
    ): Boolean {
        // Each flag is null when uri is null and false when the parameter is missing. Only an
        // explicit true value takes a branch.
        val snoozeCancelled: Boolean? = uri?.getBooleanQueryParameter(PARAM_SNOOZE_CANCELED, false)

        val workflowCancelled: Boolean? = uri?.getBooleanQueryParameter(PARAM_WORKFLOW_CANCELED, false)

        val snoozed: Boolean? = uri?.getBooleanQueryParameter(PARAM_SNOOZED, false)

        val checkInData: CheckInData? = args.getParcelableCompat(BUNDLE_CHECKIN_DATA_KEY, CheckInData::class.java)

        // The flags are checked in the order snoozed, snoozeCancelled, workflowCancelled. The
        // first one that is true decides the result, and the method returns true without calling
        // super.
        if (snoozed == true) {
            if (checkInData != null) {
                AppointmentArrivalMonitoringManager.snoozeArrival(
                    fragment.context,
                    checkInData.appointmentKey
                )
            }
            // The activity finishes even when there is no CheckInData to snooze.
            fragment.activity?.finish()
            return true
        }

        if (snoozeCancelled == true) {
            val monitoringManager = AppointmentLocationManager.getMonitoringDelegate()
            monitoringManager?.didCancelCheckInWorkflow()

            if (checkInData != null) {
                AppointmentLocationManager.cancelSnooze(fragment.context, checkInData.appointmentId)
            }

            fragment.activity?.finish()
            return true
        }

        if (workflowCancelled == true) {
            val monitoringManager = AppointmentLocationManager.getMonitoringDelegate()
            monitoringManager?.didCancelCheckInWorkflow()

            fragment.activity?.finish()
            return true
        }

        // When no flag is set, the decision falls back to the base manager.
        return super.shouldOverrideAllowedPageLoad(fragment, uri, wouldOverrideLoad)
    }
}
