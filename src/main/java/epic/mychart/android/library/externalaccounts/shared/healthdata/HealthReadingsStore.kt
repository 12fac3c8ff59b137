package epic.mychart.android.library.externalaccounts.shared.healthdata

import android.content.Context
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitDataReader
import epic.mychart.android.library.externalaccounts.shared.interfaces.HealthDataCallback
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.externalaccounts.shared.supportclasses.ExternalAccountManager
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.utilities.AppSettings

/**
 * Reads a link's readings on request (Sync now on Health Links) and remembers, per link, when it
 * last synced and the time of the latest reading read for each row.
 */
object HealthReadingsStore {
    private const val PREFIX = "epic.mychart.android.library.healthdata.HealthReadingsStore#"

    /**
     * Reads rows [enabledRows] of link [linkedId] from Health Connect; [callback] hears as
     * [HealthConnectDataReader.readData] tells it. [syncFrequency] is how often the background
     * job syncs; a sync on request does not wait for it.
     */
    @JvmStatic
    fun sync(context: Context, orgId: String, linkedId: String, maxSyncDays: Int, enabledRows: IntArray?,
             syncFrequency: Int, wifiOnly: Boolean, callback: HealthDataCallback) {
        val units = ExternalAccountManager.getAccountInfo(FlowsheetReadingExternalSource.HEALTH_CONNECT)?.getRowNames() ?: emptyMap()
        HealthConnectDataReader.readData(context, orgId, linkedId, maxSyncDays, enabledRows, units, wifiOnly, recording(linkedId, callback))
    }

    /**
     * Reads rows [enabledRows] of link [linkedId] from Google Fit with the account's
     * [accessToken]; [callback] hears as for Health Connect.
     */
    @JvmStatic
    fun sync(context: Context, orgId: String, linkedId: String, accessToken: String, clientId: String, clientSecret: String,
             maxSyncDays: Int, enabledRows: IntArray?, syncFrequency: Int, wifiOnly: Boolean, callback: HealthDataCallback) {
        GoogleFitDataReader.readData(accessToken, maxSyncDays, enabledRows, wifiOnly, recording(linkedId, callback))
    }

    /** Notes the latest reading of each row read before [callback] hears of them. */
    private fun recording(linkedId: String, callback: HealthDataCallback) = object : HealthDataCallback {
        override fun onDataRead(readings: Map<Int, List<NewFlowsheetReading>>, readingDetails: Map<Int, String>) {
            for ((row, rowReadings) in readings) {
                val latest = rowReadings.mapNotNull { it.getDate()?.time }.maxOrNull() ?: continue
                if (latest > getLatestReadingTime(linkedId, row)) {
                    AppSettings.putString(PREFIX + "latest#" + linkedId + "#" + row, latest.toString())
                }
            }
            callback.onDataRead(readings, readingDetails)
        }

        override fun onResult(success: Boolean) = callback.onResult(success)
    }

    /** @return When the newest reading of row [rowId] read for link [linkedId] was taken; 0 when none was read. */
    @JvmStatic
    fun getLatestReadingTime(linkedId: String?, rowId: Int): Long =
        AppSettings.getString(PREFIX + "latest#" + linkedId + "#" + rowId)?.toLongOrNull() ?: 0L

    /** @return When link [linkedId] last had readings filed; 0 when never. */
    @JvmStatic
    fun getLastSyncTime(linkedId: String?): Long = AppSettings.getString(PREFIX + "lastsync#" + linkedId)?.toLongOrNull() ?: 0L

    @JvmStatic
    fun setLastSyncTime(linkedId: String, time: Long) {
        AppSettings.putString(PREFIX + "lastsync#" + linkedId, time.toString())
    }
}
