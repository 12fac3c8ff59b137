/*
 * Reads and writes AdditionalWorkingHours as a JSON object with two string keys, both handled by
 * one shared nullable-string adapter. fromJson fills two locals that start as null, skips unknown
 * keys, and then calls the constructor directly.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdditionalWorkingHoursJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalWorkingHours>() {
    /**
     * selectName returns 0 for the title key and 1 for the description key, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("additionWorkingHoursTitle",
            "additionWorkingHoursDescription")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "additionWorkingHoursTitle")

    /**
     * A capacity of 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdditionalWorkingHours").append(')')
             }

    /**
     * A null value throws. Both keys are always named, but the writer's serializeNulls setting
     * decides whether null values are emitted.
     */
    override fun toJson(writer: JsonWriter, value: AdditionalWorkingHours?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("additionWorkingHoursTitle")
        nullableStringAdapter.toJson(writer, value.additionWorkingHoursTitle)
        writer.name("additionWorkingHoursDescription")
        nullableStringAdapter.toJson(writer, value.additionWorkingHoursDescription)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AdditionalWorkingHours {
        var additionWorkingHoursTitle: String? = null
        var additionWorkingHoursDescription: String? = null

        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, and a key that never appears
        // leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> additionWorkingHoursTitle = nullableStringAdapter.fromJson(reader)
                1 -> additionWorkingHoursDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdditionalWorkingHours(
            additionWorkingHoursTitle = additionWorkingHoursTitle,
            additionWorkingHoursDescription = additionWorkingHoursDescription
        )
    }
}
