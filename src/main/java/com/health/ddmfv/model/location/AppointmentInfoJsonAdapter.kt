/*
 * Converts AppointmentInfo to and from a JSON object with Moshi. fromJson matches each key against
 * a fixed name list, fills local variables and builds the object only after the closing brace.
 * toJson writes all four keys in a fixed order. The three string fields share one adapter, and the
 * flag uses a boxed Boolean adapter; both come from the Moshi instance passed at construction.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppointmentInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentInfo>() {
    
    /**
     * selectName returns a key's position in this list, so the branch indexes 0 to 3 in fromJson
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentTypeId", 
        "appointmentText", "isScheduleLabVisit", "schedulingUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appointmentTypeId")
    /**
     * javaObjectType requests the boxed Boolean rather than the primitive, so the adapter's type
     * can carry null like the field.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isScheduleLabVisit")

    override fun fromJson(reader: JsonReader): AppointmentInfo {
        var appointmentTypeId: String? = null
        var appointmentText: String? = null
        var isScheduleLabVisit: Boolean? = null
        var schedulingUrl: String? = null
        reader.beginObject()
        // A key absent from the JSON leaves its field null, and a repeated key overwrites the
        // earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> appointmentTypeId = nullableStringAdapter.fromJson(reader)
                1 -> appointmentText = nullableStringAdapter.fromJson(reader)
                2 -> isScheduleLabVisit = nullableBooleanAdapter.fromJson(reader)
                3 -> schedulingUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AppointmentInfo(
                appointmentTypeId = appointmentTypeId,
                appointmentText = appointmentText,
                isScheduleLabVisit = isScheduleLabVisit,
                schedulingUrl = schedulingUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppointmentInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointmentTypeId")
        nullableStringAdapter.toJson(writer, value_.appointmentTypeId)
        writer.name("appointmentText")
        nullableStringAdapter.toJson(writer, value_.appointmentText)
        writer.name("isScheduleLabVisit")
        nullableBooleanAdapter.toJson(writer, value_.isScheduleLabVisit)
        writer.name("schedulingUrl")
        nullableStringAdapter.toJson(writer, value_.schedulingUrl)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 37 is the label's exact length: 21 characters for the prefix with its opening
        // parenthesis, 15 for the class name and 1 for the closing parenthesis.
        return StringBuilder(37).append("GeneratedJsonAdapter(AppointmentInfo)")
                .toString()
    }
}
