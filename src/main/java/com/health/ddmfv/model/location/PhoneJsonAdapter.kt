/*
 * Converts Phone to and from a JSON object keyed phoneName and phoneNumber, and writes both keys
 * even when their values are null. While reading, it records in a bit mask which keys appeared. If
 * both did, Phone is built directly. Otherwise the defaults constructor, looked up once and cached
 * in constructorRef, receives the mask so that absent keys take Phone's parameter defaults.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PhoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Phone>() {
  /**
   * The key order fixes the indexes that selectName returns, so it must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneName", "phoneNumber")

  @Suppress("unused")
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "phoneName")

  @Volatile
  private var constructorRef: Constructor<Phone>? = null

  override fun toJson(writer: JsonWriter, value_: Phone?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneName")
    nullableStringAdapter.toJson(writer, value_.phoneName)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): Phone {
    var phoneName: String? = null
    var phoneNumber: String? = null
    // Every bit starts set; reading phoneName clears bit 0 and reading phoneNumber clears bit 1,
    // even for JSON null, so an explicit null is kept rather than replaced by a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          phoneName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys read, -1 loses bits 0 and 1 and becomes 0xfffffffc; an empty object keeps -1
    // and takes the reflective path.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Phone(
          phoneName = phoneName,
          phoneNumber = phoneNumber
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          Phone::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          phoneName,
          phoneNumber,
          mask0,
          null
      )
    }
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Phone").append(')') }
}
