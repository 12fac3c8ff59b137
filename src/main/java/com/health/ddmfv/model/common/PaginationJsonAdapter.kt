/*
 * Maps Pagination to and from a JSON object with four nullable integer keys, all handled by one
 * nullable Int adapter. Reading never fails because of a missing key: each field starts as null,
 * and only keys found in options overwrite it. A repeated key keeps its last value.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginationJsonAdapter(moshi: Moshi) : JsonAdapter<Pagination>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("currentPage", "pageSize", "totalPages", "totalResults")

  /**
   * Built for the boxed Integer type so that the adapter's declared type admits null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currentPage")

  override fun toString(): String = "GeneratedJsonAdapter(${"Pagination"})"

  override fun fromJson(reader: JsonReader): Pagination {
    var currentPage: Int? = null
    var pageSize: Int? = null
    var totalPages: Int? = null
    var totalResults: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> currentPage = nullableIntAdapter.fromJson(reader)
        1 -> pageSize = nullableIntAdapter.fromJson(reader)
        2 -> totalPages = nullableIntAdapter.fromJson(reader)
        3 -> totalResults = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Values pass through unchanged; for example, {"currentPage":2} yields Pagination(2, null,
    // null, null).
    return Pagination(
        currentPage = currentPage,
        pageSize = pageSize,
        totalPages = totalPages,
        totalResults = totalResults
    )
  }

  /**
   * All four names are always written; whether a null value appears in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Pagination?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    nullableIntAdapter.toJson(writer, value.currentPage)
    writer.name("pageSize")
    nullableIntAdapter.toJson(writer, value.pageSize)
    writer.name("totalPages")
    nullableIntAdapter.toJson(writer, value.totalPages)
    writer.name("totalResults")
    nullableIntAdapter.toJson(writer, value.totalResults)
    writer.endObject()
  }
}
