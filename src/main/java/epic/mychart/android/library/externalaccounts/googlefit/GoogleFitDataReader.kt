/*
 * Fetches health data from the Google Fit aggregate endpoint and turns it into flowsheet readings.
 * For each enabled row that rowTypes maps, readData calls readRow, which posts one request
 * bucketed by day and flattens the response into (end time, values) pairs. readData then takes the
 * row's value index from each pair, builds readings, and posts a single callback to the main
 * thread.
 */
package epic.mychart.android.library.externalaccounts.googlefit

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.google.gson.Gson
import com.google.gson.JsonObject
import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingUnit
import epic.mychart.android.library.externalaccounts.shared.interfaces.HealthDataCallback
import epic.mychart.android.library.externalaccounts.shared.models.NewFlowsheetReading
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Reads the daily averages of the enabled flowsheet rows from the Google Fit REST API (the
 * aggregate endpoint) with the signed-in account's access token.
 */
object GoogleFitDataReader {
    private const val AGGREGATE_URL = "https://www.googleapis.com/fitness/v1/users/me/dataset:aggregate"

    /** Row -> (Google Fit data type, index of its daily average among the summary's values, unit). */
    private val rowTypes = mapOf(
        32000 to Triple("com.google.height", 0, FlowsheetReadingUnit.Meter),
        32001 to Triple("com.google.weight", 0, FlowsheetReadingUnit.Kilogram),
        32004 to Triple("com.google.body.fat.percentage", 0, FlowsheetReadingUnit.Percentage),
        32005 to Triple("com.google.heart_rate.bpm", 0, FlowsheetReadingUnit.BeatsPerMinute),
        32006 to Triple("com.google.body.temperature", 0, FlowsheetReadingUnit.DegreesCelsius),
        32007 to Triple("com.google.blood_pressure", 0, FlowsheetReadingUnit.MillimetersOfMercury),
        32008 to Triple("com.google.blood_pressure", 3, FlowsheetReadingUnit.MillimetersOfMercury),
        32010 to Triple("com.google.oxygen_saturation", 0, FlowsheetReadingUnit.Percentage),
        32012 to Triple("com.google.blood_glucose", 0, FlowsheetReadingUnit.MillimolesPerLiter)
    )

    /**
     * One shared thread for all calls, so overlapping readData calls run one after another.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * Reads the last [maxSyncDays] days of rows [enabledRows]; [callback] gets, on the main thread,
     * the readings (keyed by row; no reading details), or, when there are none or the read
     * failed, the outcome. Each reading carries Google Fit's own unit.
     */
    @JvmStatic
    fun readData(accessToken: String, maxSyncDays: Int, enabledRows: IntArray?, wifiOnly: Boolean, callback: HealthDataCallback) {
        // Created before the work is queued, so the callback always runs on the main thread and
        // never on the executor.
        val mainThread = Handler(Looper.getMainLooper())
        executor.execute {
            val readings = HashMap<Int, List<NewFlowsheetReading>>()
            val success = try {
                val end = System.currentTimeMillis()
                // The window is maxSyncDays days ending now; for example, 7 gives start = end -
                // 604,800,000 ms.
                val start = end - TimeUnit.DAYS.toMillis(maxSyncDays.toLong())
                // A null rows array reads nothing, counts as success and ends in onResult(true).
                for (row in enabledRows ?: IntArray(0)) {
                    // Rows with no mapping are skipped. 32007 and 32008 share the blood pressure
                    // type, so that type is requested once per row.
                    val (dataType, valueIndex, unit) = rowTypes[row] ?: continue
                    // A point whose values list is too short for the index gives no reading
                    // instead of failing.
                    val rowReadings = readRow(accessToken, dataType, start, end).mapNotNull { (time, values) ->
                        values.getOrNull(valueIndex)?.let {
                            NewFlowsheetReading.newNumericReading(it, FlowsheetReadingExternalSource.GOOGLE_FIT, row, unit,
                                time, aggregated = true, wifiOnly = wifiOnly)
                        }
                    }
                    // Rows with no readings are left out, so an empty map means nothing was found.
                    if (rowReadings.isNotEmpty()) readings[row] = rowReadings
                }
                true
            } catch (e: Exception) {
                // Any exception in any row, including the non-success check in readRow, makes the
                // whole read fail, even when earlier rows already had readings.
                false
            }
            mainThread.post {
                // Readings go to onDataRead with an empty details map. Otherwise onResult reports
                // true for a successful empty read and false for a failure.
                if (success && readings.isNotEmpty()) callback.onDataRead(readings, emptyMap()) else callback.onResult(success)
            }
        }
    }

    /** @return Each day's (end time in ms, summary values) of [dataType]. */
    private fun readRow(accessToken: String, dataType: String, start: Long, end: Long): List<Pair<Long, List<Double>>> {
        // Asks for one aggregate over dataType, split into one-day buckets (86,400,000 ms) from
        // start to end.
        val body = Gson().toJson(mapOf(
            "aggregateBy" to listOf(mapOf("dataTypeName" to dataType)),
            "bucketByTime" to mapOf("durationMillis" to TimeUnit.DAYS.toMillis(1)),
            "startTimeMillis" to start,
            "endTimeMillis" to end
        ))
        val request = Request.Builder().url(AGGREGATE_URL)
            .header("Authorization", "Bearer $accessToken")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // use closes the response even when check throws; the IllegalStateException from check
        // reaches readData's catch.
        val json = OkHttpClientSingleton.getClient().newCall(request).execute().use { response ->
            check(response.isSuccessful) { "Google Fit answered ${response.code}" }
            Gson().fromJson(response.body?.string(), JsonObject::class.java)
        }
        // A response with no bucket array gives an empty list. The points of every dataset in
        // every bucket are flattened, so a day with several points gives several pairs.
        return json.getAsJsonArray("bucket")?.flatMap { bucket ->
            bucket.asJsonObject.getAsJsonArray("dataset").flatMap { it.asJsonObject.getAsJsonArray("point") }
        }?.map { point ->
            val p = point.asJsonObject
            // Nanoseconds become milliseconds by integer division; for example, 2,500,000,000 ns
            // becomes 2,500 ms. A value without fpVal becomes 0.0, which keeps later values in
            // their positions so the row's index still lines up.
            p.get("endTimeNanos").asLong / 1_000_000 to p.getAsJsonArray("value").map { it.asJsonObject.get("fpVal")?.asDouble ?: 0.0 }
        } ?: emptyList()
    }
}
