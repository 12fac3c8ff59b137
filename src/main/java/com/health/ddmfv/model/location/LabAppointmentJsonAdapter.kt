/*
 * Converts LabAppointment to and from a JSON object with Moshi. fromJson matches each key against
 * options, whose order fixes the indexes the when branches use. It reads values through one shared
 * string adapter and a boxed Boolean adapter, and toJson writes the four keys in that same order.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LabAppointmentJsonAdapter(moshi: Moshi) : JsonAdapter<LabAppointment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("typeId",
      "appointmentText", "isScheduleLabVisit", "schedulingUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "typeId")

    /**
     * javaObjectType requests the boxed Boolean type, so the adapter's type admits null like the
     * nullable property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isScheduleLabVisit")

    /**
     * 36 is the exact length: 21 characters of "GeneratedJsonAdapter(", 14 of "LabAppointment" and
     * 1 for ")".
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LabAppointment").append(')')
    }

    override fun fromJson(reader: JsonReader): LabAppointment? = reader.run {
        // A key absent from the input leaves its variable null, and a repeated key keeps the last
        // value read.
        var typeId: String? = null
        var appointmentText: String? = null
        var isScheduleLabVisit: Boolean? = null
        var schedulingUrl: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> typeId = nullableStringAdapter.fromJson(reader)
                1 -> appointmentText = nullableStringAdapter.fromJson(reader)
                2 -> isScheduleLabVisit = nullableBooleanAdapter.fromJson(reader)
                3 -> schedulingUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names outside options, and the name and its whole
                    // value are skipped, so unknown fields are ignored.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        LabAppointment(typeId = typeId, appointmentText = appointmentText,
            isScheduleLabVisit = isScheduleLabVisit, schedulingUrl = schedulingUrl)
    }

    override fun toJson(writer: JsonWriter, value_: LabAppointment?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("typeId")
        nullableStringAdapter.toJson(writer, value_.typeId)
        name("appointmentText")
        nullableStringAdapter.toJson(writer, value_.appointmentText)
        name("isScheduleLabVisit")
        nullableBooleanAdapter.toJson(writer, value_.isScheduleLabVisit)
        name("schedulingUrl")
        nullableStringAdapter.toJson(writer, value_.schedulingUrl)
        endObject()
    }
}
