/*
 * Converts HealthInfoCategory to and from JSON objects with Moshi. fromJson matches names against
 * a fixed options list, reads each field through a nullable delegate adapter, and records in a
 * bitmask which defaulted parameters were seen. If key was present, it calls the primary
 * constructor directly. Otherwise it looks up the defaults-aware constructor by reflection, caches
 * it in a volatile field, and calls it with the mask. toJson writes all three names, nulls
 * included.
 */
package com.health.ddmfv.model.myhealthinfo

import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HealthInfoCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HealthInfoCategory>() {
    /**
     * selectName returns the index in this list, so 0, 1 and 2 must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "thumbnail", "title")

    private val nullableFeatureMenuAdapter: JsonAdapter<FeatureMenu?> =
            moshi.adapter(FeatureMenu::class.java, emptySet(), "key")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "thumbnail")

    /**
     * Volatile so that a constructor cached by one thread is visible to the others; if two threads
     * race, the lookup simply runs twice.
     */
    @Volatile
    private var constructorRef: Constructor<HealthInfoCategory>? = null

    override fun fromJson(reader: JsonReader): HealthInfoCategory? {
        var key: FeatureMenu? = null
        var thumbnail: String? = null
        var title: String? = null
        // A set bit tells the synthetic constructor to use that parameter's default, and bit 0 is
        // key, so after key is read the mask is -2.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableFeatureMenuAdapter.fromJson(reader)

                    // Marks the defaulted key parameter as set
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> thumbnail = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: JSON without key leaves the mask at -1, so the reflective branch runs and key
        // takes its declared default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, let's just use the default constructor
            HealthInfoCategory(
                    key = key,
                    thumbnail = thumbnail,
                    title = title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<HealthInfoCategory> =
                    this.constructorRef ?:
                    HealthInfoCategory::class.java.getDeclaredConstructor(FeatureMenu::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                    key,
                    thumbnail,
                    title,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer_: JsonWriter, value_: HealthInfoCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer_.beginObject()
        writer_.name("key")
        nullableFeatureMenuAdapter.toJson(writer_, value_.key)
        writer_.name("thumbnail")
        nullableStringAdapter.toJson(writer_, value_.thumbnail)
        writer_.name("title")
        nullableStringAdapter.toJson(writer_, value_.title)
        writer_.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("HealthInfoCategory").append(')')
    }
}
