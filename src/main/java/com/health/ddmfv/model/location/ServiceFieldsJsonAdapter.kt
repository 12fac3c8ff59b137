/*
 * Maps ServiceFields to and from a JSON object, renaming title to iconName and url to iconImage
 * through one shared nullable string adapter. Missing keys give null fields and unknown keys are
 * skipped.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ServiceFieldsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceFields>() {
  /**
   * Index 0 is iconName and index 1 is iconImage, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconName", "iconImage")

  @Suppress("unused")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toJson(writer: JsonWriter, value_: ServiceFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconName")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("iconImage")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): ServiceFields {
    var title: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate key replaces the earlier value, and JSON null stores null.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ServiceFields(
        title = title,
        url = url
    )
  }

  /**
   * Capacity 35 is the length of GeneratedJsonAdapter(ServiceFields): 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ServiceFields").append(')') }
}
