/*
 * Converts EmergencyCareWaitTimeDetails to and from a JSON object using Moshi's streaming reader
 * and writer. Keys are matched against a precomputed options table, and each value goes to a
 * nullable String or Boolean adapter taken from the Moshi instance at construction. fromJson
 * accepts keys in any order and leaves any absent key null, while toJson writes all three keys
 * every time, emitting JSON null for null fields.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmergencyCareWaitTimeDetailsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EmergencyCareWaitTimeDetails>() {
    /**
     * The position of each name here is the index matched in fromJson's when branches, so
     * reordering the names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emergencyCareWaitTimes",
            "isWaitTimeAvailable", "emergencyCareWaitTimesRange")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "emergencyCareWaitTimes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitTimeAvailable")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("EmergencyCareWaitTimeDetails").append(')')
        }

    override fun fromJson(reader: JsonReader): EmergencyCareWaitTimeDetails {
        var emergencyCareWaitTimes: String? = null
        var isWaitTimeAvailable: Boolean? = null
        var emergencyCareWaitTimesRange: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emergencyCareWaitTimes = nullableStringAdapter.fromJson(reader)
                1 -> isWaitTimeAvailable = nullableBooleanAdapter.fromJson(reader)
                2 -> emergencyCareWaitTimesRange = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys return -1, and both the name and its value are skipped so the
                    // reader stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EmergencyCareWaitTimeDetails(
            emergencyCareWaitTimes = emergencyCareWaitTimes,
            isWaitTimeAvailable = isWaitTimeAvailable,
            emergencyCareWaitTimesRange = emergencyCareWaitTimesRange
        )
    }

    override fun toJson(writer: JsonWriter, value: EmergencyCareWaitTimeDetails?) {
        if (value == null) {
            // A null top-level value is rejected instead of being written as JSON null; callers
            // that want null output must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emergencyCareWaitTimes")
        nullableStringAdapter.toJson(writer, value.emergencyCareWaitTimes)
        writer.name("isWaitTimeAvailable")
        nullableBooleanAdapter.toJson(writer, value.isWaitTimeAvailable)
        writer.name("emergencyCareWaitTimesRange")
        nullableStringAdapter.toJson(writer, value.emergencyCareWaitTimesRange)
        writer.endObject()
    }
}
