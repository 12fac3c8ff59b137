/*
 * Converts AdditionalDetail to and from a JSON object with the keys accordionTitle and
 * accordionBody, reading and writing both strings through one shared nullable-string adapter.
 * While reading, fromJson records in a bit mask which keys it saw. When both keys appear, it calls
 * the constructor directly. Otherwise it goes through a cached reflective constructor, which fills
 * each missing property with its declared default.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AdditionalDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdditionalDetail>() {
    /**
     * The order of these keys fixes the indices that selectName returns: 0 for accordionTitle and
     * 1 for accordionBody, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accordionTitle",
            "accordionBody")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "accordionTitle")

    /**
     * The reflective path fills this in on first use and reuses it afterwards; it is volatile so
     * other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AdditionalDetail>? = null

    /**
     * A capacity of 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("AdditionalDetail").append(')') }

    /**
     * A null value throws; to write a null AdditionalDetail, callers must wrap the adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: AdditionalDetail?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accordionTitle")
        nullableStringAdapter.toJson(writer, value.accordionTitle)
        writer.name("accordionBody")
        nullableStringAdapter.toJson(writer, value.accordionBody)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AdditionalDetail {
        var accordionTitle: String? = null
        var accordionBody: String? = null
        // Starts with every bit set. Bit 0 is cleared once accordionTitle is read and bit 1 once
        // accordionBody is read. A key repeated in the input overwrites the earlier value and
        // clears the same bit again.
        var mask1 = -1


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accordionTitle = nullableStringAdapter.fromJson(reader)
                    mask1 =  mask1 and 1.inv()
                }
                1 -> {
                    accordionBody = nullableStringAdapter.fromJson(reader)
                    mask1 =  mask1 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This holds only when bits 0 and 1 are both cleared, meaning both keys were read. For
        // input containing only accordionTitle, mask1 is 0xfffffffe, so the else branch runs.
        if (mask1 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AdditionalDetail(
                accordionTitle = accordionTitle,
                accordionBody = accordionBody
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (single invocation)
            @Suppress("UNCHECKED_CAST")
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // Looks up the constructor that takes both strings plus the mask and a marker.
                // Each set bit in the mask tells it to use that parameter's default, which here is
                // null.
                constructorRef = AdditionalDetail::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
                this.constructorRef = constructorRef
            }
            return constructorRef.newInstance(
                /* accordionTitle = */ accordionTitle,
                /* accordionBody = */ accordionBody,
                /* mask1 = */ mask1,
                /* constructorMarker = */ null
            )
        }
    }
}
