/*
 * Turns Health Connect records into flowsheet readings for a link. readData makes the client on
 * the calling thread, then, on an IO coroutine, calls readRow for each enabled row, which pages
 * through either the changes feed from the row's stored token or every record since the sync
 * window began. toReadings and the unit converters turn each record into NewFlowsheetReadings in
 * the row's filing unit. One callback call is posted to the main thread, with the readings and a
 * next changes token per row, which the caller keeps only once the organization files that row.
 */
package epic.mychart.android.library.externalaccounts.shared.healthdata

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.BloodGlucoseRecord
import androidx.health.connect.client.records.BloodPressureRecord
import androidx.health.connect.client.records.BodyFatRecord
import androidx.health.connect.client.records.BodyTemperatureRecord
import androidx.health.connect.client.records.HeartRateRecord
import androidx.health.connect.client.records.HeightRecord
import androidx.health.connect.client.records.LeanBodyMassRecord
import androidx.health.connect.client.records.OxygenSaturationRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.RespiratoryRateRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.time.TimeRangeFilter
import androidx.health.connect.client.units.BloodGlucose
import androidx.health.connect.client.units.Length
import androidx.health.connect.client.units.Mass
import androidx.health.connect.client.units.Temperature
import epic.mychart.android.library.externalaccounts.healthconnect.ChangeTokenStore
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingUnit
import epic.mychart.android.library.externalaccounts.shared.interfaces.HealthDataCallback
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reads the readings of the enabled flowsheet rows from Health Connect. A row read before is read
 * from its stored changes token (only what changed since); otherwise the last maxSyncDays days are
 * read.
 */
object HealthConnectDataReader {
    /**
     * With a SupervisorJob, one failed coroutine does not cancel the scope, so later readData
     * calls can still launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Makes the Health Connect client the rows are read from: the device's, unless a host sets its own. */
    @JvmStatic
    var clientFactory: (Context) -> HealthConnectClient = { HealthConnectClient.getOrCreate(it) }

    /**
     * Reads rows [enabledRows] for link [linkedId] in the background. [callback] gets, on the main
     * thread, the readings found, or (when there are none or the read failed) the outcome. [units] names the unit
     * the organization files each row in; [wifiOnly] is noted on each reading.
     */
    @JvmStatic
    fun readData(
        context: Context,
        orgId: String,
        linkedId: String,
        maxSyncDays: Int,
        enabledRows: IntArray?,
        units: Map<Int, String>,
        wifiOnly: Boolean,
        callback: HealthDataCallback
    ) {
        val mainThread = Handler(Looper.getMainLooper())
        // The client is made before launching, so a device without Health Connect hears
        // onResult(false) at once and no coroutine starts.
        val client = try {
            clientFactory(context.applicationContext)
        } catch (e: RuntimeException) {
            // Health Connect is not available on this device (IllegalStateException) or on this
            // Android version (UnsupportedOperationException).
            mainThread.post { callback.onResult(false) }
            return
        }
        // With null rows the loop does nothing, success stays true and readings is empty, so the
        // callback hears onResult(true).
        val rows = enabledRows ?: IntArray(0)
        scope.launch {
            val readings = HashMap<Int, List<NewFlowsheetReading>>()
            val changesTokens = HashMap<Int, String>()
            val success = try {
                // Tokens are loaded once for all rows; a row with no stored token gets null and is
                // read by time range instead.
                val storedTokens = ChangeTokenStore.getChangesTokens(linkedId, rows)
                // Only rows without a usable token use this window; with maxSyncDays 90 they read
                // records after now minus 90 days.
                val since = Instant.now().minus(maxSyncDays.toLong(), ChronoUnit.DAYS)
                for (row in rows) {
                    // A row with no Health Connect record type gets neither readings nor a token.
                    val recordType = DataTypeLabels.getRecordType(row) ?: continue
                    val (records, nextToken) = readRow(client, recordType, storedTokens[row], since)
                    // The converters below fall back to a default unit for any unit they do not
                    // list, null included.
                    val unit = FlowsheetReadingUnit.fromString(units[row])
                    val rowReadings = records.flatMap { toReadings(it, row, unit, wifiOnly) }
                    // Rows with no readings are left out of readings, but their token is still
                    // kept below, so changesTokens may have more keys than readings.
                    if (rowReadings.isNotEmpty()) {
                        readings[row] = rowReadings
                    }
                    changesTokens[row] = nextToken
                }
                // Any exception in any row fails the whole read, and readings gathered for earlier
                // rows are dropped.
                true
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled coroutine ends rather than reporting a
                // failed read.
                if (e is CancellationException) throw e
                false
            }
            mainThread.post {
                // Success with nothing new and failure both go to onResult, with true and false
                // respectively.
                if (success && readings.isNotEmpty()) {
                    callback.onDataRead(readings, changesTokens)
                } else {
                    callback.onResult(success)
                }
            }
        }
    }

    /** @return The records of [recordType] to send, and the changes token to read from next time. */
    private suspend fun readRow(
        client: HealthConnectClient,
        recordType: KClass<out Record>,
        changesToken: String?,
        since: Instant
    ): Pair<List<Record>, String> {
        if (changesToken != null) {
            val records = ArrayList<Record>()
            var token: String = changesToken
            do {
                val response = client.getChanges(token)
                // An expired token restarts the row as a first read: a time-range read since the
                // window start, with a fresh token.
                if (response.changesTokenExpired) {
                    return readRow(client, recordType, null, since)
                }
                // Only upserted records are kept; deletions in the feed are ignored.
                response.changes.filterIsInstance<UpsertionChange>()
                    .mapTo(records) { it.record }
                // Each page's next token is kept, so the token returned after the last page covers
                // every change read.
                token = response.nextChangesToken
            } while (response.hasMore)
            // The feed can hold records of other types, so only those of this row's type are
            // returned.
            return records.filter { recordType.isInstance(it) } to token
        }
        // The token is taken before reading, so nothing written meanwhile is missed.
        val nextToken = client.getChangesToken(ChangesTokenRequest(setOf(recordType)))
        val records = ArrayList<Record>()
        var pageToken: String? = null
        do {
            // ReadRecordsRequest needs a KClass of exactly Record's subtype, so the out-projected
            // type is cast.
            @Suppress("UNCHECKED_CAST")
            val response = client.readRecords(
                ReadRecordsRequest(recordType as KClass<Record>, TimeRangeFilter.after(since), pageToken = pageToken)
            )
            records.addAll(response.records)
            // A null page token means the last page was read.
            pageToken = response.pageToken
        } while (pageToken != null)
        return records to nextToken
    }

    /** @return The readings of flowsheet row [row] that [record] holds, in [unit] where the row has one. */
    private fun toReadings(record: Record, row: Int, unit: FlowsheetReadingUnit?, wifiOnly: Boolean): List<NewFlowsheetReading> {
        // Each record becomes (time, (value, unit)) pairs: heart rate gives one per sample,
        // unlisted record types give none.
        val values: List<Pair<Instant, Pair<Double, FlowsheetReadingUnit>>> = when (record) {
            is HeightRecord -> listOf(record.time to length(record.height, unit))
            is WeightRecord -> listOf(record.time to mass(record.weight, unit))
            is LeanBodyMassRecord -> listOf(record.time to mass(record.mass, unit))
            is BodyFatRecord -> listOf(record.time to (record.percentage.value to FlowsheetReadingUnit.Percentage))
            is HeartRateRecord -> record.samples.map { it.time to (it.beatsPerMinute.toDouble() to FlowsheetReadingUnit.BeatsPerMinute) }
            is BodyTemperatureRecord -> listOf(record.time to temperature(record.temperature, unit))
            is BloodPressureRecord -> {
                // Row 32008 takes the diastolic value and every other row the systolic, so one
                // pressure record can feed two rows.
                val pressure = if (row == 32008) record.diastolic else record.systolic
                listOf(record.time to (pressure.inMillimetersOfMercury to FlowsheetReadingUnit.MillimetersOfMercury))
            }
            is RespiratoryRateRecord -> listOf(record.time to (record.rate to FlowsheetReadingUnit.BreathsPerMinute))
            is OxygenSaturationRecord -> listOf(record.time to (record.percentage.value to FlowsheetReadingUnit.Percentage))
            is BloodGlucoseRecord -> listOf(record.time to glucose(record.level, unit))
            else -> emptyList()
        }
        // Each value is stamped with its time in epoch milliseconds and takes the record's
        // metadata.
        return values.map { (time, value) ->
            NewFlowsheetReading.newNumericReading(
                value.first,
                source = FlowsheetReadingExternalSource.HEALTH_CONNECT,
                dataType = row,
                unit = value.second,
                instant = time.toEpochMilli(),
                wifiOnly = wifiOnly
            ).apply { applyMetadata(record.metadata) }
        }
    }

    /**
     * A listed unit converts into that unit; anything else gives centimeters, e.g. a 1.8 m height
     * with no unit gives 180.0 Centimeter.
     */
    private fun length(length: Length, unit: FlowsheetReadingUnit?) = when (unit) {
        FlowsheetReadingUnit.Meter -> length.inMeters to unit
        FlowsheetReadingUnit.Inch -> length.inInches to unit
        FlowsheetReadingUnit.Foot -> length.inFeet to unit
        else -> length.inMeters * 100 to FlowsheetReadingUnit.Centimeter
    }

    /**
     * A 70 kg weight with Pound gives about 154.3 Pound; with any unlisted unit it gives 70.0
     * Kilogram.
     */
    private fun mass(mass: Mass, unit: FlowsheetReadingUnit?) = when (unit) {
        FlowsheetReadingUnit.Pound -> mass.inPounds to unit
        FlowsheetReadingUnit.Gram -> mass.inGrams to unit
        FlowsheetReadingUnit.Ounce -> mass.inOunces to unit
        else -> mass.inKilograms to FlowsheetReadingUnit.Kilogram
    }

    /**
     * 37 °C with DegreesFahrenheit gives 98.6; any other unit gives Celsius.
     */
    private fun temperature(temperature: Temperature, unit: FlowsheetReadingUnit?) = when (unit) {
        FlowsheetReadingUnit.DegreesFahrenheit -> temperature.inFahrenheit to unit
        else -> temperature.inCelsius to FlowsheetReadingUnit.DegreesCelsius
    }

    /**
     * Any unit other than millimoles per liter gives milligrams per deciliter.
     */
    private fun glucose(level: BloodGlucose, unit: FlowsheetReadingUnit?) = when (unit) {
        FlowsheetReadingUnit.MillimolesPerLiter -> level.inMillimolesPerLiter to unit
        else -> level.inMilligramsPerDeciliter to FlowsheetReadingUnit.MilligramsPerDeciliter
    }
}
