/*
 * Converts ProviderResponse to and from a JSON object with the keys "pagination" and "providers",
 * handing each value to a Moshi adapter built once in the constructor. Reading walks the object's
 * names, matches them by index against the prebuilt options, and fails if providers is null or
 * absent. Writing emits both keys in a fixed order.
 */
package com.health.ddmfv.model.provider

import com.health.ddmfv.model.common.Pagination
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ProviderResponse].
 */
class ProviderResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProviderResponse>() {
    /**
     * selectName returns indices in this order: 0 for pagination, 1 for providers, and -1 for any
     * other name.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pagination", "providers")

    private val nullablePaginationAdapter: JsonAdapter<Pagination?> =
        moshi.adapter(Pagination::class.java, emptySet(), "pagination")

    private val listOfProviderAdapter: JsonAdapter<List<Provider>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                Provider::class.java
            ), emptySet(), "providers"
        )

    override fun fromJson(reader: JsonReader): ProviderResponse? {
        reader.beginObject()
        var pagination: Pagination? = null
        var providers: List<Provider>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pagination = nullablePaginationAdapter.fromJson(reader)
                // An explicit JSON null for providers is rejected here, while pagination may be
                // null or missing.
                1 -> providers = listOfProviderAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "providers", "providers",
                        reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped as well as the name, so the reader stands at the next
                    // name or at the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If providers never appeared, construction fails with a missing-property error rather
        // than defaulting to an empty list.
        return ProviderResponse(
            pagination = pagination,
            providers = providers ?: throw Util.missingProperty(
                "providers", "providers", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: ProviderResponse?) {
        if (value == null) {
            throw NullPointerException( "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pagination")
        nullablePaginationAdapter.toJson(writer, value.pagination)
        writer.name("providers")
        listOfProviderAdapter.toJson(writer, value.providers)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProviderResponse)"
}
