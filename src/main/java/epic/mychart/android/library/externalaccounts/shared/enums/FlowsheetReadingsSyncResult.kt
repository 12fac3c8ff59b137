package epic.mychart.android.library.externalaccounts.shared.enums

import android.content.Context
import epic.mychart.android.library.R

/**
 * The outcome of sending readings to the organization.
 */
enum class FlowsheetReadingsSyncResult {
    /** The readings were filed. */
    SUCCESS,
    /** The server refused the readings' values. */
    INVALID_DATA,
    /** The server could not be reached. */
    NETWORK_ERROR,
    /** The server failed to handle the readings. */
    SERVER_ERROR,
    /** The readings could not be sent for another reason. */
    UNKNOWN_ERROR;

    /** @return The message shown for a failed sync, or null for success. */
    fun getErrorMessage(context: Context): String? = when (this) {
        SUCCESS -> null
        INVALID_DATA -> context.getString(R.string.wp_background_sync_invalid_data_message)
        NETWORK_ERROR -> context.getString(R.string.wp_background_sync_network_error_message)
        SERVER_ERROR -> context.getString(R.string.wp_background_sync_server_error_message)
        UNKNOWN_ERROR -> context.getString(R.string.wp_background_sync_unknown_error_message)
    }
}
