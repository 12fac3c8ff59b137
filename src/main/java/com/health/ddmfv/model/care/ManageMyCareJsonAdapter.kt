/*
 * Converts ManageMyCare to and from a JSON object with the keys type, title and care_types. Each
 * value goes through an adapter fetched once from Moshi at construction, and type and title share
 * one string adapter. fromJson fills a local variable per matched name, in any order, and builds
 * the object only after the closing brace. toJson writes all three names in a fixed order.
 */
package com.health.ddmfv.model.care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ManageMyCareJsonAdapter(moshi: Moshi) : JsonAdapter<ManageMyCare>() {
  /**
   * The position of each name here is the number selectName returns for it, so the when branches
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "care_types")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableListOfCareInfoAdapter: JsonAdapter<List<CareInfo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CareInfo::class.java), emptySet(),
      "careTypes")

  override fun toString(): String = "GeneratedJsonAdapter(${"ManageMyCare"})"

  override fun fromJson(reader: JsonReader): ManageMyCare {
    var type: String? = null
    var title: String? = null
    var careTypes: List<CareInfo>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> careTypes = nullableListOfCareInfoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread, so skipName must come first; skipValue
          // then discards the whole value, however deeply it is nested.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ManageMyCare(
        type = type,
        title = title,
        careTypes = careTypes
    )
  }

  override fun toJson(writer: JsonWriter, value: ManageMyCare?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("care_types")
    nullableListOfCareInfoAdapter.toJson(writer, value.careTypes)
    writer.endObject()
  }
}
