/*
 * Reads and writes a Department as a JSON object with three string keys. fromJson gathers values
 * into locals while scanning keys, skips unknown ones and builds the object at the end. Missing
 * keys stay null, and a repeated key keeps its last value. toJson always names all three keys in
 * the same order. One string adapter from Moshi serves every field.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DepartmentJsonAdapter(moshi: Moshi) : JsonAdapter<Department>() {
    
    /**
     * Indexes 0, 1 and 2 in fromJson are positions in this list, so reordering it would store
     * values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryName", 
        "adultDeptId", "pediatricDeptId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "categoryName")

    override fun fromJson(reader: JsonReader): Department {
        var categoryName: String? = null
        var adultDeptId: String? = null
        var pediatricDeptId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categoryName = nullableStringAdapter.fromJson(reader)
                1 -> adultDeptId = nullableStringAdapter.fromJson(reader)
                2 -> pediatricDeptId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Department(
                categoryName = categoryName,
                adultDeptId = adultDeptId,
                pediatricDeptId = pediatricDeptId
        )
    }

    override fun toJson(writer: JsonWriter, value_: Department?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("categoryName")
        nullableStringAdapter.toJson(writer, value_.categoryName)
        writer.name("adultDeptId")
        nullableStringAdapter.toJson(writer, value_.adultDeptId)
        writer.name("pediatricDeptId")
        nullableStringAdapter.toJson(writer, value_.pediatricDeptId)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 32 is the label's length: the 21-character prefix, 10 for the class name and 1
        // for the closing parenthesis.
        return StringBuilder(32).append("GeneratedJsonAdapter(Department)").toString()
    }
}
