/*
 * Maps Insurance to and from a JSON object that holds a summary string and an array of items. The
 * array goes to a list adapter that Moshi supplies for List<InsuranceItem>, which in turn uses
 * whatever InsuranceItem adapter Moshi resolves. fromJson accepts keys in any order and leaves
 * missing ones null, and toJson writes both keys.
 */
package com.health.ddmfv.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsuranceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Insurance>() {

    /**
     * This order gives insuranceSummary index 0 and insuranceList index 1 for selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("insuranceSummary", "insuranceList")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "insuranceSummary")
    /**
     * Types.newParameterizedType builds the runtime List<InsuranceItem> type, so Moshi can return
     * a list adapter for that element type.
     */
    private val nullableListOfInsuranceItemAdapter: JsonAdapter<List<InsuranceItem>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, InsuranceItem::class.java),
            emptySet(), "insuranceList")

    /**
     * The capacity 31 matches the label length: 21 for the prefix, 9 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Insurance").append(')') }

    override fun fromJson(reader: JsonReader): Insurance {
        var insuranceSummary: String? = null
        var insuranceList: List<InsuranceItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is skipped together with its value. A repeated key
            // keeps the last value read.
            when (reader.selectName(options)) {
                0 -> insuranceSummary = nullableStringAdapter.fromJson(reader)
                1 -> insuranceList = nullableListOfInsuranceItemAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Insurance(
                insuranceSummary = insuranceSummary,
                insuranceList = insuranceList
        )
    }

    override fun toJson(writer: JsonWriter, value_: Insurance?) {
        // A null root Insurance is refused rather than written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("insuranceSummary")
        nullableStringAdapter.toJson(writer, value_.insuranceSummary)
        // Nested items are written through the list adapter, each as its own object.
        writer.name("insuranceList")
        nullableListOfInsuranceItemAdapter.toJson(writer, value_.insuranceList)
        writer.endObject()
    }
}
