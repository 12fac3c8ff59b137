/*
 * Converts ConditionsSymptom to and from a JSON object with four string keys. fromJson fills
 * locals from matching keys and records which keys it saw in a bit mask. When all four keys
 * appear, it calls the constructor directly. Otherwise it calls the defaults constructor found by
 * reflection, which is looked up once and cached in a volatile field shared across calls. toJson
 * writes all four names in a fixed order.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConditionsSymptomJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ConditionsSymptom>() {
  /**
   * The order here fixes the indexes 0 to 3 used in fromJson, and therefore which mask bit each
   * key clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("highlight", "name", "type",
      "uuid")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "highlight")

  /**
   * Volatile publishes the cached constructor to other threads; two threads racing only repeat the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ConditionsSymptom>? = null

  override fun fromJson(reader: JsonReader): ConditionsSymptom {
    var highlight: String? = null
    var name: String? = null
    var type: String? = null
    var uuid: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          highlight = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with its low four bits cleared, meaning all four keys appeared. With only "name"
    // present, mask0 is -1 and 2.inv(), which is -3, so this check fails.
    if (mask0 == -16) {
      return ConditionsSymptom(highlight = highlight, name = name, type = type, uuid = uuid)
    }
    // Some properties were missing: use the synthetic defaults constructor.
    val localConstructor: Constructor<ConditionsSymptom> = this.constructorRef
        ?: ConditionsSymptom::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with their defaults. For
    // -3, bits 0, 2 and 3 are set, so highlight, type and uuid take their defaults. The trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(highlight, name, type, uuid, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: ConditionsSymptom?) {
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

  override fun toString(): String = "GeneratedJsonAdapter(ConditionsSymptom)"
}
