package epic.mychart.android.library.api.enums

/**
 * Whether push notifications are on for this device.
 */
enum class WPAPIPushNotificationsStatus {
    ON,
    OFF,
    NOT_SUPPORTED
}
