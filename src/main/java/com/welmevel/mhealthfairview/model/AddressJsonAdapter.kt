/*
 * Converts Address to and from a JSON object with the keys address1, address2, city, state and
 * zip, reading and writing all five through one shared string adapter. fromJson reads the keys in
 * any order and matches each one against options by index. It builds the Address only after
 * endObject, so any key that is absent leaves its field null. toJson writes the five keys in a
 * fixed order.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Address>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address1", "address2", "city",
      "state", "zip")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "address1")

  override fun fromJson(reader: JsonReader): Address {
    var address1: String? = null
    var address2: String? = null
    var city: String? = null
    var state: String? = null
    var zip: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options, so the cases 0 to 4 must keep the same
      // order as the names listed there; a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> address1 = stringAdapter.fromJson(reader)
        1 -> address2 = stringAdapter.fromJson(reader)
        2 -> city = stringAdapter.fromJson(reader)
        3 -> state = stringAdapter.fromJson(reader)
        4 -> zip = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Address(
        address1 = address1,
        address2 = address2,
        city = city,
        state = state,
        zip = zip
    )
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address1")
    stringAdapter.toJson(writer, value_.address1)
    writer.name("address2")
    stringAdapter.toJson(writer, value_.address2)
    writer.name("city")
    stringAdapter.toJson(writer, value_.city)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("zip")
    stringAdapter.toJson(writer, value_.zip)
    writer.endObject()
  }

  /**
   * The capacity of 29 is the exact length of the text: a 21-character prefix, 7 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')')
    }
}
