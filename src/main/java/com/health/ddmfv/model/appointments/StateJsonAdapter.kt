/*
 * Moshi adapter that reads a JSON object into a State and writes one back. fromJson records in a
 * bit mask which of the three fields it saw. It then uses the direct constructor when all three
 * were present, and otherwise a defaults constructor that is found by reflection and cached.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [State]
 */
class StateJsonAdapter(moshi: Moshi) : JsonAdapter<State>() {
    /**
     * The index order here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "abbreviation",
        "number",
        "title"
    )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "abbreviation")
    /**
     * Volatile, so a constructor cached on one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<State>? = null
    override fun fromJson(reader: JsonReader): State {
        var abbreviation: String? = null
        var number: String? = null
        var title: String? = null
        // Bits 0, 1 and 2 are cleared once abbreviation, number and title are read, so any bit
        // still set marks a missing field.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    abbreviation = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 1.inv()
                }

                1 -> {
                    number = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 2.inv()
                }

                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    _mask0 = _mask0 and 4.inv()
                }

                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with its low three bits cleared, meaning every field was present. With only
        // number present the mask is -3, so abbreviation and title fall back to their defaults.
        return if (_mask0 == -8) {
            State(
                abbreviation = abbreviation,
                number = number,
                title = title
            )
        } else {
            // Some fields were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<State> = this.constructorRef ?: State::class
                .java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                abbreviation,
                number,
                title,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: State?) {
        // Nullable values must go through a nullSafe wrapper, because a null here throws.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("abbreviation")
        nullableStringAdapter.toJson(writer, value.abbreviation)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value.number)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 27 is the length of "GeneratedJsonAdapter(State)".
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("State").append(')')
    }
}
