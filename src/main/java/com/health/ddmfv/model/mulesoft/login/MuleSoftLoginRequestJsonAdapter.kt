/*
 * Reads and writes the single-key JSON object for MuleSoftLoginRequest. It uses the same mask
 * scheme as the response adapter, reduced to one bit: bit 0 is cleared when "username" was
 * present, even if its value was null.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MuleSoftLoginRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MuleSoftLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("username")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "username")

  @Volatile
  private var constructorRef: Constructor<MuleSoftLoginRequest>? = null

  /**
   * Capacity 42 is the exact length: 21 characters for the prefix, 20 for the class name and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MuleSoftLoginRequest").append(')')
    }

  override fun fromJson(reader: JsonReader): MuleSoftLoginRequest {
    var username: String? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          username = nullableStringAdapter.fromJson(reader)
          // Assigning the constant instead of and-ing is equivalent here because bit 0 is the only
          // tracked bit.
          mask = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "username" present, the primary constructor is used; otherwise the mask stays -1, and
    // the reflective defaults constructor gives username its default of null.
    return if (mask == 0xfffffffe.toInt()) {
      MuleSoftLoginRequest(
        username = username
      )
    } else {
      val localConstructor = this.constructorRef ?:
          MuleSoftLoginRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(
          username,
          mask,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Always emits the "username" key, and a null value object throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: MuleSoftLoginRequest?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
    writer.beginObject()
    writer.name("username")
    nullableStringAdapter.toJson(writer, value_.username)
    writer.endObject()
  }
}
