/*
 * Converts AuthenticationResponse to and from a JSON object with the single key "data". The nested
 * object is handed to the Data adapter obtained from Moshi. Unknown keys are skipped together with
 * their values, and a missing "data" key leaves data null.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthenticationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AuthenticationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(Data::class.java, emptySet(),
      "data")

  override fun fromJson(reader: JsonReader): AuthenticationResponse {
    var data: com.welmevel.mhealthfairview.model.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "data" appears twice, the later object replaces the earlier one.
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AuthenticationResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: AuthenticationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 44 = 21 prefix characters + 22 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("AuthenticationResponse").append(')')
    }
}
