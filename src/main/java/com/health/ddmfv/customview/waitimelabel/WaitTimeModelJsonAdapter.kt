/*
 * Reads and writes WaitTimeModel as a JSON object with the keys waitTimeType, minutes and
 * visibility, handing each value to an adapter taken from the given Moshi. fromJson accepts the
 * keys in any order, skips unknown keys and tracks in a bit mask whether visibility appeared. That
 * mask picks between the plain constructor and Kotlin's defaults constructor, which is looked up
 * by reflection once and cached.
 */
package com.health.ddmfv.customview.waitimelabel

import com.health.ddmfv.enums.WaitTimeType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED (JSON Adapter)
 * WaitTimeModel
 */
class WaitTimeModelJsonAdapter(moshi: Moshi) : JsonAdapter<WaitTimeModel>() {
    /**
     * The order of these keys sets the indices selectName returns in fromJson: 0, 1 or 2, and -1
     * for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "waitTimeType", "minutes", "visibility"
    )

    private val waitTimeTypeAdapter: JsonAdapter<WaitTimeType> =
        moshi.adapter(WaitTimeType::class.java, emptySet(), "waitTimeType")

    private val minutesAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "minutes")

    private val visibilityAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "visibility")

    /**
     * Filled on the first read that lacks visibility; concurrent first reads may each look it up,
     * and later reads reuse whichever one was stored.
     */
    @Volatile
    private var constructorCache: Constructor<WaitTimeModel>? = null

    override fun fromJson(reader: JsonReader): WaitTimeModel {
        var waitTimeType: WaitTimeType? = null
        var minutes: String? = null
        // Each set bit marks a parameter whose default should be used; all bits start set, and
        // only bit 2 (value 4, visibility) is ever cleared.
        var mask0 = -1
        // Placeholder only: when visibility is absent, the defaults constructor ignores this value
        // and uses true.
        var visibility: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> waitTimeType = waitTimeTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "waitTimeType",
                        "waitTimeType",
                        reader
                    )

                1 -> minutes = minutesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "minutes",
                    "minutes",
                    reader
                )

                2 -> {
                    visibility = visibilityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "visibility",
                        "visibility",
                        reader
                    )
                    // "visibility" was present, so its default must not be applied
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown keys are consumed together with their whole value, including nested
                    // content, so the loop stays on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -5 is -1 with the value-4 bit cleared, so visibility was read and the ordinary
        // constructor has every argument it needs.
        return if (mask0 == -5) {
            WaitTimeModel(
                waitTimeType ?: throw Util.missingProperty("waitTimeType", "waitTimeType", reader),
                minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                visibility
            )
        } else {
            // The extra Int and marker parameters belong to Kotlin's synthetic constructor for
            // default arguments; mask0 still has the value-4 bit set here, so visibility becomes
            // true.
            val constructorRef = constructorCache ?: WaitTimeModel::class.java.getDeclaredConstructor(
                WaitTimeType::class.java,
                String::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorCache = it }
            val instance = constructorRef.newInstance(
                waitTimeType ?: throw Util.missingProperty("waitTimeType", "waitTimeType", reader),
                minutes ?: throw Util.missingProperty("minutes", "minutes", reader),
                visibility,
                mask0, null
            )
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WaitTimeModel?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three keys are written every time, so visibility appears even when it holds its
        // default.
        writer.beginObject()
        writer.name("waitTimeType")
        waitTimeTypeAdapter.toJson(writer, value_.waitTimeType)
        writer.name("minutes")
        minutesAdapter.toJson(writer, value_.minutes)
        writer.name("visibility")
        visibilityAdapter.toJson(writer, value_.visibility)
        writer.endObject()
    }

    /**
     * Capacity 35 equals the length of the fixed text GeneratedJsonAdapter(WaitTimeModel).
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WaitTimeModel").append(')') }
}
