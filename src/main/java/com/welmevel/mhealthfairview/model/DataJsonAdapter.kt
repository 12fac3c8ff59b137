/*
 * Converts Data to and from a JSON object with the keys account, message and responseCode. The
 * nested account goes through an Account adapter obtained from Moshi. One string adapter serves
 * both text fields. Keys may arrive in any order; unknown ones are skipped and missing ones leave
 * their field null.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account", "message",
      "responseCode")

  private val accountAdapter: JsonAdapter<Account?> = moshi.adapter<Account?>(Account::class.java,
      emptySet(), "account")

  /**
   * Serves both message and responseCode, even though only "message" is passed when it is created.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "message")

  override fun fromJson(reader: JsonReader): Data {
    var account: Account? = null
    var message: String? = null
    var responseCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> account = accountAdapter.fromJson(reader)
        1 -> message = stringAdapter.fromJson(reader)
        2 -> responseCode = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Data(
        account = account,
        message = message,
        responseCode = responseCode
    )
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    accountAdapter.toJson(writer, value_.account)
    // Every key is written even when its value is null; whether null pairs appear in the output
    // depends on the writer's serializeNulls setting.
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    stringAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')')
    }
}
