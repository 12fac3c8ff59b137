package epic.mychart.android.library.api.enums

/**
 * The outcome of turning push notifications on or off.
 */
enum class WPAPISetPushNotificationsStatusResult {
    TURNED_ON,
    TURNED_OFF,
    FAILED_TO_TURN_ON,
    FAILED_TO_TURN_OFF,
    NOT_SUPPORTED
}
