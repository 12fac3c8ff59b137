package epic.mychart.android.library.location

import android.content.Context
import com.brivitra.patientengagement.core.utilities.EncryptionUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.appointments.Services.AppointmentService
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.LocationUtil
import java.util.Date

/**
 * Decides which of the appointments kept in [AppointmentArrivalRepository] are watched for the
 * patient's arrival.
 */
object AppointmentArrivalMonitoringManager : AppointmentLocationManager.IAppointmentArrivalMonitoringManagerDelegate {
    /** The CSNs of appointments that must not prompt for arrival again. */
    private const val KEY_ARRIVAL_BLACKLIST = "wp_arrival_blacklist"

    /** How long a snoozed arrival prompt is put off. */
    private const val SNOOZE_MILLIS = 15 * 60 * 1000L

    /**
     * The stored appointment whose arrival window is open now (the earliest one if several are),
     * leaving out blocked appointments; null when there is none.
     */
    @JvmStatic
    fun getMonitoredAppointment(context: Context): MonitoredForArrivalAppointment? {
        val blacklist = AppSettings.getStringSet(KEY_ARRIVAL_BLACKLIST)
        return AppointmentArrivalRepository.getInstance().getAllAppointments(context)
            .filterIsInstance<MonitoredForArrivalAppointment>()
            .filter { it.csn !in blacklist && it.isInArrivalWindow }
            .minByOrNull { it.arrivalWindowStartTime }
    }

    /**
     * Brings the watched appointments in line with the arrival setting: when arrival is not ready
     * (turned off, or a permission or device setting missing) none is watched any more; otherwise
     * appointments whose arrival window has ended, or that are blocked, are dropped.
     */
    @JvmStatic
    fun updateMonitoring(context: Context) {
        val repository = AppointmentArrivalRepository.getInstance()
        if (!LocationUtil.isArrivalReady(context)) {
            repository.popAllAppointments(context)
            return
        }
        val now = AppointmentService.getCurrentDate()
        val blacklist = AppSettings.getStringSet(KEY_ARRIVAL_BLACKLIST)
        repository.getAllAppointments(context)
            .filterIsInstance<MonitoredForArrivalAppointment>()
            .filter { it.csn in blacklist || it.arrivalWindowEndTime?.before(now) == true }
            .forEach { repository.removeAppointment(context, it) }
    }

    /** Stops watching the appointment with this CSN. */
    @JvmStatic
    fun stopMonitoring(context: Context?, appointmentId: String) {
        if (context == null) return
        val repository = AppointmentArrivalRepository.getInstance()
        repository.getAppointment(context, appointmentId, false)?.let { repository.removeAppointment(context, it) }
    }

    /** Puts off the arrival prompt of the appointment stored under [appointmentKey]. */
    @JvmStatic
    fun snoozeArrival(context: Context?, appointmentKey: String) {
        if (context == null) return
        val appointment = AppointmentArrivalRepository.getInstance().getAppointment(context, appointmentKey, true) ?: return
        setSnoozedUntil(context, appointment.csn, Date(AppointmentService.getCurrentDate().time + SNOOZE_MILLIS))
    }

    /** Notes in the appointment's tracker until when its arrival prompt is put off (null: not put off). */
    internal fun setSnoozedUntil(context: Context, csn: String, until: Date?) {
        val repository = AppointmentArrivalRepository.getInstance()
        val tracker = repository.getTracker(context, csn) ?: return
        tracker.snoozedUntil = until
        repository.saveTracker(context, csn, EncryptionUtil.scrambleAES(GsonUtil.getGson().toJson(tracker)))
    }

    /** A signed-in or checked-in appointment needs no more watching. */
    override fun didFinishCheckInWorkflow(status: WPAPIAppointmentArrivalStatus) {
        if (status == WPAPIAppointmentArrivalStatus.ERROR) return
        val context = AppContextHolder.getAppContext() ?: return
        getMonitoredAppointment(context)?.let { stopMonitoring(context, it.csn) }
    }

    override fun didCancelCheckInWorkflow() {
        AppointmentLocationManager.setCheckInWorkflowActive(false)
    }
}
