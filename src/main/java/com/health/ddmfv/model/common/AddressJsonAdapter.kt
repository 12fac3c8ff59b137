/*
 * Reads and writes Address as a JSON object whose five keys match the property names. One nullable
 * string adapter, fetched from Moshi at construction, serves all five values. fromJson accepts
 * keys in any order, leaves missing ones null and keeps the last value when a key repeats. toJson
 * always writes all five names in declaration order.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
  /**
   * Option index n is when-branch n in fromJson, so a change to either list must be made in both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("streetAddress1",
      "streetAddress2", "city", "state", "zipCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "streetAddress1")

  override fun toString(): String = "GeneratedJsonAdapter(${"Address"})"

  override fun fromJson(reader: JsonReader): Address {
    var streetAddress1: String? = null
    var streetAddress2: String? = null
    var city: String? = null
    var state: String? = null
    var zipCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> streetAddress1 = nullableStringAdapter.fromJson(reader)
        1 -> streetAddress2 = nullableStringAdapter.fromJson(reader)
        2 -> city = nullableStringAdapter.fromJson(reader)
        3 -> state = nullableStringAdapter.fromJson(reader)
        4 -> zipCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so the name is skipped first and
          // then its whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        streetAddress1 = streetAddress1,
        streetAddress2 = streetAddress2,
        city = city,
        state = state,
        zipCode = zipCode
    )
  }

  override fun toJson(writer: JsonWriter, value: Address?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("streetAddress1")
    nullableStringAdapter.toJson(writer, value.streetAddress1)
    writer.name("streetAddress2")
    nullableStringAdapter.toJson(writer, value.streetAddress2)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value.state)
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer, value.zipCode)
    writer.endObject()
  }
}
