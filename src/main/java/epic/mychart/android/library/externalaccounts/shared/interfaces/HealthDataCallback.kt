package epic.mychart.android.library.externalaccounts.shared.interfaces

import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading

/**
 * Told what a read of health data found.
 */
interface HealthDataCallback {
    /**
     * @param readings The new readings, keyed by flowsheet row (the reading data type).
     * @param readingDetails For each row read, the changes token to read from next time, once the
     * readings are filed.
     */
    fun onDataRead(readings: Map<Int, List<NewFlowsheetReading>>, readingDetails: Map<Int, String>)

    /** Called instead of [onDataRead] when no new readings were read: false when the data could not be read. */
    fun onResult(success: Boolean)
}
