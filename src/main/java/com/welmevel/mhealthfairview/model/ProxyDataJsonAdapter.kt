/*
 * Converts ProxyData to and from JSON. Only proxies has a constructor default, so fromJson tracks
 * just that field in a bit mask; absent message or responseCode stay null. If proxies was absent,
 * it builds the object through Kotlin's default-argument constructor, found once by reflection and
 * cached.
 */
package com.welmevel.mhealthfairview.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProxyDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProxyData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("proxies", "message",
      "responseCode")

  /**
   * The parameterized List<Proxy> type makes Moshi supply the element adapter for Proxy.
   */
  private val nullableListOfProxyAdapter: JsonAdapter<List<Proxy>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Proxy::class.java), emptySet(),
      "proxies")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<ProxyData>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ProxyData").append(')') }

  override fun fromJson(reader: JsonReader): ProxyData {
    var proxies: List<Proxy>? = null
    var message: String? = null
    var responseCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
            proxies = this.nullableListOfProxyAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value read was null, so an explicit null is kept rather
          // than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> message = this.nullableStringAdapter.fromJson(reader)
        2 -> responseCode = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means proxies appeared; otherwise the mask stays -1 and the constructor supplies
    // the default null for proxies.
    if (mask0 == 0xfffffffe.toInt()) {
      return ProxyData(
          proxies = proxies,
          message = message,
          responseCode = responseCode
      )
    } else {
      // The parameters are the three fields, the int mask, and the marker type that selects the
      // synthetic constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ProxyData::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { constructorRef = it }
      return localConstructor.newInstance(
        proxies,
        message,
        responseCode,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ProxyData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("proxies")
    // Null fields reach the writer as JSON nulls, and whether their names are emitted depends on
    // the writer's serializeNulls setting.
    this.nullableListOfProxyAdapter.toJson(writer, value_.proxies)
    writer.name("message")
    this.nullableStringAdapter.toJson(writer, value_.message)
    writer.name("responseCode")
    this.nullableStringAdapter.toJson(writer, value_.responseCode)
    writer.endObject()
  }
}
