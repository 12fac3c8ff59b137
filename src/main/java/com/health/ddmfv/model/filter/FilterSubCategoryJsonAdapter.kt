/*
 * Converts FilterSubCategory to and from JSON with Moshi, mapping heading to category and filters
 * to items. fromJson reads keys by index into locals and tracks in a bit mask which of the three
 * defaulted properties appeared. It then builds the object either directly or through a cached
 * defaults constructor found by reflection. toJson writes all six keys, including selectedFilters,
 * in a fixed order. The adapters and options are declared after the methods, but they are
 * initialised at construction, before either method can run.
 */
package com.health.ddmfv.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterSubCategoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterSubCategory>() {

    /**
     * Writes the same key names that fromJson accepts, so an object written here reads back with
     * the same values.
     */
    override fun toJson(writer: JsonWriter, value: FilterSubCategory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()
            name("category")
            nullableStringAdapter.toJson(writer, value.heading)
            name("items")
            nullableListOfStringAdapter.toJson(writer, value.filters)
            name("selectedFilters")
            nullableListOfStringAdapter.toJson(writer, value.selectedFilters)
            name("singleSelection")
            booleanAdapter.toJson(writer, value.singleSelection)
            name("filterApplied")
            intAdapter.toJson(writer, value.filterApplied)
            name("expanded")
            booleanAdapter.toJson(writer, value.expanded)
            endObject()
        }
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("FilterSubCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterSubCategory? {
        var result: FilterSubCategory? = null

        reader.apply {
            var heading: String? = null
            var filters: List<String>? = null
            var selectedFilters: List<String>? = null
            var singleSelection = false
            var filterApplied = 0
            var expanded = false

            // Only the properties with defaults clear a bit when read
            var mask = -1
            beginObject()

            while (hasNext()) {
                val index = selectName(options)
                when (index) {
                    -1 -> {
                        // Unknown keys are skipped together with their values.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // heading, filters and selectedFilters clear no mask bit: they have no
                        // default and stay null when missing.
                        heading = nullableStringAdapter.fromJson(reader)
                    }
                    1 -> {
                        filters = nullableListOfStringAdapter.fromJson(reader)
                    }
                    2 -> {
                        selectedFilters = nullableListOfStringAdapter.fromJson(reader)
                    }
                    3 -> {
                        // An explicit JSON null for this non-null Boolean fails through
                        // Util.unexpectedNull rather than falling back to the default.
                        singleSelection = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "singleSelection", "singleSelection", reader
                            )
                        // This clears bit 3; filterApplied and expanded clear bits 4 and 5 in the
                        // same way.
                        mask = mask and 0xfffffff7.toInt()
                    }
                    4 -> {
                        filterApplied = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "filterApplied", "filterApplied", reader
                            )
                        mask = mask and 0xffffffef.toInt()
                    }
                    5 -> {
                        expanded = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "expanded", "expanded", reader
                            )
                        mask = mask and 0xffffffdf.toInt()
                    }
                }
            }

            endObject()

            // 0xffffffc7 is -1 with exactly bits 3, 4 and 5 cleared, meaning all three defaulted
            // keys were read. For example, JSON with only singleSelection gives 0xfffffff7, so the
            // else branch runs and filterApplied and expanded get 0 and false.
            if (mask == 0xffffffc7.toInt()) {
                return FilterSubCategory(
                    heading = heading,
                    filters = filters,
                    selectedFilters = selectedFilters,
                    singleSelection = singleSelection,
                    filterApplied = filterApplied,
                    expanded = expanded,
                )
            } else {
                // The reflected constructor is looked up once and cached in the @Volatile field
                // for later calls.
                var constructorRef = this@FilterSubCategoryJsonAdapter.constructorRef
                if (constructorRef == null) {
                    // Parameter types follow the property order, then the Int mask and the marker
                    // type; Boolean::class.java and Integer.TYPE resolve to primitive classes.
                    constructorRef = FilterSubCategory::class.java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Boolean::class.java,
                        Integer.TYPE,
                        Boolean::class.java,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    this@FilterSubCategoryJsonAdapter.constructorRef = constructorRef
                }

                // Passes the mask so that set bits pick the declared defaults; the final null
                // fills the marker parameter.
                result = constructorRef.newInstance(
                    heading,
                    filters,
                    selectedFilters,
                    singleSelection,
                    filterApplied,
                    expanded,
                    mask, null
                )
            }
        }

        return result
    }

    @Volatile
    private var constructorRef: Constructor<FilterSubCategory>? = null
    /**
     * Positions must line up with the when branches 0 to 5 in fromJson; reordering these names
     * would send values into the wrong properties.
     */
    private val options = JsonReader.Options.of(
        "category",
        "items",
        "selectedFilters",
        "singleSelection",
        "filterApplied",
        "expanded"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "heading")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "filters"
        )


    /**
     * Serves both singleSelection and expanded, for reading and for writing.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "singleSelection")

        private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "filterApplied")
}
