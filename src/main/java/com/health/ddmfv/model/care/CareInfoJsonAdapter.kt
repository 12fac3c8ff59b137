/*
 * Converts CareInfo to and from JSON for Moshi using one nullable string adapter for both fields.
 * Since neither property has a default, fromJson needs no mask or reflection: absent keys leave
 * null and the constructor is called directly.
 */
package com.health.ddmfv.model.care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CareInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CareInfo>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "title")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "type",
        )

    /**
     * Capacity 30 is 21 for the prefix, 8 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(")
        append("CareInfo")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CareInfo {
        var type: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is type and 1 is title, matching the options order; any other name is
            // skipped with its value.
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CareInfo(type, title)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CareInfo?,
    ) {
        // Rejects null rather than writing it; nullSafe() allows null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
