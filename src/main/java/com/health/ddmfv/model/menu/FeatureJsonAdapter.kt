/*
 * Decodes a JSON object into Feature and writes one back, with a separate adapter, fetched once
 * from Moshi, for each kind of value. Each matched value goes into a nullable local. Only after
 * the object closes are the required values checked and the default filled in, and a failed check
 * throws JsonDataException with the reader's path in its message. url and key may be null in
 * either direction.
 */
package com.health.ddmfv.model.menu

import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * The Moshi adapter of [Feature] that @JsonClass(generateAdapter = true) names: type and title
 * are required, canProxyUserAccess is true when absent.
 */
class FeatureJsonAdapter(moshi: Moshi) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "title", "url", "canProxyUserAccess", "key")

  /**
   * Int::class.java is Kotlin's primitive int class, so Moshi's built-in adapter for it reads with
   * nextInt and does not accept a JSON null for type.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java)

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java)

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java)

  private val nullableFeatureMenuAdapter: JsonAdapter<FeatureMenu?> =
      moshi.adapter(FeatureMenu::class.java).nullSafe()

  override fun toString(): String = "GeneratedJsonAdapter(Feature)"

  override fun fromJson(reader: JsonReader): Feature {
    var type: Int? = null
    var title: String? = null
    var url: String? = null
    var canProxyUserAccess: Boolean? = null
    var key: FeatureMenu? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = intAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        // nullSafe lets url be JSON null, so a missing url and a null url both end as null.
        2 -> url = stringAdapter.nullSafe().fromJson(reader)
        3 -> canProxyUserAccess = booleanAdapter.fromJson(reader)
        4 -> key = nullableFeatureMenuAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run after the whole object has been read, so a missing type fails even when every
    // other key was valid, and the path in the message is taken after endObject.
    return Feature(
        type = type ?: throw JsonDataException("Required value 'type' missing at ${reader.path}"),
        title = title ?: throw JsonDataException("Required value 'title' missing at ${reader.path}"),
        url = url,
        canProxyUserAccess = canProxyUserAccess ?: true,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: Feature?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    intAdapter.toJson(writer, value.type)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("url")
    stringAdapter.nullSafe().toJson(writer, value.url)
    writer.name("canProxyUserAccess")
    // canProxyUserAccess is always written, so a value defaulted to true is written out as an
    // explicit true.
    booleanAdapter.toJson(writer, value.canProxyUserAccess)
    writer.name("key")
    nullableFeatureMenuAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
