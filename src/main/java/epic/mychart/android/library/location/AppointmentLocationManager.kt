package epic.mychart.android.library.location

import epic.mychart.android.library.utilities.AppSettings

/**
 * Keeps the state of appointment arrival (checking in on arrival at the appointment's location)
 * that outlives one screen.
 */
object AppointmentLocationManager {
    private const val KEY_ARRIVAL_STATUS_PENDING =
        "epic.mychart.android.library.location.AppointmentLocationManager#ARRIVAL_STATUS_PENDING"

    /**
     * Notes whether an appointment's arrival status is still waiting on the patient (a check-in
     * or scheduling workflow that changes it clears this when it ends).
     */
    @JvmStatic
    fun setArrivalStatusPending(pending: Boolean) {
        AppSettings.putBoolean(KEY_ARRIVAL_STATUS_PENDING, pending)
    }
}
