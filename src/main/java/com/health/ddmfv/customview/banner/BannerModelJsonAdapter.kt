/*
 * Reads and writes BannerModel JSON with Moshi. fromJson gathers each known key into a local and
 * records in a bitmask which constructor properties appeared. It then builds the model either
 * through the plain constructor or through a cached Kotlin defaults constructor. The three body
 * properties are applied to the result afterwards. toJson writes all seven keys in a fixed order.
 */
package com.health.ddmfv.customview.banner

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [BannerModel].
 */
class BannerModelJsonAdapter(moshi: Moshi) : JsonAdapter<BannerModel>() {
  /**
   * The position of each name here is the index selectName returns, and so the branch taken in
   * fromJson; reordering the list means renumbering the when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body", "linkage", "primaryIconType",
      "value", "linkageType", "navigationAction", "dialerAction")

  /**
   * One nullable string adapter serves all four string keys.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "body")

  private val linkageTypeAdapter: JsonAdapter<LinkageType?> =
      moshi.adapter(LinkageType::class.java, emptySet(), "linkageType")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "navigationAction")

  /**
   * Volatile so a constructor cached by one thread is seen by others; a race only repeats the
   * reflective lookup.
   */
  @Volatile
  var constructorRef: Constructor<BannerModel>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("BannerModel")
      append(')')
  }

  override fun fromJson(reader: JsonReader): BannerModel {
    var body: String? = null
    var linkage: String? = null
    var primaryIconType: String? = null
    var value: String? = null
    var linkageType: LinkageType? = null
    // Separates an explicit JSON null from an absent key, since linkageType alone is null in both
    // cases.
    var linkageTypeSet: Boolean = false
    // Null here means the key was absent; a key that is present with a null value throws instead.
    var navigationAction: Boolean? = null
    var dialerAction: Boolean? = null
    // Starts with every bit set, and each constructor key that is present clears its bit: body is
    // bit 0, linkage bit 1, primaryIconType bit 2 and value bit 3. For example, with only body and
    // value present, -1 and not 1 and not 8 gives 0xFFFFFFF6.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          body = stringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          linkage = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          primaryIconType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          value = stringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
            linkageType = linkageTypeAdapter.fromJson(reader)
            linkageTypeSet = true
        }
        5 -> {
          navigationAction = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("navigationAction", "navigationAction", reader)
        }
        6 -> {
          dialerAction = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("dialerAction", "dialerAction", reader)
        }
        -1 -> {
          // Unknown keys are dropped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // All four constructor properties present: no defaults needed
    val result = if (mask0 == 0xfffffff0.toInt()) {
      BannerModel(
        body = body,
        linkage = linkage,
        primaryIconType = primaryIconType,
        value = value
      )
    } else {
      // The synthetic constructor takes the four properties, the mask and a
      // DefaultConstructorMarker; set mask bits make it use the default for that parameter. It is
      // looked up once and reused.
      val localConstructor: Constructor<BannerModel> = this.constructorRef
          ?: BannerModel::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        localConstructor.newInstance(
            body,
            linkage,
            primaryIconType,
            value,
            mask0,
            null
        )

    }

    // Only set when present in the JSON response, even if null
    if (linkageTypeSet) {
      result.linkageType = linkageType
    }

      // If not in JSON response don't reset to default value
      result.navigationAction = navigationAction ?: result.navigationAction

      // If not in JSON response don't reset to default value
      result.dialerAction = dialerAction ?: result.dialerAction

    return result
  }

  /**
   * Null and absent fields are passed to the adapters as they are, so every key name is always
   * written.
   */
  override fun toJson(writer: JsonWriter, value_: BannerModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body")
    stringAdapter.toJson(writer, value_.body)
    writer.name("linkage")
    stringAdapter.toJson(writer, value_.linkage)
    writer.name("primaryIconType")
    stringAdapter.toJson(writer, value_.primaryIconType)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("linkageType")
    linkageTypeAdapter.toJson(writer, value_.linkageType)
    writer.name("navigationAction")
    booleanAdapter.toJson(writer, value_.navigationAction)
    writer.name("dialerAction")
    booleanAdapter.toJson(writer, value_.dialerAction)
    writer.endObject()
  }
}
