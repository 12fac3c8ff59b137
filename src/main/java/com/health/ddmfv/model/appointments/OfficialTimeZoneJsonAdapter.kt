/*
 * Converts OfficialTimeZone to and from a JSON object with keys abbreviation, number and title,
 * all strings handled by one shared nullable String adapter. The officialTimeZone value inside a
 * Departments object has this shape. Reading collects the three values into locals and builds the
 * object once the closing brace is consumed.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [OfficialTimeZone].
 *
 * Handles serialization and deserialization of official time zone data.
 */
class OfficialTimeZoneJsonAdapter(moshi: Moshi) : JsonAdapter<OfficialTimeZone>() {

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
     * An absent key leaves its property null, which equals the declared default, so no mask or
     * reflective constructor is needed. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): OfficialTimeZone {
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
                    // Unrecognised names and their values, nested or not, are consumed and
                    // discarded so the loop can go on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return OfficialTimeZone(
            abbreviation = abbreviation,
            number = number,
            title = title
        )
    }

    /**
     * A null value throws rather than writing JSON null; wrapping the adapter with nullSafe covers
     * that case.
     */
    override fun toJson(writer: JsonWriter, value_: OfficialTimeZone?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // All three keys are written every time, in a fixed order. The writer's serializeNulls
        // setting decides whether null values appear.
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.abbreviation)

        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(OfficialTimeZone)"
}
