package epic.mychart.android.library.location

import android.content.Context
import epic.mychart.android.library.appointments.Services.AppointmentService
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.LocationUtil

/**
 * Decides which of the appointments kept in [AppointmentArrivalRepository] are watched for the
 * patient's arrival.
 */
object AppointmentArrivalMonitoringManager {
    /** The CSNs of appointments that must not prompt for arrival again. */
    private const val KEY_ARRIVAL_BLACKLIST = "wp_arrival_blacklist"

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
}
