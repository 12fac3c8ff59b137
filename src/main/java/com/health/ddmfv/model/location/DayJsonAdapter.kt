/*
 * Reads and writes a Day as a JSON object with the keys close and open. Unknown keys are skipped,
 * absent keys stay null and a repeated key keeps its last value. Both strings go through one
 * adapter from Moshi.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayJsonAdapter(moshi: Moshi) : JsonAdapter<Day>() {
    
    /**
     * selectName returns 0 for close and 1 for open, so this order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("close", 
        "open")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "close")

    override fun fromJson(reader: JsonReader): Day {
        var close: String? = null
        var open: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> close = nullableStringAdapter.fromJson(reader)
                1 -> open = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The Day is built only after the whole object is consumed.
        reader.endObject()
        return Day(
                close = close,
                open = open
        )
    }

    override fun toJson(writer: JsonWriter, value_: Day?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("close")
        nullableStringAdapter.toJson(writer, value_.close)
        writer.name("open")
        nullableStringAdapter.toJson(writer, value_.open)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 25 matches the label: the 21-character prefix, 3 for the class name and 1 for
        // the closing parenthesis.
        return StringBuilder(25).append("GeneratedJsonAdapter(Day)").toString()
    }
}
