/*
 * Converts PrimaryCare to and from a JSON object keyed by "name". fromJson keeps that key's value,
 * skips any other key and records in a bit mask whether "name" appeared, while toJson writes the
 * key every time. One string adapter from Moshi handles the value in both directions.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PrimaryCareJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaryCare>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<PrimaryCare>? = null

  /**
   * 33 is the exact length of the result: 21 characters of prefix, 11 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PrimaryCare").append(')') }

  override fun fromJson(reader: JsonReader): PrimaryCare {
    var name: String? = null
    var _mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            name = nullableStringAdapter.fromJson(reader)
            _mask0 = _mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask starts at -1, and reading "name" clears bit 0 to give 0xfffffffe. If the key was
    // absent, the bit stays set and the reflective constructor below applies the declared default
    // instead.
    if (_mask0 == 0xfffffffe.toInt()) {
      return PrimaryCare(
        name = name
      )
    }
    val localConstructor: Constructor<PrimaryCare> = this.constructorRef ?:
        PrimaryCare::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        name,_mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: PrimaryCare?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
