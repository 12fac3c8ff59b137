/*
 * Converts FindCare to and from JSON objects keyed type, title and external_link, using a nullable
 * String adapter for the two text fields and a nullable Boolean adapter for the flag. Since no
 * parameter has a default, fromJson passes whatever it read straight to the constructor, and an
 * absent key leaves its value null.
 */
package com.health.ddmfv.model.findcare

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Class que trabaja con moshi para parsear el Json
 */
class FindCareJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FindCare>() {
  /**
   * Indexes 0 to 2 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title", "external_link")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternalLink")

  /**
   * Capacity 30 is the length of GeneratedJsonAdapter(FindCare): 21 + 8 + 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("FindCare").append(')') }

    // Escribir en el JsonWriter
  override fun toJson(writer: JsonWriter, value_: FindCare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("external_link")
    nullableBooleanAdapter.toJson(writer, value_.isExternalLink)
    writer.endObject()
  }

  // Leer del JsonReader y devolver el valor con el tipo especial parseado
  override fun fromJson(reader: JsonReader): FindCare {
    var type: String? = null
    var title: String? = null
    var isExternalLink: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> isExternalLink = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName returns -1 without consuming the name, so the name and then its value must
          // both be skipped.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FindCare(
      type = type,
      title = title,
      isExternalLink = isExternalLink,
    )
  }
}
