/*
 * Serializes Country to a JSON object with three string keys and parses it back through Moshi.
 * Parsing reads keys in any order, ignores unknown ones and clears one mask bit per field seen. A
 * fully cleared mask uses the primary constructor; any other mask uses the reflectively located
 * default-argument constructor, which is cached after first use.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "number",
        "title"
    )

    /**
     * One string adapter serves all three fields because they share type and annotations.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "abbreviation"
        )

    @Volatile
    private var constructorRef: Constructor<Country>? = null

    override fun toJson(writer: JsonWriter, value_: Country?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are written in declaration order regardless of value, and null values go through
        // the same adapter.
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value_.abbreviation)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Country? {
        reader.beginObject()
        var abbreviation: String? = null
        var number: String? = null
        var title: String? = null
        // Bits still set mark parameters that fall back to their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            // A duplicate key in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    abbreviation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is ~7, meaning all three bits were cleared. If only title arrives, mask0 is
        // 0xFFFFFFFB, so abbreviation and number take their defaults via the reflective
        // constructor.
        if (mask0 == 0xFFFFFFF8.toInt()) {
            return Country(
                abbreviation = abbreviation,
                number = number,
                title = title
            )
        }
        // The parameter types mirror the synthetic constructor: three Strings, the int mask and
        // the marker class.
        val localConstructor: Constructor<Country> = this.constructorRef ?:
            Country::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            abbreviation,
            number,
            title,
            mask0,
            null
        )
    }

    override fun toString(): String {
        // 29 matches the result length: 21 + 7 + 1.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Country").append(')')
        }
    }
}
