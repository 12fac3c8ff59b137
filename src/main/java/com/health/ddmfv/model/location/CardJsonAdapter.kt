/*
 * Reads and writes a Card as a JSON object whose keys are title and description. Unknown keys are
 * skipped. Absent keys leave their field null. Both fields share one string adapter obtained from
 * Moshi.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
    
    /**
     * The branch indexes in fromJson are positions in this list: 0 is title and 1 is description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", 
        "description")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun fromJson(reader: JsonReader): Card {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Card(
                title = title,
                description = description
        )
    }

    override fun toJson(writer: JsonWriter, value_: Card?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 26 equals the label's length: the 21-character prefix, 4 for the class name and
        // 1 for the closing parenthesis.
        return StringBuilder(26).append("GeneratedJsonAdapter(Card)").toString()
    }
}
