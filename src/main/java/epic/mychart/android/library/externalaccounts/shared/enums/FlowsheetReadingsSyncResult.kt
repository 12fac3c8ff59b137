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
    /** The link to the organization is no longer valid. */
    NOT_LINKED,
    /** The readings could not be sent. */
    FAILED;

    /** @return The message shown for a failed sync, or null for success. */
    fun getErrorMessage(context: Context): String? = when (this) {
        SUCCESS -> null
        INVALID_DATA -> context.getString(R.string.wp_health_data_sync_invalid_data_message)
        NOT_LINKED -> context.getString(R.string.wp_health_data_sync_not_linked_message)
        FAILED -> context.getString(R.string.wp_health_data_sync_failed_message)
    }
}
