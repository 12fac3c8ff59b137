package epic.mychart.android.library.utilities

import android.content.Context
import android.graphics.Color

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
}
