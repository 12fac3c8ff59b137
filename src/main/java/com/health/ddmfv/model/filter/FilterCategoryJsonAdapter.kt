/*
 * Reads and writes FilterCategory as JSON through Moshi. fromJson decodes each known key with a
 * dedicated delegate adapter and skips unknown keys. It requires categoryType to be present and
 * non-null, and rejects an explicit null for expanded. A bitmask notes whether expanded was
 * supplied. If it was, the primary constructor is called; otherwise Kotlin's synthetic defaults
 * constructor, found once by reflection and cached, fills in expanded's default. Key names come
 * from options in both directions, so the selectedFilters property travels under "selectedFilters"
 * and filterList under "filterList".
 */
package com.health.ddmfv.model.filter

import com.health.ddmfv.enums.FilterCategoryType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FilterCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<FilterCategory>() {
    /**
     * Positions 0 to 4 map to the when branches in fromJson, so reordering this list requires
     * reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("categoryLabel",
      "categoryType", "selectedFilters", "filterList", "expanded")

    private val nullableStringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "categoryLabel")

    /**
     * A null result from this delegate is turned into an error in fromJson.
     */
    private val filterCategoryTypeAdapter: JsonAdapter<FilterCategoryType> =
      moshi.adapter<FilterCategoryType>(FilterCategoryType::class.java, emptySet(), "categoryType")

    /**
     * Element types are passed as a parameterized type, so Moshi resolves an adapter for
     * List<String> and not one for a raw list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "selectedFilters")

    private val nullableListOfFilterSubCategoryAdapter: JsonAdapter<List<FilterSubCategory>?> =
      moshi.adapter<List<FilterSubCategory>?>(Types.newParameterizedType(List::class.java,
      FilterSubCategory::class.java), emptySet(), "filterList")

    /**
     * Boolean::class.java is the primitive boolean type here, matching the non-null expanded
     * parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "expanded")

    @Volatile
    private var constructorRef: Constructor<FilterCategory>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("FilterCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterCategory {
        var categoryLabel: String? = null
        // Kept nullable so that an absent key can be detected and reported through missingProperty
        // after the loop.
        var categoryType: FilterCategoryType? = null
        var selectedFilters: List<String>? = null
        var filterList: List<FilterSubCategory>? = null
        var expanded: Boolean = false
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> categoryLabel = nullableStringAdapter.fromJson(reader)
                1 -> {
                    // An explicit JSON null for categoryType fails here with unexpectedNull, which
                    // is a Moshi JsonDataException.
                    categoryType = filterCategoryTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("categoryType", "categoryType", reader)
                }
                2 -> selectedFilters = nullableListOfStringAdapter.fromJson(reader)
                3 -> filterList = nullableListOfFilterSubCategoryAdapter.fromJson(reader)
                4 -> {
                    expanded = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("expanded", "expanded", reader)
                    // Clears bit 4, which stands for the fifth constructor parameter, marking
                    // expanded as supplied.
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only a categoryType key keeps mask at 0xffffffff, so the
        // reflective branch runs and bit 4 makes the constructor use expanded = false. A missing
        // categoryType throws missingProperty on either branch.
        return if (mask == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            FilterCategory(
                categoryLabel = categoryLabel,
                categoryType = categoryType ?: throw Util.missingProperty("categoryType",
                  "categoryType", reader),
                selectedFilters = selectedFilters,
                filterList = filterList,
                expanded = expanded
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<FilterCategory> = this.constructorRef ?:
            FilterCategory::class.java.getDeclaredConstructor(String::class.java,
              FilterCategoryType::class.java, List::class.java, List::class.java,
              Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Argument order must match the getDeclaredConstructor signature: the five parameters,
            // then the mask, then null for the marker.
            localConstructor.newInstance(
                categoryLabel,
                categoryType ?: throw Util.missingProperty("categoryType", "categoryType",
                        reader),
                        selectedFilters,
                        filterList,
                        expanded,
                        mask,
                        null
            )
        }
    }

    /**
     * Every key is written, expanded included, so output read back by this adapter takes the
     * direct-constructor branch.
     */
    override fun toJson(writer: JsonWriter, value_: FilterCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("categoryLabel")
        nullableStringAdapter.toJson(writer, value_.categoryLabel)
        writer.name("categoryType")
        filterCategoryTypeAdapter.toJson(writer, value_.categoryType)
        writer.name("selectedFilters")
        nullableListOfStringAdapter.toJson(writer, value_.selectedFilters)
        writer.name("filterList")
        nullableListOfFilterSubCategoryAdapter.toJson(writer, value_.filterList)
        writer.name("expanded")
        booleanAdapter.toJson(writer, value_.expanded)
        writer.endObject()
    }
}
