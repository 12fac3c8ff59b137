/*
 * Converts Specialty to and from a JSON object keyed by highlight, name, type and uuid. fromJson
 * stores each known key's value, clears that key's bit in a mask and skips unknown keys. It then
 * builds the object directly when all four keys appeared, and otherwise through a reflective
 * constructor that fills in defaults. toJson writes all four keys in a fixed order through one
 * string adapter.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpecialtyJsonAdapter(moshi: Moshi) : JsonAdapter<Specialty>() {
  /**
   * Positions 0 to 3 in this list are the values selectName returns and the values the when
   * branches below match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("highlight", "name", "type", "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "highlight")

  @Volatile
  private var constructorRef: Constructor<Specialty>? = null

  /**
   * 31 is the exact length of the result: 21 for the prefix, 9 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Specialty").append(')') }

  override fun fromJson(reader: JsonReader): Specialty {
    var highlight: String? = null
    var name: String? = null
    var type: String? = null
    var uuid: String? = null
    var `_mask`: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            highlight = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x1.inv()
        }
        1 -> {
            name = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x2.inv()
        }
        2 -> {
            type = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x4.inv()
        }
        3 -> {
            uuid = nullableStringAdapter.fromJson(reader)
            `_mask` = `_mask` and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0x1 through 0x8 cleared, so all four keys were read. With only
    // {"name":"x"} the mask is 0xfffffffd, and the code falls through to the reflective path.
    if (`_mask` == 0xfffffff0.toInt()) {
      return Specialty(
        highlight = highlight,
        name = name,
        type = type,
        uuid = uuid
      )
    }
    // The lookup matches the Kotlin defaults constructor. It takes the four strings, the mask
    // marking which of them take their default, and a marker slot that is passed as null. The
    // constructor found is cached in constructorRef.
    val localConstructor: Constructor<Specialty> = this.constructorRef ?:
        Specialty::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        highlight,
        name,
        type,
        uuid,
        `_mask`,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: Specialty?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("highlight")
    nullableStringAdapter.toJson(writer, value_.highlight)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.endObject()
  }
}
