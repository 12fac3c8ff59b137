/*
 * Converts HealthHistoryData to and from a JSON object with the keys type and title, both read and
 * written through a single nullable String adapter. Missing keys leave their value null, and
 * unknown keys are skipped.
 */
package com.health.ddmfv.model.health

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Class que trabaja con moshi para parsear el Json
 */
class HealthHistoryDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HealthHistoryData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Capacity 39 is the length of GeneratedJsonAdapter(HealthHistoryData): 21 + 17 + 1.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("HealthHistoryData").append(')') }

    // Escribir en el JsonWriter
  override fun toJson(writer: JsonWriter, value_: HealthHistoryData?) {
    // Only a null object is rejected; null fields are handed on to the String adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  // Leer del JsonReader y devolver el valor con el tipo especial parseado
  override fun fromJson(reader: JsonReader): HealthHistoryData {
    var type: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is left after this object for the caller.
    reader.endObject()
    return HealthHistoryData(
      type = type,
      title = title,
    )
  }
}
