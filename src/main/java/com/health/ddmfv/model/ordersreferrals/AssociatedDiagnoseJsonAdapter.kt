/*
 * Reads and writes AssociatedDiagnose as a JSON object with Moshi, using one nullable string
 * adapter for both fields. fromJson fills local variables as keys appear and builds the object
 * only after the closing brace. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AssociatedDiagnoseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssociatedDiagnose>() {

    /**
     * Position 0 is diagnosisCode and position 1 is diagnosisDescription, matching the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "diagnosisCode",
        "diagnosisDescription"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "diagnosisCode"
    )

    /**
     * A capacity of 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("AssociatedDiagnose").append(')')
    }

    override fun fromJson(reader: JsonReader): AssociatedDiagnose {
        var diagnosisCode: String? = null
        var diagnosisDescription: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> diagnosisCode = nullableStringAdapter.fromJson(reader)
                1 -> diagnosisDescription = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the payload
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the object is passed as null.
        return AssociatedDiagnose(diagnosisCode, diagnosisDescription)
    }

    override fun toJson(writer: JsonWriter, value_: AssociatedDiagnose?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("diagnosisCode")
        nullableStringAdapter.toJson(writer, value_.diagnosisCode)
        writer.name("diagnosisDescription")
        nullableStringAdapter.toJson(writer, value_.diagnosisDescription)
        writer.endObject()
    }
}
