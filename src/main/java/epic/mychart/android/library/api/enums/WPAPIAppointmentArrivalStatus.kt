package epic.mychart.android.library.api.enums

/**
 * The arrival state of an appointment.
 */
enum class WPAPIAppointmentArrivalStatus {
    SIGNED_IN,
    CHECKED_IN,
    ERROR
}
