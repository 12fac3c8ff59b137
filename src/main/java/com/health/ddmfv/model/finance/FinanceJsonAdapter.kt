/*
 * Converts Finance to and from JSON objects keyed type, title, description and external_link,
 * passing each value through a nullable String or Boolean adapter from the Moshi instance.
 * fromJson notes in a bit mask whether type appeared, then calls the primary constructor if it
 * did, or, if not, a reflective default-argument constructor cached in constructorRef.
 */
package com.health.ddmfv.model.finance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Class que trabaja con moshi para parsear el Json
 */
class FinanceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Finance>() {
  /**
   * Option indexes 0 to 3 match the when branches in fromJson, so the order here and there must
   * stay in sync.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "title", "description", "external_link")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isExternalLink")

  /**
   * Filled by the first fromJson call that lacks type and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<Finance>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Finance").append(')') }

    // Escribir en el JsonWriter
  override fun toJson(writer: JsonWriter, value_: Finance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("external_link")
    nullableBooleanAdapter.toJson(writer, value_.isExternalLink)
    writer.endObject()
  }

  // Leer del JsonReader y devolver el valor con el tipo especial parseado
  override fun fromJson(reader: JsonReader): Finance {
    var type: String? = null
    var title: String? = null
    var description: String? = null
    var isExternalLink: Boolean? = null

    // Bit 0 stands for type; a set bit tells the default-argument constructor to use that
    // parameter's default.
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 records that type was present, even if its JSON value was null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> isExternalLink = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Example: with type present the mask is 0xfffffffe and the primary constructor runs;
    // otherwise it stays -1 and the default constructor gives type its null default.
    return if (mask0 == 0xfffffffe.toInt()) {
      Finance(
        type = type,
        title = title,
        description = description,
        isExternalLink = isExternalLink,
      )
    } else {
      val localConstructor: Constructor<Finance> = this.constructorRef ?:
          Finance::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          type, 
          title, 
          description, 
          isExternalLink, 
          mask0,
          null
      )
    }
  }
}
