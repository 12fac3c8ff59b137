/*
 * Converts LabProcedureStep to and from a JSON object with Moshi, reading and writing title,
 * htmlBody and count through a single nullable string adapter. The index 0, 1 or 2 from selectName
 * follows the order of options, and keys not listed there are skipped.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LabProcedureStepJsonAdapter(moshi: Moshi) : JsonAdapter<LabProcedureStep>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "htmlBody", "count")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    /**
     * 38 equals 21 characters of "GeneratedJsonAdapter(", 16 of "LabProcedureStep" and 1 for ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LabProcedureStep").append(')')
    }

    override fun fromJson(reader: JsonReader): LabProcedureStep? = reader.run {
        var title: String? = null
        var htmlBody: String? = null
        var count: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> htmlBody = nullableStringAdapter.fromJson(reader)
                2 -> count = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    skipName()
                    skipValue()
                }
            }
        }
        // endObject consumes the closing brace, leaving the reader positioned at whatever follows
        // the object.
        endObject()
        LabProcedureStep(title = title, htmlBody = htmlBody, count = count)
    }

    override fun toJson(writer: JsonWriter, value_: LabProcedureStep?): Unit = writer.run {
        // A null step throws here, so callers that need null written must use the nullSafe wrapper
        // the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        name("htmlBody")
        nullableStringAdapter.toJson(writer, value_.htmlBody)
        name("count")
        nullableStringAdapter.toJson(writer, value_.count)
        endObject()
    }
}
