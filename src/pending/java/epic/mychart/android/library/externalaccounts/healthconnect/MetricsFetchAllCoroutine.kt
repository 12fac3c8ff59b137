/*
 * Starts one child coroutine per requested data type to read it from Health Connect, turn the
 * result into a summary value and stage new records for upload. Types that have an aggregate
 * metric are read with aggregation, and the rest are read by days or by record. Every job writes
 * into the shared pendingRecords map and appends itself to jobs. The function then suspends until
 * every job in that list has finished.
 */
package epic.mychart.android.library.externalaccounts.healthconnect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import epic.mychart.android.library.externalaccounts.shared.healthdata.HealthReadingsStore
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels
import epic.mychart.android.library.utilities.AppSettings
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fetchAllMetrics(
    types: IntArray,
    labels: Map<Int, String>,
    patientId: String,
    jobs: ArrayList<Job>,
    healthConnectClient: HealthConnectClient,
    timeZoneCache: HashMap<Int, Any?>,
    daysBack: Int,
    context: Context,
    accountDescription: String,
    unitLabels: Map<Int, String>,
    isFirstSync: Boolean,
    pendingRecords: MutableMap<Int, List<*>>
) {
    for (typeId in types) {
        val cachedLabel = labels[typeId]
        // An id with no record type is skipped before any job starts, so it adds nothing to jobs
        // or pendingRecords.
        val recordType = DataTypeLabels.dataTypeFor(typeId) ?: continue
        // The previous value is read once before launching and is handed, together with
        // isFirstSync, to the value computation.
        val storedValue = HealthReadingsStore.lastValue(patientId, typeId)

        // Each type gets its own list, which the compute call fills. A non-empty list is what
        // marks the type as having new data.
        val historicalRecords = ArrayList<Any?>()
        val aggregateMetric = DataTypeLabels.metricFor(typeId)

        if (aggregateMetric != null) {
            val aggregateJob = launch {
                val result = try {
                    // A non-blank cached label means records are read under that label and
                    // aggregated. A null or blank label falls back to an aggregate over daysBack
                    // days.
                    if (!cachedLabel.isNullOrBlank()) {
                        val records = HealthConnectUtils.fetchRecords(recordType, typeId, healthConnectClient, cachedLabel, timeZoneCache)
                        HealthConnectUtils.readAggregates(records, aggregateMetric, healthConnectClient)
                    } else {
                        HealthConnectUtils.fetchAggregate(aggregateMetric, recordType, typeId, daysBack, healthConnectClient, timeZoneCache)
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancelling the scope stops the job instead
                    // of being handled as a fetch error.
                    if (e is CancellationException) throw e
                    HealthConnectUtils.handleFetchError(context, e, accountDescription, typeId, patientId)
                } ?: return@launch
                val value = HealthConnectUtils.computeValue(result, aggregateMetric, recordType, typeId, unitLabels[typeId], historicalRecords, storedValue, isFirstSync)
                // The store, the setting flag and pendingRecords change only when new records were
                // collected, so a type with nothing new keeps its earlier saved value.
                if (historicalRecords.isNotEmpty()) {
                    pendingRecords[typeId] = historicalRecords
                    HealthReadingsStore.save(patientId, typeId, value)
                    AppSettings.setFlag(HealthConnectUtils.settingKey(patientId, typeId), false)
                }
            }
            jobs.add(aggregateJob)
        } else {
            // Types without an aggregate metric are read without aggregation
            val fallbackJob = launch {
                val result = try {
                    if (!cachedLabel.isNullOrBlank()) {
                        HealthConnectUtils.fetchRecords(recordType, typeId, healthConnectClient, cachedLabel, timeZoneCache)
                    } else {
                        // Without a label, the read is grouped by days over daysBack, since there
                        // is no aggregate metric to apply.
                        HealthConnectUtils.fetchAggregateByDays(daysBack, recordType, typeId, healthConnectClient, timeZoneCache)
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    HealthConnectUtils.handleFallbackError(context, e, accountDescription, typeId, patientId)
                } ?: return@launch
                val value = HealthConnectUtils.computeFallbackValue(result, typeId, unitLabels[typeId], historicalRecords, storedValue, isFirstSync)
                if (historicalRecords.isNotEmpty()) {
                    pendingRecords[typeId] = historicalRecords
                    HealthReadingsStore.save(patientId, typeId, value)
                    AppSettings.setFlag(HealthConnectUtils.settingKey(patientId, typeId), false)
                }
            }
            jobs.add(fallbackJob)
        }
    }
    // joinAll waits on every job in the list, including any the caller added before this call.
    jobs.joinAll()
}
