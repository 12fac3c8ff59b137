/*
 * Converts Assignment to and from a JSON object with endDate, id, modality, name and startDate.
 * Four values share one nullable string adapter, and id uses a nullable integer adapter. fromJson
 * fills a local per key as names match and builds the Assignment after the object closes. toJson
 * writes the five names in the fixed alphabetical order of options.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssignmentJsonAdapter(moshi: Moshi) : JsonAdapter<Assignment>() {
    /**
     * Index n of these names matches when-branch n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate", "id", "modality",
            "name", "startDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    /**
     * Int::class.javaObjectType is the boxed Integer, which lets a JSON null decode to a null id
     * instead of failing as a primitive int would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Assignment {
        var endDate: String? = null
        var id: Int? = null
        var modality: String? = null
        var name: String? = null
        var startDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> endDate = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> modality = nullableStringAdapter.fromJson(reader)
                3 -> name = nullableStringAdapter.fromJson(reader)
                4 -> startDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A key that appears twice keeps the value read last, since each branch simply overwrites
        // its local.
        reader.endObject()
        // Every property defaults to null, so an absent key and a null value decode the same.
        return Assignment(endDate = endDate, id = id, modality = modality, name = name, startDate = startDate)
    }

    override fun toJson(writer: JsonWriter, value_: Assignment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)
        writer.name("id")
        // A non-null id is written as a JSON number. The date strings are written unchanged, with
        // no parsing or formatting.
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("modality")
        nullableStringAdapter.toJson(writer, value_.modality)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Assignment)"
}
