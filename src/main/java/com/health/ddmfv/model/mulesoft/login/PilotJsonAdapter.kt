/*
 * Converts a Pilot to and from a JSON object with the string fields endDate and startDate. It
 * matches each name to an index, records which fields appeared in a bitmask, and then builds the
 * result through either the plain constructor or the defaults constructor.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PilotJsonAdapter(moshi: Moshi) : JsonAdapter<Pilot>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("endDate",
            "startDate")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "endDate")

    @Volatile
    private var constructorRef: Constructor<Pilot>? = null

    override fun fromJson(reader: JsonReader): Pilot {
        var endDate: String? = null
        var startDate: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    startDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both names appeared, so the normal
        // constructor applies.
        if (mask0 == -4) {
            return Pilot(
                    endDate = endDate,
                    startDate = startDate
            )
        }
        // Some properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<Pilot> = this.constructorRef
                ?: Pilot::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Only the first incomplete object pays for the reflective lookup, which is then cached in
        // constructorRef. Bits still set in mask0 tell the Kotlin defaults constructor which
        // parameters take their declared defaults, and the trailing null fills the marker
        // argument.
        return localConstructor.newInstance(endDate, startDate, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Pilot?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endDate")
        nullableStringAdapter.toJson(writer, value_.endDate)

        writer.name("startDate")
        nullableStringAdapter.toJson(writer, value_.startDate)

        writer.endObject()
    }

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Pilot").append(')')
    }
}
