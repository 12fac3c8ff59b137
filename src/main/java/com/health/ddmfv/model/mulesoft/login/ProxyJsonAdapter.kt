/*
 * Reads and writes a Proxy as a JSON object of five nullable strings. fromJson matches each name
 * to its index in options and clears that index's bit in mask0 as the value is read. After the
 * object ends, it calls the normal constructor, or, when any name was missing, the Kotlin defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the five names in a
 * fixed order.
 */
package com.health.ddmfv.model.mulesoft.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProxyJsonAdapter(moshi: Moshi) : JsonAdapter<Proxy>() {
    /**
     * Indices 0 to 4 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
        "middleName", "mrn", "patId")

    /**
     * One String adapter serves all five properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "firstName")

    @Volatile
    private var constructorRef: Constructor<Proxy>? = null

    override fun fromJson(reader: JsonReader): Proxy {
        var firstName: String? = null
        var lastName: String? = null
        var middleName: String? = null
        var mrn: String? = null
        var patId: String? = null
        // Bit n is cleared once the n-th property has been read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not listed in options, and a repeated name is
            // read again, with its value overwriting the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    middleName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mrn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    patId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, so it holds only when all five names appeared.
        // For example, a missing mrn leaves bit 3 set, giving -24, and the reflective path is
        // taken.
        if (mask0 == -32) {
            return Proxy(
                    firstName = firstName,
                    lastName = lastName,
                    middleName = middleName,
                    mrn = mrn,
                    patId = patId
            )
        }
        // Some properties were absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<Proxy> = this.constructorRef
                ?: Proxy::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Set bits in mask0 mark the parameters that take their declared null defaults, and the
        // final null fills the marker parameter.
        return localConstructor.newInstance(firstName, lastName, middleName, mrn, patId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Proxy?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)

        writer.name("middleName")
        nullableStringAdapter.toJson(writer, value_.middleName)

        writer.name("mrn")
        nullableStringAdapter.toJson(writer, value_.mrn)

        writer.name("patId")
        nullableStringAdapter.toJson(writer, value_.patId)

        writer.endObject()
    }

    /**
     * 27 is the length of GeneratedJsonAdapter(Proxy).
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Proxy").append(')')
    }
}
