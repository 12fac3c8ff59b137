package epic.mychart.android.library.utilities

import android.content.Context
import android.graphics.Color
import android.widget.Toast
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R

/**
 * Helpers for how people and their notifications are shown.
 */
object NotificationHelper2 {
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
}
