/*
 * Reads and writes AdditionalLabInfo as a JSON object with four keys. It uses one nullable-string
 * adapter for the three text fields and a nullable-Boolean adapter for isScheduleLabVisit.
 * fromJson gathers the known keys into locals that start as null and skips any others. Since every
 * property is nullable and has no default, it can always call the constructor directly, with no
 * mask or reflection.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdditionalLabInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalLabInfo>() {
    /**
     * selectName returns indices 0 to 3 in this key order, and the branches in fromJson depend on
     * that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appointmentTypeId",
            "appointmentText", "isScheduleLabVisit", "schedulingUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "appointmentTypeId")

    /**
     * Requests the boxed java.lang.Boolean type so it matches the nullable Boolean property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isScheduleLabVisit")

    /**
     * A capacity of 39 is the exact length: 21 for the prefix, 17 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AdditionalLabInfo").append(')') }

    /**
     * A null value throws. Keys are written in property order, and the writer's serializeNulls
     * setting decides whether null fields appear in the output.
     */
    override fun toJson(writer: JsonWriter, value: AdditionalLabInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appointmentTypeId")
        nullableStringAdapter.toJson(writer, value.appointmentTypeId)
        writer.name("appointmentText")
        nullableStringAdapter.toJson(writer, value.appointmentText)
        writer.name("isScheduleLabVisit")
        nullableBooleanAdapter.toJson(writer, value.isScheduleLabVisit)
        writer.name("schedulingUrl")
        nullableStringAdapter.toJson(writer, value.schedulingUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AdditionalLabInfo {
        var appointmentTypeId: String? = null
        var appointmentText: String? = null
        var isScheduleLabVisit: Boolean? = null
        var schedulingUrl: String? = null

        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, and a key that never appears
        // leaves its property null.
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
        return AdditionalLabInfo(
            appointmentTypeId = appointmentTypeId,
            appointmentText = appointmentText,
            isScheduleLabVisit = isScheduleLabVisit,
            schedulingUrl = schedulingUrl
        )
    }
}
