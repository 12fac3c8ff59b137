/*
 * Converts CareCategoryDetails to and from JSON for Moshi. fromJson reads each known name into a
 * local through one of three delegate adapters fetched once at construction, and a bit mask
 * records which defaulted flags appeared. With both flags present it calls the normal constructor;
 * otherwise it calls Kotlin's synthetic defaults constructor by reflection, cached in
 * constructorRef after the first lookup. toJson writes the ten names in a fixed order.
 */
package com.health.ddmfv.model.care

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CareCategoryDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CareCategoryDetails>() {
    /**
     * selectName returns a position in this list, so this order must match the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "body", "care_type", "options", "options_title",
            "sub_title", "title", "thumbnail", "expanded", "preferred", "learnMore",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "body",
        )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "options",
        )
    /**
     * Uses the primitive boolean type because expanded and preferred are non-null properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(), "expanded",
        )

    /**
     * Volatile so a constructor cached by one thread is seen by others; concurrent first calls may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<CareCategoryDetails>? = null

    /**
     * Capacity 41 is the built length: 21 for the prefix, 19 for the class name, 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CareCategoryDetails")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CareCategoryDetails {
        var body: String? = null
        var careType: String? = null
        var options: List<String>? = null
        var optionsTitle: String? = null
        var subTitle: String? = null
        var title: String? = null
        var thumbnail: String? = null
        // Starting at false keeps these non-null, since the reflective constructor takes primitive
        // booleans and rejects null even for a parameter the mask tells it to default.
        var expanded: Boolean? = false
        var preferred: Boolean? = false
        var learnMore:String? = null
        // Every bit starts set; bit n set means parameter n takes its default, and only bits 7
        // (expanded) and 8 (preferred) get cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> body = nullableStringAdapter.fromJson(reader)
                1 -> careType = nullableStringAdapter.fromJson(reader)
                2 -> options = nullableListOfStringAdapter.fromJson(reader)
                3 -> optionsTitle = nullableStringAdapter.fromJson(reader)
                4 -> subTitle = nullableStringAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> thumbnail = nullableStringAdapter.fromJson(reader)
                7 -> {
                    // A null result turns into the JsonDataException that Util.missingProperty
                    // builds; otherwise clearing bit 7 marks expanded as supplied.
                    expanded =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw
                                Util.missingProperty("expanded", "expanded", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    preferred =
                        booleanAdapter.fromJson(
                            reader,
                        ) ?: throw
                                Util.missingProperty("preferred", "preferred", reader)
                    mask = mask and 0x100.inv()
                }

                // learnMore has no default, so it gets no mask bit and stays null when absent.
                9 -> {
                    learnMore =
                        nullableStringAdapter.fromJson(
                            reader,
                        )

                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 7 and 8 from -1 subtracts 0x180 (384), giving -385, so this branch runs
        // only when both flags were read and the !! cannot fail.
        if (mask == -385){
            return CareCategoryDetails(
                body = body,
                careType = careType,
                options = options,
                optionsTitle = optionsTitle,
                subTitle = subTitle,
                title = title,
                thumbnail = thumbnail,
                expanded = expanded!!,
                preferred = preferred!!,
                learnMore = learnMore

            )
        }
        // Any other mask, such as -129 when only expanded was read, uses the synthetic
        // constructor: the ten field types, then the Int mask and a DefaultConstructorMarker
        // passed as null.
        val localConstructor: Constructor<CareCategoryDetails> = this.constructorRef ?:
                CareCategoryDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also {
                this.constructorRef = it
        }
        return localConstructor.newInstance(
            body,
            careType,
            options,
            optionsTitle,
            subTitle,
            title,
            thumbnail,
            expanded,
            preferred,
            learnMore,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CareCategoryDetails?,
    ) {
        // Null is rejected rather than written; nullSafe() wraps the adapter to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is named even when null; whether a null pair appears depends on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value.body)
        writer.name("care_type")
        nullableStringAdapter.toJson(writer, value.careType)
        writer.name("options")
        nullableListOfStringAdapter.toJson(writer, value.options)
        writer.name("options_title")
        nullableStringAdapter.toJson(writer, value.optionsTitle)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("expanded")
        booleanAdapter.toJson(writer, value.expanded)
        writer.name("preferred")
        booleanAdapter.toJson(writer, value.preferred)
        writer.name("learnMore")
        nullableStringAdapter.toJson(writer, value.learnMore)
        writer.endObject()
    }
}
