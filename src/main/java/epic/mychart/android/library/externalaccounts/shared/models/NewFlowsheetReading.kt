/*
 * Holds one health reading and its metadata in a form Gson can serialize, with subclasses
 * supplying either a numeric or a string value. Most typed properties have a @Transient field for
 * code and a @SerializedName string or map field for the payload, and each setter updates both so
 * they stay in step. applyMetadata copies Health Connect record metadata into the strict and loose
 * metadata maps through the individual setters. The companion factories build a subclass instance,
 * always set the external source, and call the other setters only for arguments that are not null.
 */
package epic.mychart.android.library.externalaccounts.shared.models

import androidx.health.connect.client.records.metadata.Device
import androidx.health.connect.client.records.metadata.Metadata

import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import epic.mychart.android.library.externalaccounts.shared.enums.FlowsheetReadingUnit
import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues.DeviceType
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues.LooseMetadataKey
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues.NetworkType
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues.RecordingMethod
import epic.mychart.android.library.trackmyhealth.enums.MetadataValues.StrictMetadataKey
import epic.mychart.android.library.utilities.DateUtil

import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone

abstract class NewFlowsheetReading {

    @SerializedName("IsEdited") private var isEdited = false
    @SerializedName("Line") private var line: String? = null
    @SerializedName("Unit") private var unitString: String? = null

    /**
     * Serialized form of externalSource; it stays empty until setExternalSource runs, which both
     * factories always call.
     */
    @SerializedName("ExternalSource") private var sourceString: String = ""
    @Transient private var externalSource = FlowsheetReadingExternalSource.UNKNOWN

    @SerializedName("InstantTaken") private var dateString: String = ""
    @Transient private var date: Date? = null

    @SerializedName("DataType") private var typeString: String = ""
    /**
     * -1 means no data type was set; the factories leave it there when dataType is null, and
     * typeString then stays empty.
     */
    @Transient private var dataType: Int = -1
    @Transient private var unit: FlowsheetReadingUnit? = null
    @Transient private var device: Device? = null

    /**
     * Keys are StrictMetadataKey values turned into strings with toString, so a second put with
     * the same key replaces the earlier value.
     */
    @JsonAdapter(GsonUtil.ListToMapAdapter::class)
    @SerializedName("StrictMetadata") private var strictMetadata: HashMap<String, String> = HashMap()

    @JsonAdapter(GsonUtil.ListToMapAdapter::class)
    @SerializedName("LooseMetadata") private var looseMetadata: HashMap<String, String> = HashMap()

    // Getters and setters

    abstract fun setValue(value: Any)
    abstract fun getValue(): Any

    /**
     * Returns the transient date, which only setDate or setDateFromMillis fills in.
     */
    fun getDate(): Date? {
        return date
    }

    /**
     * A null id is ignored, and any UUID already stored is kept.
     */
    fun setUuid(uuid: String?) {
        if (uuid != null) {
            putStrictMetadata(StrictMetadataKey.UUID, uuid)
        }
    }

    open fun setExternalSource(value: FlowsheetReadingExternalSource) {
        externalSource = value
        sourceString = value.string
    }

    fun setDate(date: Date?) {
        this.date = date
        this.dateString = DateUtil.formatDate(null, date, DateUtil.DateFormatType.SERVER)
    }

    fun getDataType(): Int {
        return dataType
    }

    fun setDataType(type: Int) {
        dataType = type
        typeString = type.toString()
    }

    fun setOriginalSource(source: String?) {
        if (source != null) {
            putLooseMetadata(LooseMetadataKey.OriginalSource, source)
        }
    }

    fun getOriginalSource(): String? {
        return getLooseMetadata(LooseMetadataKey.OriginalSource)
    }

    fun setRecordingMethod(recordingMethod: Int?) {
        // Recording method codes as given by the Health Connect metadata
        when (recordingMethod) {
            1 -> {
                putLooseMetadata(LooseMetadataKey.RecordingMethod, RecordingMethod.ActivelyRecorded.toString())
            }
            2 -> {
                putLooseMetadata(LooseMetadataKey.RecordingMethod, RecordingMethod.AutomaticallyRecorded.toString())
            }
            // Code 3 goes to the strict map as ManuallyEntered rather than to the loose
            // RecordingMethod entry; null or any other code stores nothing.
            3 -> {
                putStrictMetadata(StrictMetadataKey.ManuallyEntered, "true")
            }
        }
    }

    /**
     * Stores the network choice as a loose NetworkType entry; for example, false becomes
     * WiFiAndCellular.
     */
    fun setWifiOnly(wifiOnly: Boolean) {
        this.wifiOnly = wifiOnly
        putLooseMetadata(LooseMetadataKey.NetworkType, (if (wifiOnly) NetworkType.WiFiOnly else NetworkType.WiFiAndCellular).toString())
    }

    @Transient private var wifiOnly: Boolean = true

    /**
     * Passing null clears the device field but leaves any manufacturer, model or type entries from
     * an earlier call in the loose map.
     */
    fun setDevice(device: Device?) {
        this.device = device
        device?.manufacturer?.let {
            putLooseMetadata(LooseMetadataKey.SourceDeviceManufacturer, it)
        }
        device?.model?.let {
            putLooseMetadata(LooseMetadataKey.SourceDeviceModel, it)
        }

        // Device type codes as given by the Health Connect device
        val deviceType: DeviceType? = when (device?.type) {
            1 -> DeviceType.Watch
            2 -> DeviceType.Phone
            3 -> DeviceType.Scale
            4 -> DeviceType.Ring
            5 -> DeviceType.HeadMounted
            6 -> DeviceType.FitnessBand
            7 -> DeviceType.ChestStrap
            8 -> DeviceType.SmartDisplay
            else -> null
        }
        // A missing or unmapped type code stores no type entry, so an entry from an earlier call
        // stays.
        if (deviceType != null) {
            putLooseMetadata(LooseMetadataKey.SourceDeviceType, deviceType.toString())
        }
    }

    /**
     * Null clears both the unit and its serialized string.
     */
    fun setUnit(unit: FlowsheetReadingUnit?) {
        this.unit = unit
        this.unitString = unit?.toString()
    }

    /**
     * The id goes to strict metadata and the origin package name to loose OriginalSource; each
     * setter writes its own keys, so no call overwrites another's entry.
     */
    fun applyMetadata(metadata: Metadata) {
        setUuid(metadata.id)
        setOriginalSource(metadata.dataOrigin.packageName)
        setRecordingMethod(metadata.recordingMethod)
        setDevice(metadata.device)
    }

    /**
     * Uses the default time zone. Seconds are always zeroed, and with aggregation hour and minute
     * are too, so 14:37:52 becomes 14:37:00, or 00:00:00 of the same local day when aggregated.
     * Milliseconds are zeroed as well.
     */
    fun setDateFromMillis(millis: Long, aggregation: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        if (aggregation) {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY))
            calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE))
        }
        // Truncation finishes before setDate, so dateString is formatted from the already rounded
        // time.
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND))
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND))
        setDate(calendar.time)
    }

    fun putAllStrictMetadata(metadata: HashMap<StrictMetadataKey, String>) {
        // Entries are copied one at a time through putStrictMetadata, so keys already present are
        // overwritten and keys missing from the argument are kept.
        for ((key, value) in metadata) {
            putStrictMetadata(key, value)
        }
    }

    fun putStrictMetadata(key: StrictMetadataKey, value: String) {
        strictMetadata[key.toString()] = value
    }

    fun putLooseMetadata(key: LooseMetadataKey, value: String) {
        looseMetadata[key.toString()] = value
    }

    /**
     * Returns null when the key has never been put.
     */
    fun getLooseMetadata(key: LooseMetadataKey): String? {
        return looseMetadata[key.toString()]
    }

    /**
     * Captured once at construction from the default zone, so a later change of the default zone
     * does not update it even if the date is set afterwards.
     */
    @SerializedName("TimeZone") private var timeZoneId: String
    init {
        timeZoneId = TimeZone.getDefault().id
    }

    companion object {
        @JvmStatic
        fun newNumericReading(value: Number, source: FlowsheetReadingExternalSource = FlowsheetReadingExternalSource.UNKNOWN, dataType: Int? = null, unit: FlowsheetReadingUnit? = null,
                              instant: Long? = null, aggregated: Boolean = false, originalSource: String? = null, wifiOnly: Boolean? = null): NewFlowsheetReading {
            // Any Number is widened to Double, so an Int 72 is stored as 72.0.
            var reading: NewFlowsheetReading = NewNumericReading(value.toDouble())
            reading.setExternalSource(source)
            if (dataType != null) {
                reading.setDataType(dataType)
            }
            if (unit != null) {
                reading.setUnit(unit)
            }
            // instant is epoch milliseconds and is truncated according to aggregated; without it,
            // date stays null and dateString stays empty.
            if (instant != null) {
                reading.setDateFromMillis(instant, aggregated)
            }
            if (originalSource != null) {
                reading.setOriginalSource(originalSource)
            }
            if (wifiOnly != null) {
                reading.setWifiOnly(wifiOnly)
            }
            return reading
        }

        @JvmStatic
        fun newStringReading(value: String, source: FlowsheetReadingExternalSource = FlowsheetReadingExternalSource.UNKNOWN, dataType: Int? = null, unit: FlowsheetReadingUnit? = null,
                             instant: Date? = null, originalSource: String? = null, wifiOnly: Boolean? = null): NewFlowsheetReading {
            var reading: NewFlowsheetReading = NewStringReading(value)
            reading.setExternalSource(source)
            if (dataType != null) {
                reading.setDataType(dataType)
            }
            if (unit != null) {
                reading.setUnit(unit)
            }
            if (instant != null) {
                // Unlike newNumericReading, the Date is stored as given with no truncation, so
                // seconds and milliseconds are kept.
                reading.setDate(instant)
            }
            if (originalSource != null) {
                reading.setOriginalSource(originalSource)
            }
            if (wifiOnly != null) {
                reading.setWifiOnly(wifiOnly)
            }
            return reading
        }
    }
}
