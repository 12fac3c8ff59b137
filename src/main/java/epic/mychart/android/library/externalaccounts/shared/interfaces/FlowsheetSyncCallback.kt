package epic.mychart.android.library.externalaccounts.shared.interfaces

import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult

/**
 * Told the outcome of sending readings, for each flowsheet row (data type) sent.
 */
interface FlowsheetSyncCallback {
    fun onSyncCompleted(resultMap: Map<Int, FlowsheetReadingsSyncResult>)
}
