package epic.mychart.android.library.externalaccounts.shared.supportclasses

import android.content.Context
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
import epic.mychart.android.library.R
import epic.mychart.android.library.externalaccounts.googlefit.GoogleFitScope
import kotlin.reflect.KClass

/**
 * What each flowsheet row (reading data type) of outside health data is: its name, its Health
 * Connect record type and its Google Fit scope. The row numbers are the data types the Bluetooth
 * observation types map to.
 */
object DataTypeLabels {
    private class DataType(val label: Int, val recordType: KClass<out Record>, val scope: GoogleFitScope)

    private val dataTypes = mapOf(
        32000 to DataType(R.string.wp_trackmyhealth_link_row_name_height, HeightRecord::class, GoogleFitScope.BODY),
        32001 to DataType(R.string.wp_trackmyhealth_link_row_name_weight, WeightRecord::class, GoogleFitScope.BODY),
        32002 to DataType(R.string.wp_trackmyhealth_link_row_name_lean_body_mass, LeanBodyMassRecord::class, GoogleFitScope.BODY),
        32004 to DataType(R.string.wp_trackmyhealth_link_row_name_body_fat_percentage, BodyFatRecord::class, GoogleFitScope.BODY),
        32005 to DataType(R.string.wp_trackmyhealth_link_row_name_pulse, HeartRateRecord::class, GoogleFitScope.HEART_RATE),
        32006 to DataType(R.string.wp_trackmyhealth_link_row_name_body_temperature, BodyTemperatureRecord::class, GoogleFitScope.BODY_TEMPERATURE),
        32007 to DataType(R.string.wp_trackmyhealth_link_row_name_blood_pressure_systolic, BloodPressureRecord::class, GoogleFitScope.BLOOD_PRESSURE),
        32008 to DataType(R.string.wp_trackmyhealth_link_row_name_blood_pressure_diastolic, BloodPressureRecord::class, GoogleFitScope.BLOOD_PRESSURE),
        32009 to DataType(R.string.wp_trackmyhealth_link_row_name_respiratory_rate, RespiratoryRateRecord::class, GoogleFitScope.RESPIRATORY_RATE),
        32010 to DataType(R.string.wp_trackmyhealth_link_row_name_oxygen_saturation, OxygenSaturationRecord::class, GoogleFitScope.OXYGEN_SATURATION),
        32012 to DataType(R.string.wp_trackmyhealth_link_row_name_blood_glucose, BloodGlucoseRecord::class, GoogleFitScope.BLOOD_GLUCOSE)
    )

    /** @return The Health Connect record type row [rowId] is read from, or null when none is. */
    @JvmStatic
    fun getRecordType(rowId: Int): KClass<out Record>? = dataTypes[rowId]?.recordType

    /** @return The Google Fit scope row [rowId] needs, or null when Google Fit has none. */
    @JvmStatic
    fun getGoogleFitScope(rowId: Int): GoogleFitScope? = dataTypes[rowId]?.scope

    /** @return The name of row [rowId]; its number for a row this app does not know. */
    @JvmStatic
    fun getLabel(rowId: Int, context: Context): String =
        dataTypes[rowId]?.let { context.getString(it.label) } ?: rowId.toString()

    /** @return The icon of row [rowId]'s cell on Health Links; 0 for a row this app does not know. */
    @JvmStatic
    fun getIconResId(rowId: Int): Int = if (dataTypes.containsKey(rowId)) R.drawable.wp_health_links_row else 0

    /** @return Where row [rowId] is listed: rows are listed by name. */
    @JvmStatic
    fun sortOrder(rowId: Int, context: Context): String = getLabel(rowId, context)
}
