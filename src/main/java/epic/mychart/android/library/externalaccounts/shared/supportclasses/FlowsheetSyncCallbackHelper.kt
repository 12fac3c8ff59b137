package epic.mychart.android.library.externalaccounts.shared.supportclasses

import android.content.Context
import epic.mychart.android.library.R

/**
 * Texts for the outcome of a flowsheet reading sync.
 */
internal object FlowsheetSyncCallbackHelper {
    /** @return The text naming the flowsheet row (reading data type) a sync result is for. */
    fun getFlowsheetDescription(dataType: Int, context: Context): String =
        context.getString(R.string.wp_background_sync_error_data_type, dataType.toString())
}
