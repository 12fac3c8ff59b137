package epic.mychart.android.library.appointments.DisplayManagers

import android.content.Context
import androidx.annotation.StringRes
import epic.mychart.android.library.R
import epic.mychart.android.library.appointments.Models.Appointment
import epic.mychart.android.library.appointments.Models.JustScheduledDetails

/**
 * What the appointment screens say about appointments.
 */
object AppointmentDisplayManager {

    /** A text shown to the patient, read from a string resource. */
    class DisplayText(@StringRes private val resId: Int) {
        fun getText(context: Context): String = context.getString(resId)
    }

    /** The title and message that tell the patient how a scheduling flow ended. */
    class DisplayInfo(val title: DisplayText?, val message: DisplayText?)

    /**
     * Tells what the scheduling flow [details] describes: a request sent, or an appointment
     * scheduled directly ([forAlert] picks the wording of an alert dialog over that of a banner).
     * Nothing to say (null title and message) when nothing was just scheduled.
     */
    @JvmStatic
    fun getDisplayInfo(details: JustScheduledDetails, forAlert: Boolean): DisplayInfo {
        if (!details.justScheduled) {
            return DisplayInfo(null, null)
        }
        return when (details.mode) {
            JustScheduledDetails.ScheduleWebViewMode.ApptRequest -> DisplayInfo(
                DisplayText(R.string.wp_appointment_request_scheduled_success_title),
                DisplayText(R.string.wp_appointment_request_scheduled_success_message)
            )
            JustScheduledDetails.ScheduleWebViewMode.Schedule,
            JustScheduledDetails.ScheduleWebViewMode.Reschedule -> DisplayInfo(
                DisplayText(R.string.wp_appointment_direct_scheduled_success_title),
                DisplayText(
                    if (forAlert) R.string.wp_appointment_direct_scheduled_success_alert_message
                    else R.string.wp_appointment_direct_scheduled_success_message
                )
            )
            JustScheduledDetails.ScheduleWebViewMode.Unknown -> DisplayInfo(null, null)
        }
    }

    /** Whether the appointment's after-visit page shows its visit summary (one has been released). */
    @JvmStatic
    fun shouldShowVisitSummary(appointment: Appointment): Boolean = appointment.hasVisitSummary()
}
