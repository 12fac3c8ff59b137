/*
 * Converts PatientEducationData to and from a JSON object keyed type, title and isExternalLink. It
 * delegates each value to Moshi adapters fetched once at construction. Reading accepts any key
 * order and ignores unknown keys. Writing always emits all three names.
 */
package com.health.ddmfv.model.patienteducation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PatientEducationDataJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<PatientEducationData>() {

    /**
     * The position of each name is the case number matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "title", "isExternalLink")

    /**
     * The same adapter serves both type and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The boxed Boolean type lets a JSON null become a null flag.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternalLink")

    override fun fromJson(reader: JsonReader): PatientEducationData {
        var type: String? = null
        var title: String? = null
        var isExternalLink: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> isExternalLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards nested content whole, so reading continues at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys stay null, and a duplicated key keeps the value read last.
        return PatientEducationData(
        type = type,
        title = title,
        isExternalLink = isExternalLink
        )
    }

    override fun toJson(writer: JsonWriter, value: PatientEducationData?) {
        // A null object is rejected with an exception instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("isExternalLink")
        nullableBooleanAdapter.toJson(writer, value.isExternalLink)
        writer.endObject()
    }

    /**
     * The capacity 42 equals the result's length: 21 for the prefix, 20 for the type name and 1
     * for the bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PatientEducationData").append(')')
    }
}
