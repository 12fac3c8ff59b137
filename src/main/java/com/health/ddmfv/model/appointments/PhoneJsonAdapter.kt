/*
 * Converts Phone to and from a JSON object with keys number and type, reading and writing both
 * through one nullable String adapter. Each element of the phones list in a Departments object has
 * this shape.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [Phone].
 *
 * Handles serialization and deserialization of phone data.
 */
class PhoneJsonAdapter(moshi: Moshi) : JsonAdapter<Phone>() {

    /**
     * Options for selecting JSON fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "number",
        "type"
    )

    /**
     * JSON adapter for [String?].
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "number"
    )

    /**
     * A missing key leaves null, matching Phone's declared defaults, so the constructor is called
     * directly. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Phone {
        var number: String? = null
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> number = nullableStringAdapter.fromJson(reader)
                1 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Phone(
            number = number,
            type = type
        )
    }

    /**
     * A null Phone throws instead of writing JSON null; wrapping the adapter with nullSafe handles
     * that case.
     */
    override fun toJson(writer: JsonWriter, value_: Phone?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Both keys are always written, number before type. Null values appear only if the writer
        // serializes nulls.
        writer.beginObject()
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)

        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Phone)"
}
