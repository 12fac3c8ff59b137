/*
 * Converts ActiveReferrals to and from JSON with Moshi, streaming one object field by field. The
 * constructor asks the Moshi instance once for delegate adapters for nullable strings, nullable
 * booleans and a List of Order, and fromJson and toJson reuse them for every field. Reading
 * accepts missing, null and unknown keys. Writing requires a non-null value and emits all four
 * names in a fixed order.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ActiveReferralsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActiveReferrals>() {

    /**
     * The index order here is the contract for the when branches in fromJson: mrn is 0,
     * ordersExist 1, recordCount 2 and records 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mrn",
        "ordersExist",
        "recordCount",
        "records"
    )

    /**
     * Shared by mrn and recordCount, since both are plain nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "mrn"
    )

    /**
     * The boxed Boolean type lets a JSON null become a Kotlin null instead of failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType,
        emptySet(),
        "ordersExist"
    )

    private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> =
        moshi.adapter<List<Order>?>(
            Types.newParameterizedType(
                List::class.java,
                Order::class.java
            ),
            emptySet(),
            "records"
        )

    /**
     * A capacity of 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ActiveReferrals").append(')')
    }

    override fun fromJson(reader: JsonReader): ActiveReferrals {
        var mrn: String? = null
        var ordersExist: Boolean? = null
        var recordCount: String? = null
        var records: List<Order>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice keeps its last value, and a key never seen stays null.
            when (reader.selectName(this.options)) {
                0 -> mrn = nullableStringAdapter.fromJson(reader)
                1 -> ordersExist = nullableBooleanAdapter.fromJson(reader)
                2 -> recordCount = nullableStringAdapter.fromJson(reader)
                3 -> records = nullableListOfOrderAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for names outside options. Skipping both the name and
                    // its value keeps the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActiveReferrals(mrn, ordersExist, recordCount, records)
    }

    override fun toJson(writer: JsonWriter, value_: ActiveReferrals?) {
        if (value_ == null) {
            // A null only avoids this error when the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its value is null. Whether a null pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("mrn")
        nullableStringAdapter.toJson(writer, value_.mrn)
        writer.name("ordersExist")
        nullableBooleanAdapter.toJson(writer, value_.ordersExist)
        writer.name("recordCount")
        nullableStringAdapter.toJson(writer, value_.recordCount)
        writer.name("records")
        nullableListOfOrderAdapter.toJson(writer, value_.records)
        writer.endObject()
    }
}
