/*
 * Reads and writes QuickMenu as a JSON object with label, key and iconId keys through one non-null
 * String adapter. All three fields are required. fromJson rejects a key whose value decodes to
 * null as soon as it is read. After the object ends, it rejects any key that never appeared.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QuickMenuJsonAdapter(moshi: Moshi) : JsonAdapter<QuickMenu>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "key", "iconId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun toString(): String = "GeneratedJsonAdapter(${"QuickMenu"})"

  override fun fromJson(reader: JsonReader): QuickMenu {
    var label: String? = null
    var key: String? = null
    var iconId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull covers a key that is present with a null value; a later duplicate key
        // overwrites an earlier one.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        2 -> iconId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconId",
            "iconId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // missingProperty covers absent keys; for example, {"label":"a","key":"b"} fails on iconId.
    return QuickMenu(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader),
        iconId = iconId ?: throw Util.missingProperty("iconId", "iconId", reader)
    )
  }

  /**
   * Writes the keys in the order label, key, iconId, which matches the order in options.
   */
  override fun toJson(writer: JsonWriter, value: QuickMenu?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("key")
    stringAdapter.toJson(writer, value.key)
    writer.name("iconId")
    stringAdapter.toJson(writer, value.iconId)
    writer.endObject()
  }
}
