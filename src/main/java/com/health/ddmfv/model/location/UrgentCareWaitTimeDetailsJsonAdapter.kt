/*
 * Converts UrgentCareWaitTimeDetails to and from a JSON object, handing each field to a nullable
 * String or Boolean adapter taken from the Moshi instance at construction. Reading accepts the
 * keys in any order and skips unknown ones, while writing emits both names every time.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter for [UrgentCareWaitTimeDetails].
 * */

class UrgentCareWaitTimeDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<UrgentCareWaitTimeDetails>() {
    /**
     * Positions here match the when branches in fromJson: 0 is the wait time text and 1 is the
     * flag.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("urgentCareWaitTimes", "isWaitTimeAvailable")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "urgentCareWaitTimes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isWaitTimeAvailable")

    override fun fromJson(reader: JsonReader): UrgentCareWaitTimeDetails {
        reader.beginObject()
        var urgentCareWaitTimes: String? = null
        var isWaitTimeAvailable: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urgentCareWaitTimes = nullableStringAdapter.fromJson(reader)
                1 -> isWaitTimeAvailable = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is consumed with its value so that the loop can move on to
                    // the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the JSON leaves its field null instead of failing the read.
        return UrgentCareWaitTimeDetails(urgentCareWaitTimes, isWaitTimeAvailable)
    }

    override fun toJson(writer: JsonWriter, value: UrgentCareWaitTimeDetails?) {
        // A null value is rejected here; callers that need null output must use the nullSafe
        // wrapper named in the message.
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("urgentCareWaitTimes")
        nullableStringAdapter.toJson(writer, value.urgentCareWaitTimes)
        writer.name("isWaitTimeAvailable")
        nullableBooleanAdapter.toJson(writer, value.isWaitTimeAvailable)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("UrgentCareWaitTimeDetails")
                .append(')')
        }
    }
}
