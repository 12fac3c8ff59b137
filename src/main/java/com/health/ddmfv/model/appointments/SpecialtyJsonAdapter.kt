/*
 * Converts between JSON objects and Specialty instances for Moshi. fromJson reads each known field
 * through one shared nullable string adapter and records which fields appeared in a bit mask. That
 * mask then decides between the plain constructor and a reflective defaults constructor, which is
 * cached. toJson writes all four fields back in a fixed order.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [Specialty]
 */
class SpecialtyJsonAdapter(moshi: Moshi) : JsonAdapter<Specialty>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "externalName",
        "number",
        "title"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "abbreviation")
    /**
     * Looked up only when a payload lacks a field, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Specialty>? = null
    override fun fromJson(reader: JsonReader): Specialty {
        var abbreviation: String? = null
        var externalName: String? = null
        var number: String? = null
        var title: String? = null
        // Starts with every bit set, and reading field i clears bit i, so a set bit marks a field
        // absent from the JSON; an explicit JSON null still clears its bit.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    abbreviation = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }

                1 -> {
                    externalName = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }

                2 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 4.inv()
                }

                3 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 8.inv()
                }

                -1 -> {
                    // selectName gives -1 for names not in options, and both the name and its
                    // value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four bits cleared the mask is -1 and the inverse of 15, which is -16. If only
        // title arrived the mask is -9, so bits 0 to 2 stay set and the first three parameters
        // take their defaults.
        return if (_mask0 == -16) {
            Specialty(
                abbreviation = abbreviation,
                externalName = externalName,
                number = number,
                title = title
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<Specialty> = this.constructorRef ?: Specialty::class
                .java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                abbreviation,
                externalName,
                number,
                title,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Specialty?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.name("externalName")
        nullableStringAdapter.toJson(writer, value.externalName)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity 31 is the exact length of "GeneratedJsonAdapter(Specialty)": 21 plus 9 plus 1.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Specialty").append(')')
    }
}
