package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * No default-value mask is needed because ProxyResponse has no parameter with a default, so the
 * plain constructor is always used.
 */
class ProxyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")  // define name of data member for data value

    // nullable types
    private val proxyDataAdapter: JsonAdapter<ProxyData?> = moshi.adapter(ProxyData::class.java, emptySet(), "data")  // convert to nullable ProxyData type

    override fun fromJson(reader: JsonReader): ProxyResponse {
        reader.beginObject()  // start of the JSON object
        var data: ProxyData? = null  // nullable ProxyData, null until read
        while (reader.hasNext()) {  // while there is data to parse
            // Index 0 is "data". Any other key, including one that differs only in case, goes to
            // -1 and is skipped with its whole value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()  // skip to next data
                }
                // valid data key defined in this.options data
                0 -> data = this.proxyDataAdapter.fromJson(reader)  // get data from data key defined in this.options
            }
        }
        reader.endObject()  // complete read
        // If "data" never appeared, data stays null. A repeated "data" key keeps the last value.
        return ProxyResponse(
            data
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProxyResponse?) {
        if (value_ == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()  // start of the JSON object
        writer.name("data")
        this.proxyDataAdapter.toJson(writer, value_.data)
        writer.endObject()  // complete write
    }

    override fun toString() = "GeneratedJsonAdapter(ProxyResponse)"
}
