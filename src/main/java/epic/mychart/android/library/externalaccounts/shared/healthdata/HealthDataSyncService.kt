package epic.mychart.android.library.externalaccounts.shared.healthdata

import android.app.job.JobParameters
import android.app.job.JobService
import epic.mychart.android.library.externalaccounts.healthconnect.ChangeTokenStore
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingsSyncResult
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource

/**
 * The background service JobScheduler starts for the periodic health data sync job that
 * [HealthDataJobScheduler] schedules.
 */
class HealthDataSyncService : JobService() {
    /** Starts a sync of the scheduled job's data; the job runs until the sync has sent its readings. */
    override fun onStartJob(params: JobParameters): Boolean =
        HealthDataJobScheduler(this).syncHealthConnectData(this) { jobFinished(params, false) }

    /** A stopped run is tried again. */
    override fun onStopJob(params: JobParameters): Boolean = true

    companion object {
        /**
         * Handles the organization's answer to uploaded readings: for each row it filed, the
         * changes token in [readingDetails] is kept (Health Connect), so the next sync reads only
         * what changed after those readings.
         *
         * @return SUCCESS when every row was filed (also when none was sent), PARTIAL_SUCCESS when some were, else the first row's result. A sync that filed any row is the link's last sync.
         */
        @JvmStatic
        fun handleUploadResponse(
            response: Map<Int, FlowsheetReadingsSyncResult>,
            readingDetails: Map<Int, String>,
            linkedId: String,
            source: FlowsheetReadingExternalSource
        ): FlowsheetReadingsSyncResult {
            if (source == FlowsheetReadingExternalSource.HEALTH_CONNECT) {
                for ((row, result) in response) {
                    val changesToken = readingDetails[row]
                    if (result == FlowsheetReadingsSyncResult.SUCCESS && changesToken != null) {
                        ChangeTokenStore.saveChange(linkedId, row, changesToken)
                    }
                }
            }
            val filed = response.values.count { it == FlowsheetReadingsSyncResult.SUCCESS }
            if (filed > 0) {
                HealthReadingsStore.setLastSyncTime(linkedId, System.currentTimeMillis())
            }
            return when {
                filed == response.size -> FlowsheetReadingsSyncResult.SUCCESS
                filed > 0 -> FlowsheetReadingsSyncResult.PARTIAL_SUCCESS
                else -> response.values.first()
            }
        }
    }
}
