/*
 * Converts ProviderName to and from a JSON object with five string keys. fromJson matches each key
 * against the options list, stores its value in a local and clears that key's bit in a mask,
 * skipping unknown keys. The mask then decides between the plain constructor and a cached
 * reflective one. toJson writes all five keys in a fixed order, and one Moshi string adapter
 * serves every field.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProviderNameJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderName>() {
  /**
   * selectName returns a key's position in this list, 0 through 4, and the when branches in
   * fromJson depend on it. Reordering the list means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("highlight", "id", "name",
      "preferred_name", "preferred_name_highlight")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "highlight")

  /**
   * This is looked up the first time it is needed and then reused. Two threads racing may each
   * look it up, and either result behaves the same.
   */
  @Volatile
  private var constructorRef: Constructor<ProviderName>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ProviderName").append(')') }

  override fun fromJson(reader: JsonReader): ProviderName {
    var highlight: String? = null
    var id: String? = null
    var name: String? = null
    var preferredName: String? = null
    var preferredNameHighlight: String? = null
    // Every bit starts set, and each key that is read clears its own bit, from 0x1 for highlight
    // up to 0x10 for preferred_name_highlight. A repeated key just overwrites its local, and a
    // JSON null is read through the same adapter and still clears the bit.
    var `_mask`: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            highlight = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x1.inv()
        }
        1 -> {
            id = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x2.inv()
        }
        2 -> {
            name = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x4.inv()
        }
        3 -> {
            preferredName = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x8.inv()
        }
        4 -> {
            preferredNameHighlight = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x10.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 is -1 with the low five bits cleared, which means all five keys appeared. For
    // {"id":"7","name":"A"} the mask is 0xfffffff9, so this check fails and the constructor below
    // fills the three missing fields with their null defaults.
    if (`_mask` == 0xffffffe0.toInt()) {
      return ProviderName(
        highlight = highlight,
        id = id,
        name = name,
        preferred_name = preferredName,
        preferred_name_highlight = preferredNameHighlight
      )
    }
    val localConstructor: Constructor<ProviderName> = this.constructorRef ?:
        ProviderName::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        highlight,
        id,
        name,
        preferredName,
        preferredNameHighlight,
        `_mask`,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: ProviderName?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("highlight")
    nullableStringAdapter.toJson(writer, value_.highlight)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("preferred_name")
    nullableStringAdapter.toJson(writer, value_.preferred_name)
    writer.name("preferred_name_highlight")
    nullableStringAdapter.toJson(writer, value_.preferred_name_highlight)
    writer.endObject()
  }
}
