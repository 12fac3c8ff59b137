package epic.mychart.android.library.location

import android.content.Context
import android.content.Intent
import android.location.Location
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.google.android.gms.common.api.ResolvableApiException
import epic.mychart.android.library.api.enums.WPAPIAppointmentArrivalStatus
import epic.mychart.android.library.appointments.Services.AppointmentService
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.AccessResult
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.location.interfaces.LocationCallback
import epic.mychart.android.library.location.models.CheckInData
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.LocationUtil

/**
 * Keeps the state of appointment arrival (checking in on arrival at the appointment's location)
 * that outlives one screen.
 */
object AppointmentLocationManager {
    private const val KEY_ARRIVAL_STATUS_PENDING =
        "epic.mychart.android.library.location.AppointmentLocationManager#ARRIVAL_STATUS_PENDING"
    private const val ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED =
        "epic.mychart.android.library.broadcast.AppointmentLocationManager#ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED"

    /** Told how an arrival check-in workflow ended. */
    interface IAppointmentArrivalMonitoringManagerDelegate {
        fun didFinishCheckInWorkflow(status: WPAPIAppointmentArrivalStatus)

        fun didCancelCheckInWorkflow()
    }

    /** Whether the patient is in the arrival check-in workflow now. */
    private var checkInWorkflowActive = false

    /**
     * Notes whether an appointment's arrival status is still waiting on the patient (a check-in
     * or scheduling workflow that changes it clears this when it ends).
     */
    @JvmStatic
    fun setArrivalStatusPending(pending: Boolean) {
        AppSettings.putBoolean(KEY_ARRIVAL_STATUS_PENDING, pending)
    }

    /**
     * Whether the signed-in user can check in on arrival here: someone must be signed in, one of
     * the user's patients must have the arrival security, the patient must have turned arrival on,
     * and the device must grant what it needs (location, exact alarms and, where the organization
     * uses beacons, Bluetooth).
     */
    @JvmStatic
    fun canCheckInUsingLocation(context: Context): AccessResult = when {
        WPUser.getCurrentUser() == null -> AccessResult.NOT_AUTHENTICATED
        !LocationUtil.hasMonitoredAppointment() -> AccessResult.MISSING_SECURITY
        !LocationUtil.isBackgroundLocationFlagSet() -> AccessResult.FEATURE_SETTING_DISABLED
        !LocationUtil.isArrivalReady(context) -> AccessResult.MISSING_APP_PERMISSION
        else -> AccessResult.ACCESS_ALLOWED
    }

    /**
     * What location tracking does with each position: once the device is inside the region of the
     * appointment watched now, the arrival is noted as pending and broadcast.
     */
    @JvmStatic
    fun getTrackingConfiguration(context: Context): LocationCallback {
        val appContext = context.applicationContext
        return object : LocationCallback {
            override fun onLocationUpdated(location: Location?) {
                // No second arrival while the patient is checking in, or has put the prompt off.
                if (location == null || checkInWorkflowActive) return
                val appointment = AppointmentArrivalMonitoringManager.getMonitoredAppointment(appContext) ?: return
                val region = appointment.geofence ?: return
                val snoozedUntil = AppointmentArrivalRepository.getInstance().getTracker(appContext, appointment.csn)?.snoozedUntil
                if (snoozedUntil?.after(AppointmentService.getCurrentDate()) == true) return
                val distance = FloatArray(1)
                Location.distanceBetween(location.latitude, location.longitude, region.latitude, region.longitude, distance)
                if (distance[0] <= region.radius) {
                    setArrivalStatusPending(true)
                    BroadcastManager.sendLocalBroadcast(appContext, ACTION_APPOINTMENT_ARRIVAL_STATUS_CHANGED)
                    makeCheckInIntent(appContext, appointment)?.let { appContext.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
                }
            }

            override fun onLocationSettingsSatisfied() {}

            override fun onResolutionRequired(exception: ResolvableApiException) {}

            override fun onLocationSettingsUnavailable() {}
        }
    }

    /**
     * The check-in page of [appointment] for its patient, run by [AppointmentArrivalWebViewManager];
     * null when that patient is not signed in.
     */
    private fun makeCheckInIntent(context: Context, appointment: MonitoredForArrivalAppointment): Intent? {
        val patientContext = WPUser.getPatientContext(appointment.patientIndex) ?: return null
        val webArgs = MyChartWebArgs(patientContext, patientContext, DeepLinkFeatureIdentifier.APPOINTMENT_ARRIVAL_CHECKIN.featureString,
            arrayListOf(Parameter("csn", appointment.csn)))
        val manager = AppointmentArrivalWebViewManager(CheckInData(appointment.csn, appointment.storageKey))
        val fragment = MyChartWebViewFragment.newInstance(webArgs, manager, null, MyChartWebViewFragment.ButtonStyle.CLOSE)
        return ComponentActivity.makeIntent(context, fragment)
    }

    /**
     * Stops watching for arrival: no stored appointment is watched any more. [onStopped] runs
     * afterwards.
     */
    @JvmStatic
    fun stopTracking(context: Context, onStopped: Runnable?) {
        AppointmentArrivalRepository.getInstance().popAllAppointments(context)
        onStopped?.run()
    }

    @JvmStatic
    fun setCheckInWorkflowActive(active: Boolean) {
        checkInWorkflowActive = active
    }

    /** The arrival monitoring, which is told how each check-in workflow ends. */
    @JvmStatic
    fun getMonitoringDelegate(): IAppointmentArrivalMonitoringManagerDelegate = AppointmentArrivalMonitoringManager

    /** The check-in workflow has closed: arrival is watched for again, with the monitoring brought up to date. */
    @JvmStatic
    fun onCheckInWorkflowClosed(context: Context?) {
        checkInWorkflowActive = false
        context?.let { AppointmentArrivalMonitoringManager.updateMonitoring(it) }
    }

    /** The arrival prompt of the appointment with this CSN is no longer put off. */
    @JvmStatic
    fun cancelSnooze(context: Context?, appointmentId: String) {
        context?.let { AppointmentArrivalMonitoringManager.setSnoozedUntil(it, appointmentId, null) }
    }
}
