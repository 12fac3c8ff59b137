/*
 * Converts Estimate to and from JSON with Moshi. fromJson walks the object's keys, matches each
 * against the options table, decodes its value through one of two shared delegate adapters, and
 * then builds an Estimate. toJson writes the five fields back under the same key names. A bitmask
 * records which defaulted parameters were read, and that decides whether the plain constructor or
 * Kotlin's synthetic defaults constructor is used. That constructor is looked up once by
 * reflection and cached in constructorRef.
 */
package com.health.ddmfv.model.estimates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EstimateJsonAdapter(moshi: Moshi) : JsonAdapter<Estimate>() {
    /**
     * Index order here is the contract for the when branches in fromJson: selectName returns 0 for
     * "type" through 4 for "external_link", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "title",
      "subTitle", "description", "external_link")

    private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "isExternalLink")

    @Volatile
    private var constructorRef: Constructor<Estimate>? = null

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Estimate").append(')')
    }

    override fun fromJson(reader: JsonReader): Estimate {
        var type: String? = null
        var title: String? = null
        var subTitle: String? = null
        var description: String? = null
        var isExternalLink: Boolean? = null
        // All bits start set, and a cleared bit means that parameter was read from JSON. Only bit
        // 0, for type (the single defaulted parameter), is ever cleared.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the value read earlier, and unknown keys are skipped
            // together with their values.
            when(reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> subTitle = nullableStringAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> isExternalLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"A"} leaves mask at 0xffffffff, so the else branch runs, and the set
        // bit 0 makes the synthetic constructor apply type's default of null.
        return if (mask == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Estimate(
                type = type,
                title = title,
                subTitle = subTitle,
                description = description,
                isExternalLink = isExternalLink
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Estimate> = this.constructorRef ?:
            Estimate::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask, then null for the
            // marker parameter.
            localConstructor.newInstance(
                type,
                title,
                subTitle,
                description,
                isExternalLink,
                mask,
                null
            )
        }
    }

    /**
     * Keys are written in a fixed order using the same names options reads, so this adapter can
     * parse its own output back.
     */
    override fun toJson(writer: JsonWriter, value_: Estimate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subTitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("external_link")
        nullableBooleanAdapter.toJson(writer, value_.isExternalLink)
        writer.endObject()
    }
}
