package epic.mychart.android.library.pushnotifications

import android.app.PendingIntent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.accountsettings.AccountSettingsFeatures
import epic.mychart.android.library.accountsettings.Device
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.CurrentDeviceStore
import epic.mychart.android.library.utilities.NotificationHelper
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * The library's messaging service. Each push message is put into the notification bar; tapping it
 * opens the app with the message's data, whose deep link the app's home screen runs. A new messaging token is registered with the organization
 * while this device has push notifications on.
 */
open class CustomFcmListenerService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A data message carries its text as "title" and "body" data entries.
        val title = remoteMessage.notification?.title ?: remoteMessage.data["title"] ?: MyChartManager.getApplicationName(this)
        val body = remoteMessage.notification?.body ?: remoteMessage.data["body"] ?: ""
        NotificationHelper.showNotification(
            this,
            NotificationHelper.getChannel(this),
            nextNotificationId.getAndIncrement(),
            PendingIntent.FLAG_UPDATE_CURRENT,
            title,
            body,
            remoteMessage
        )
    }

    override fun onNewToken(token: String) {
        if (CurrentDeviceStore.getPnStatus() == Device.PnStatus.ON) {
            AccountSettingsFeatures.registerDevice(this, false) {}
        }
    }

    /** @return A message's "payload" entry read as a JSON object; throws when it is not one. */
    fun getJsonObjectPayload(payload: String): JSONObject = JSONObject(payload)

    private companion object {
        /**
         * Each message gets its own id, so it keeps its own notification and its own tap. The ids
         * count on from the second the process started, so they differ from an earlier run's too.
         */
        val nextNotificationId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }
}
