/*
 * Converts AssociatedGuarantorCoverage to and from a JSON object with Moshi. One nullable string
 * adapter, built once from the Moshi instance, decodes and encodes all three fields. fromJson
 * gathers values into locals as keys arrive, skips anything unrecognised and constructs the object
 * at the end. toJson always writes the three keys in the same order and throws on a null value.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssociatedGuarantorCoverageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssociatedGuarantorCoverage>() {

    /**
     * Indices 0 to 2 follow this listing and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "effectiveCoveragesId",
        "payorPatientFriendlyName",
        "planPatientFriendlyName"
    )

    /**
     * The field name passed here is effectiveCoveragesId, yet the same adapter instance also
     * serves both name fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "effectiveCoveragesId"
    )

    /**
     * A capacity of 49 is the exact length: 21 for the prefix, 27 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AssociatedGuarantorCoverage").append(')')
    }

    override fun fromJson(reader: JsonReader): AssociatedGuarantorCoverage {
        var effectiveCoveragesId: String? = null
        var payorPatientFriendlyName: String? = null
        var planPatientFriendlyName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps its last value.
            when (reader.selectName(this.options)) {
                0 -> effectiveCoveragesId = nullableStringAdapter.fromJson(reader)
                1 -> payorPatientFriendlyName = nullableStringAdapter.fromJson(reader)
                2 -> planPatientFriendlyName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // A -1 from selectName marks a name not in options. Both the name and its
                    // value are consumed so parsing can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the JSON leave their field null.
        return AssociatedGuarantorCoverage(
            effectiveCoveragesId,
            payorPatientFriendlyName,
            planPatientFriendlyName
        )
    }

    override fun toJson(writer: JsonWriter, value_: AssociatedGuarantorCoverage?) {
        if (value_ == null) {
            // Wrapping the adapter with nullSafe() is required to write a null value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("effectiveCoveragesId")
        nullableStringAdapter.toJson(writer, value_.effectiveCoveragesId)
        writer.name("payorPatientFriendlyName")
        nullableStringAdapter.toJson(writer, value_.payorPatientFriendlyName)
        writer.name("planPatientFriendlyName")
        nullableStringAdapter.toJson(writer, value_.planPatientFriendlyName)
        writer.endObject()
    }
}
