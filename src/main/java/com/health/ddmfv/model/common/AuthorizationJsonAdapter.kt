/*
 * Converts Authorization to and from a JSON object with the keys user_id and token, reading and
 * writing both through one nullable String adapter taken from the supplied Moshi. Both fields are
 * optional: a missing key leaves null in the result, and a key given twice keeps its last value.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AuthorizationJsonAdapter(moshi: Moshi) : JsonAdapter<Authorization>() {
  /**
   * selectName returns the index of the matched name in this list, so 0 is user_id and 1 is token;
   * the when branches in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id", "token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "userId")

  override fun toString(): String = "GeneratedJsonAdapter(${"Authorization"})"

  override fun fromJson(reader: JsonReader): Authorization {
    var userId: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> userId = nullableStringAdapter.fromJson(reader)
        1 -> token = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Authorization(
        userId = userId,
        token = token
    )
  }

  /**
   * Both names are always written; whether a null field appears in the output then depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Authorization?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value.userId)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value.token)
    writer.endObject()
  }
}
