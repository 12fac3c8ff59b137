package epic.mychart.android.library.externalaccounts.shared.enums

import android.content.Context
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager

/**
 * The outcome of sending readings to the organization.
 */
enum class FlowsheetReadingsSyncResult {
    /** The readings were filed. */
    SUCCESS,
    /** Some rows' readings were filed, others not. */
    PARTIAL_SUCCESS,
    /** The server refused the readings' values. */
    INVALID_DATA,
    /** The link was removed (from another device): nothing more syncs through it. */
    DISCONNECTED,
    /** The organization no longer takes readings from this version of the app. */
    BAD_VERSION,
    /** The server could not be reached in time. */
    TIMEOUT,
    /** The readings could not be sent for another reason. */
    FAILURE;

    /** @return The message shown for a failed sync, or null for success. */
    fun getErrorMessage(context: Context): String? = when (this) {
        SUCCESS -> null
        PARTIAL_SUCCESS -> context.getString(R.string.wp_background_sync_partial_success_message, MyChartManager.getApplicationName(context))
        INVALID_DATA -> context.getString(R.string.wp_background_sync_invalid_data_message)
        BAD_VERSION -> context.getString(R.string.wp_background_sync_upgrade_message, MyChartManager.getApplicationName(context))
        TIMEOUT -> context.getString(R.string.wp_background_sync_network_error_message)
        DISCONNECTED, FAILURE -> context.getString(R.string.wp_background_sync_unknown_error_message)
    }
}
