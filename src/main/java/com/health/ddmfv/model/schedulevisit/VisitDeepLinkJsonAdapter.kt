/*
 * Reads and writes VisitDeepLink as a JSON object with a single "url" field, handled by one shared
 * nullable string adapter. fromJson walks every name in the object, keeps the last "url" value and
 * skips all others. toJson always writes the "url" name.
 */
package com.health.ddmfv.model.schedulevisit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VisitDeepLinkJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VisitDeepLink>() {
  /**
   * Index 0 matches "url"; selectName returns -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): VisitDeepLink {
    // Stays null when the key is missing, so a missing key and an explicit null give the same
    // result.
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VisitDeepLink(url = url)
  }

  override fun toJson(writer: JsonWriter, value_: VisitDeepLink?) {
    // A null top-level value is rejected here; callers must wrap the adapter with nullSafe to
    // write one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VisitDeepLink)"
}
