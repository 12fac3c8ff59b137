/*
 * Converts FilterMasterResponse to and from JSON with Moshi, reading all three list keys through
 * one shared list-of-string adapter. fromJson records in a bit mask which keys appeared. When all
 * three appeared it calls the normal constructor. Otherwise it looks up the defaults constructor
 * by reflection once, caches it, and passes the mask so that missing lists take their defaults.
 * toJson writes all three names in a fixed order.
 */
package com.health.ddmfv.model.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterMasterResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilterMasterResponse>() {
    /**
     * Index order here must match the when branches in fromJson: 0 is genders, 1 is languages and
     * 2 is locationTypes.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("genders", "languages", "locationTypes")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "genders"
        )

    @Volatile
    private var constructorRef: Constructor<FilterMasterResponse>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("FilterMasterResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FilterMasterResponse? {
        var result: FilterMasterResponse? = null

        reader.apply {
            var genders: List<String>? = null
            var languages: List<String>? = null
            var locationTypes: List<String>? = null

            // Each bit is cleared once the matching defaulted property has been read
            var mask = -1
            beginObject()

            while (hasNext()) {
                val index = selectName(options)
                when (index) {
                    -1 -> {
                        // Keys not in options are skipped along with their values, so extra JSON
                        // fields are ignored.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        genders = nullableListOfStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffe.toInt()
                    }
                    1 -> {
                        languages = nullableListOfStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffd.toInt()
                    }
                    2 -> {
                        locationTypes = nullableListOfStringAdapter.fromJson(reader)
                        mask = mask and 0xfffffffb.toInt()
                    }
                }
            }

            endObject()

            // Bits 0–2 are cleared only when their key was read, so 0xfffffff8 means all three
            // keys appeared. For example, if only genders is present the mask stays 0xfffffffe,
            // and the defaults path runs.
            if (mask == 0xfffffff8.toInt()){
                return FilterMasterResponse(
                    genders = genders,
                    languages = languages,
                    locationTypes = locationTypes
                )
            }

            // The reflection lookup happens only while the cached constructor is null; later calls
            // reuse it.
            var constructorRef = this@FilterMasterResponseJsonAdapter.constructorRef
            if (constructorRef == null) {
                constructorRef = FilterMasterResponse::class.java.getDeclaredConstructor(
                    List::class.java, List::class.java, List::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this@FilterMasterResponseJsonAdapter.constructorRef = constructorRef
            }

            // Set bits in mask tell the defaults constructor which arguments to replace with their
            // declared defaults; the trailing null fills the marker parameter.
            result = constructorRef.newInstance(
                genders,
                languages,
                locationTypes, mask, null
            )
        }

        return result
    }

    override fun toJson(writer: JsonWriter, value: FilterMasterResponse?) {
        // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
        if (value ==
            null
        ) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.apply {
            beginObject()
            name("genders")
            nullableListOfStringAdapter.toJson(writer, value.genders)
            name("languages")
            nullableListOfStringAdapter.toJson(writer, value.languages)
            name("locationTypes")
            nullableListOfStringAdapter.toJson(writer, value.locationTypes)
            endObject()
        }
    }

}
