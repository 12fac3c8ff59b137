/*
 * Converts Library to and from a JSON object with name and url keys, both nullable strings sharing
 * one adapter. Unknown keys are skipped, missing keys stay null, and a repeated key keeps its last
 * value.
 */
package com.health.ddmfv.model.licenses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LibraryJsonAdapter(moshi: Moshi) : JsonAdapter<Library>() {
  /**
   * Index 0 is name and 1 is url, and the branches in fromJson rely on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(${"Library"})"

  override fun fromJson(reader: JsonReader): Library {
    var name: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Library(
        name = name,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: Library?) {
    // Only a null Library itself is rejected here. Null property values are handed to the nullable
    // adapter instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
