/*
 * Converts ContactInfo to and from a JSON object with the single key "address". The nested object
 * is handed to the Address adapter obtained from Moshi. Other keys are skipped, and a missing key
 * leaves address null.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address")

  private val addressAdapter: JsonAdapter<Address?> = moshi.adapter<Address?>(Address::class.java,
      emptySet(), "address")

  override fun fromJson(reader: JsonReader): ContactInfo {
    var address: Address? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "address" key overwrites the earlier result.
        0 -> address = addressAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactInfo(
        address = address
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.endObject()
  }

  /**
   * Capacity 33 = 21 prefix characters + 11 for the type name + 1 parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContactInfo").append(')')
    }
}
