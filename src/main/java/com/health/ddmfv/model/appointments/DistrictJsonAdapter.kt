/*
 * Converts District to and from a JSON object with keys abbreviation, number and title, using one
 * nullable String adapter for all three. No presence mask is kept. A missing key just leaves null,
 * which matches the null defaults District declares, so the primary constructor is always enough.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [District].
 *
 * Handles serialization and deserialization of district data.
 */
class DistrictJsonAdapter(moshi: Moshi) : JsonAdapter<District>() {

    /**
     * Options for selecting JSON fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "number",
        "title"
    )

    /**
     * JSON adapter for [String?].
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "abbreviation"
    )

    /**
     * Keys may arrive in any order, and a repeated key keeps its last value. An empty object
     * yields a District with all three properties null.
     */
    override fun fromJson(reader: JsonReader): District {
        var abbreviation: String? = null
        var number: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> abbreviation = nullableStringAdapter.fromJson(reader)
                1 -> number = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Names outside options are consumed together with their value, so unexpected
                    // keys do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return District(
            abbreviation = abbreviation,
            number = number,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: District?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // The three keys are written in a fixed order every time. A null property is emitted or
        // dropped according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.abbreviation)

        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(District)"
}
