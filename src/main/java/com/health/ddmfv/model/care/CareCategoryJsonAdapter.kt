/*
 * Converts CareCategory to and from JSON for Moshi, reading seven snake_case names into locals
 * through FeatureMenu, string and nullable Boolean delegate adapters. Only care_type is tracked in
 * the default mask. If it was read, fromJson calls the normal constructor; if it was absent,
 * fromJson calls the synthetic defaults constructor found by reflection and cached in
 * constructorRef. Unknown names are skipped, and toJson writes the seven names in the same order.
 */
package com.health.ddmfv.model.care

import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class CareCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CareCategory>() {
    /**
     * Indices 0 to 6 from selectName follow this order; care_type and external_link map to the
     * careType and externalLink arguments.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "care_type",
            "thumbnail",
            "title",
            "tag_icon",
            "tag_visibility",
            "tag_text", "external_link"
        )
    private val nullableFeatureMenuAdapter: JsonAdapter<FeatureMenu?> =
        moshi.adapter(
            FeatureMenu::class.java,
            emptySet(), "careType",
        )
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "thumbnail",
        )
    /**
     * Boxed Boolean so tag_visibility and external_link can be null both in JSON and in the
     * constructor signature below.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "tagVisibility",
        )

    @Volatile
    private var constructorRef: Constructor<CareCategory>? = null

    /**
     * Capacity 34 is 21 for the prefix, 12 for the class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("CareCategory")
        append(')')
    }

    override fun fromJson(reader: JsonReader): CareCategory {
        var careType: FeatureMenu? = null
        var thumbnail: String? = null
        var title: String? = null
        var tagIcon: String? = null
        var tagVisibility: Boolean? = null
        var tagText:String? = null
        var externalLink:Boolean? = null
        // Bit 0 corresponds to careType, the first constructor parameter; a set bit asks the
        // synthetic constructor for that parameter's default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Even an explicit JSON null clears bit 0, so a supplied null is kept rather than
                // replaced by the default.
                0 -> {
                    careType = nullableFeatureMenuAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }

                1 -> thumbnail = nullableStringAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> tagIcon = nullableStringAdapter.fromJson(reader)
                4 -> tagVisibility = nullableBooleanAdapter.fromJson(reader)
                5 -> tagText = nullableStringAdapter.fromJson(reader)
                6 -> externalLink = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bit 0 cleared is -2, meaning care_type was present.
        if (mask == -0x02) {
            return CareCategory(
                careType = careType,
                thumbnail = thumbnail,
                title = title,
                tagIcon = tagIcon,
                tagVisibility = tagVisibility,
                tagText = tagText,
                externalLink = externalLink
            )
        }
        // Reached with mask -1 when care_type is missing; the parameter types must match
        // CareCategory's constructor exactly, followed by the Int mask and
        // DefaultConstructorMarker, or the lookup throws NoSuchMethodException.
        val localConstructor: Constructor<CareCategory> = this.constructorRef ?:
                CareCategory::class.java.getDeclaredConstructor(
                    FeatureMenu::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java,
                ).also {
                this.constructorRef = it
        }
        return localConstructor.newInstance(
            careType,
            thumbnail,
            title,
            tagIcon,
            tagVisibility,
            tagText,
            externalLink,
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CareCategory?,
    ) {
        // Null is rejected rather than written; wrap with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("care_type")
        nullableFeatureMenuAdapter.toJson(writer, value.careType)
        writer.name("thumbnail")
        nullableStringAdapter.toJson(writer, value.thumbnail)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("tag_icon")
        nullableStringAdapter.toJson(writer, value.tagIcon)
        writer.name("tag_visibility")
        nullableBooleanAdapter.toJson(writer, value.tagVisibility)
        writer.name("tag_text")
        nullableStringAdapter.toJson(writer, value.tagText)
        writer.name("external_link")
        nullableBooleanAdapter.toJson(writer, value.externalLink)
        writer.endObject()
    }
}
