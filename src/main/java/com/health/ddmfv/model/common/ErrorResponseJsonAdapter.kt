/*
 * Reads and writes ErrorResponse as a JSON object with code and message keys. fromJson records in
 * a bit mask whether code appeared. It then either calls the constructor directly or invokes the
 * defaults constructor by reflection, so that the -1 default applies. That constructor is looked
 * up once and cached. message is required on both paths.
 */
package com.health.ddmfv.model.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<ErrorResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"ErrorResponse"})"

  override fun fromJson(reader: JsonReader): ErrorResponse {
    var code: Int = 0
    var message: String? = null
    // Bit 0 stays set while code is absent, and reading code clears it. Input {"message":"x"}
    // leaves mask0 at -1, so the defaults path runs and code becomes -1 rather than the
    // placeholder 0.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ErrorResponse(
          code = code,
          message = message ?: throw Util.missingProperty("message", "message", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ErrorResponse> = this.constructorRef ?:
         ErrorResponse::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
         String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
         .also { this.constructorRef = it }
      // The arguments are the parameter values, then the mask telling the constructor which
      // defaults to apply, then null for the marker parameter.
      return localConstructor.newInstance(
          code,
          message ?: throw Util.missingProperty("message", "message", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
