package epic.mychart.android.library.api.classes

import android.content.Context
import epic.mychart.android.library.api.interfaces.listeners.IWPPushNotificationsListener
import epic.mychart.android.library.utilities.PushNotificationUtil

/**
 * Public access to this device's push notification setting.
 */
object WPAPIPushNotifications {
    /** Asks whether push notifications are on; the answer goes to the listener. */
    @JvmStatic
    fun getPushNotificationsStatus(listener: IWPPushNotificationsListener) {
        PushNotificationUtil.getPushNotificationsStatus(listener)
    }

    /** Turns push notifications on or off; the outcome goes to the listener. */
    @JvmStatic
    fun setPushNotificationsStatus(context: Context?, listener: IWPPushNotificationsListener, status: Boolean) {
        PushNotificationUtil.setPushNotificationsStatus(context, listener, status)
    }
}
