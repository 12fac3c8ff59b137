package epic.mychart.android.library.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.deeplink.PushNotificationDeepLink
import org.json.JSONObject

/**
 * Posts the library's notifications on its own channel. Posting is skipped when the app may not
 * show notifications.
 *
 * Also holds helpers for how people and their notifications are shown.
 */
object NotificationHelper {
    private const val CHANNEL_ID = "epic.mychart.android.library.notifications"

    /** Intent extra naming the notification action the user chose. */
    const val EXTRA_NOTIFICATION_ACTION = "epic.mychart.android.library.utilities.NotificationHelper#ACTION"

    private const val DEFAULT_NOTIFICATION_ID = 50000

    /** @return The id of the library's notification channel, creating the channel when needed. */
    @JvmStatic
    fun getChannel(context: Context): String {
        val manager = context.getSystemService(NotificationManager::class.java)
        if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, MyChartManager.getApplicationName(context), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        return CHANNEL_ID
    }

    /** Shows a notification that opens [intent] when tapped. */
    @JvmStatic
    fun showNotification(context: Context, notificationId: Int, intent: Intent, flags: Int, title: String, message: String) {
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags or PendingIntent.FLAG_IMMUTABLE)
        post(context, notificationId, builder(context, getChannel(context), title, message).setContentIntent(pendingIntent))
    }

    /** Shows a notification that opens [intent] when tapped, or the app when there is none. */
    @JvmStatic
    fun showNotification(context: Context, title: String, message: String?, intent: Intent?) {
        val target = intent ?: MyChartManager.getLaunchIntent(context) ?: return
        showNotification(context, DEFAULT_NOTIFICATION_ID, target, PendingIntent.FLAG_UPDATE_CURRENT, title, message ?: "")
    }

    /** Shows a notification for a push message; tapping it opens the app with the message's data. */
    @JvmStatic
    fun showNotification(context: Context, channel: String, notificationId: Int, flags: Int, title: String, body: String, message: RemoteMessage) {
        val intent = MyChartManager.getLaunchIntent(context) ?: return
        message.data.forEach { (key, value) -> intent.putExtra(key, value) }
        val pendingIntent = PendingIntent.getActivity(context, notificationId, intent, flags or PendingIntent.FLAG_IMMUTABLE)
        post(context, notificationId, builder(context, channel, title, body).setContentIntent(pendingIntent))
    }

    /**
     * Shows a notification with one button per action (key to label). Each opens the app with
     * the action's key in [EXTRA_NOTIFICATION_ACTION].
     */
    @JvmStatic
    fun showNotificationWithActions(context: Context, message: String, title: String, actions: Map<String, String>) {
        val launchIntent = MyChartManager.getLaunchIntent(context) ?: return
        val builder = builder(context, getChannel(context), title, message)
            .setContentIntent(PendingIntent.getActivity(context, DEFAULT_NOTIFICATION_ID, launchIntent, PendingIntent.FLAG_IMMUTABLE))
        actions.entries.forEachIndexed { index, (key, label) ->
            val actionIntent = Intent(launchIntent).putExtra(EXTRA_NOTIFICATION_ACTION, key)
            val pendingIntent = PendingIntent.getActivity(
                context, DEFAULT_NOTIFICATION_ID + 1 + index, actionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            builder.addAction(0, label, pendingIntent)
        }
        post(context, DEFAULT_NOTIFICATION_ID, builder)
    }

    /** Splits a push payload's customer ID at its dashes: "1-1-123" gives 1, 1 and 123. */
    @JvmStatic
    fun parseCustomerId(customerId: String): List<String> = customerId.split("-", limit = 3)

    /**
     * The link details a push payload carries itself: its "deeplink" url, its "focusWPR" person
     * and its "flagged" mark. Null when the payload names neither a link nor a person.
     */
    @JvmStatic
    fun getPushLinkInfo(payload: JSONObject): PushNotificationDeepLink.PushLinkInfo? {
        val deepLinkUrl = payload.optString("deeplink")
        val focusWpr = payload.optString("focusWPR")
        if (deepLinkUrl.isBlank() && focusWpr.isBlank()) {
            return null
        }
        return PushNotificationDeepLink.PushLinkInfo(deepLinkUrl, focusWpr, payload.optBoolean("flagged", false))
    }

    /**
     * @return The color that stands for the account: the same account ID always gives the same
     * color, and different accounts are spread over the color wheel.
     */
    @JvmStatic
    fun getColorForAccount(context: Context, accountId: String): Int {
        val hue = Math.floorMod(accountId.hashCode(), 360).toFloat()
        return Color.HSVToColor(floatArrayOf(hue, 0.65f, 0.75f))
    }

    /** Tells the user that this device's push notification setting could not be changed. */
    @JvmStatic
    fun showUpdateFailedMessage(context: Context) {
        Toast.makeText(context, R.string.wp_account_settings_push_registration_failed_message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Tells the screens that show this device's notification settings (account settings) that the
     * device was updated, so they load its settings again.
     */
    @JvmStatic
    fun refreshNotification(context: Context) {
        BroadcastManager.sendLocalBroadcast(context, IMyChartRefComponentAPI.ACTION_REFRESH_ACCOUNT_SETTINGS)
    }

    private fun builder(context: Context, channel: String, title: String, message: String): NotificationCompat.Builder =
        NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.wp_icon_notifications)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)

    private fun post(context: Context, notificationId: Int, builder: NotificationCompat.Builder) {
        val manager = NotificationManagerCompat.from(context)
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(notificationId, builder.build())
            } catch (e: SecurityException) {
                // The notification permission was withdrawn.
            }
        }
    }
}
