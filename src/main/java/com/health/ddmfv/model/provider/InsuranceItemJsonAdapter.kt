/*
 * Reads and writes InsuranceItem as a JSON object with two string fields, using one
 * nullable-string adapter for both. Missing keys simply stay null, so no presence tracking is
 * needed.
 */
package com.health.ddmfv.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsuranceItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InsuranceItem>() {
    /**
     * Index 0 maps to url and index 1 maps to urlText in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "urlText")
    private val nullableStringAdapter: JsonAdapter<String?>
            = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * The capacity 35 is the label's exact length: 21 for the prefix, 13 for the class name and 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("InsuranceItem").append(')') }

    override fun fromJson(reader: JsonReader): InsuranceItem {
        var url: String? = null
        var urlText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value. An unknown key yields -1 and is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                1 -> urlText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsuranceItem(
                url = url, urlText = urlText)
    }

    override fun toJson(writer: JsonWriter, value_: InsuranceItem?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Both keys are always written in a fixed order, whichever of them were present when the
        // object was read.
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("urlText")
        nullableStringAdapter.toJson(writer, value_.urlText)
        writer.endObject()
    }
}
