/*
 * Converts PermissionRequest to and from a JSON object with three required string fields. fromJson
 * collects values by key in any order and skips unknown keys. Only after the object closes does it
 * check that each field arrived. toJson writes the three keys in fixed order.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PermissionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PermissionRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("permission", "title",
      "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "permission")

  /**
   * 39 is 21 prefix characters, 17 for the class name and 1 parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PermissionRequest").append(')') }

  override fun fromJson(reader: JsonReader): PermissionRequest {
    var permission: String? = null
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A key present with a null value fails at once through unexpectedNull, which differs from
        // the missingProperty error raised below for an absent key.
        0 -> permission = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("permission",
            "permission", reader)
        1 -> title = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> description = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A null left here means the key never appeared, so construction stops with an error naming
    // it; none of the three fields has a default.
    return PermissionRequest(
        permission = permission ?: throw Util.missingProperty("permission", "permission", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PermissionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("permission")
    this.stringAdapter.toJson(writer, value_.permission)
    writer.name("title")
    this.stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    this.stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
