/*
 * Converts OrdersReferralsInfo to and from a JSON object with the keys mrn, ordersExist,
 * recordCount and records. Each value is handed to a Moshi adapter built once in the constructor.
 * fromJson accepts the keys in any order and skips unknown ones. toJson always writes all four
 * names.
 */
package com.health.ddmfv.model.ordersreferrals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OrdersReferralsInfoJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<OrdersReferralsInfo>() {

    /**
     * Each name's position here is the number selectName returns and the when branch in fromJson
     * matches, so reordering these names means reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("mrn",
            "ordersExist", "recordCount", "records")

    /**
     * This one adapter reads and writes both mrn and recordCount.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "mrn")

    /**
     * javaObjectType gives the boxed Boolean, so a JSON null can be held.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ordersExist")

    private val nullableListOfOrderAdapter: JsonAdapter<List<Order>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Order::class.java),
            emptySet(), "records")

    override fun fromJson(reader: JsonReader): OrdersReferralsInfo {
        var mrn: String? = null
        var ordersExist: Boolean? = null
        // recordCount is read through the string adapter, not as a number.
        var recordCount: String? = null
        var records: List<Order>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mrn = nullableStringAdapter.fromJson(reader)
                1 -> ordersExist = nullableBooleanAdapter.fromJson(reader)
                2 -> recordCount = nullableStringAdapter.fromJson(reader)
                3 -> records = nullableListOfOrderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, nested objects and arrays included, so the
                    // loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key absent from the JSON leaves its field null, and a repeated key keeps its last
        // value.
        return OrdersReferralsInfo(
        mrn = mrn,
        ordersExist = ordersExist,
        recordCount = recordCount,
        records = records
        )
    }

    override fun toJson(writer: JsonWriter, value: OrdersReferralsInfo?) {
        if (value == null) {
            // A null object throws here rather than writing JSON null; nullable values need the
            // nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still get their name written, and the writer's serializeNulls setting
        // decides whether they appear.
        writer.beginObject()
        writer.name("mrn")
        nullableStringAdapter.toJson(writer, value.mrn)
        writer.name("ordersExist")
        nullableBooleanAdapter.toJson(writer, value.ordersExist)
        writer.name("recordCount")
        nullableStringAdapter.toJson(writer, value.recordCount)
        writer.name("records")
        nullableListOfOrderAdapter.toJson(writer, value.records)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length of the result: 21 for the prefix, 19 for the type name
     * and 1 for the bracket.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("OrdersReferralsInfo").append(')')
    }
}
