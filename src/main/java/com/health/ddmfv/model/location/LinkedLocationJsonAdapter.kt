/*
 * Converts LinkedLocation to and from a JSON object with id and name keys. fromJson passes both
 * values to the constructor explicitly, so the constructor's default for id is never used by this
 * adapter. An absent id is null either way. Unknown keys are skipped.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkedLocationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LinkedLocation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * One nullable string adapter is shared by id and name, since both are String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun toJson(writer: JsonWriter, value_: LinkedLocation?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): LinkedLocation {
    var id: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it cannot match, so skipName must run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkedLocation(id = id, name = name)
  }

  override fun toString(): String = "GeneratedJsonAdapter(LinkedLocation)"
}
