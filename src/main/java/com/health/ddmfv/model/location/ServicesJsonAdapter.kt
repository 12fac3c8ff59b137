/*
 * Converts a Services object to and from a JSON object with the keys title, description and cards,
 * using delegate adapters taken once from the Moshi instance passed in. fromJson fills locals as
 * keys arrive in any order and builds the object at the end, while toJson writes all three keys in
 * a fixed order.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ServicesJsonAdapter(moshi: Moshi) : JsonAdapter<Services>() {
    /**
     * selectName returns an index into this list (0 title, 1 description, 2 cards), so reordering
     * these names means reordering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "cards")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val nullableListOfCardAdapter: JsonAdapter<List<Card>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Card::class.java), emptySet(),
        "cards")

    override fun fromJson(reader: JsonReader): Services {
        reader.beginObject()
        var title: String? = null
        var description: String? = null
        // A key missing from the JSON leaves its variable null, so an empty object {} yields
        // Services with all three fields null.
        var cards: List<Card>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                // A repeated key overwrites the earlier value, so the last occurrence wins.
                2 -> cards = nullableListOfCardAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Services(
            title = title,
            description = description,
            cards = cards
        )
    }

    override fun toJson(writer: JsonWriter, value_: Services?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                " values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("cards")
        nullableListOfCardAdapter.toJson(writer, value_.cards)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Services").append(')')
    }
}
