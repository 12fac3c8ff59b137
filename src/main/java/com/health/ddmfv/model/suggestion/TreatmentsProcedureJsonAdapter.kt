/*
 * Converts TreatmentsProcedure to and from JSON with Moshi, using one shared nullable String
 * adapter for all four properties. fromJson records in a bitmask which keys appeared and calls the
 * plain constructor when all four did. Otherwise it uses a reflected defaults constructor, which
 * is cached in constructorRef after its first use.
 */
package com.health.ddmfv.model.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class TreatmentsProcedureJsonAdapter(moshi: Moshi) : JsonAdapter<TreatmentsProcedure>() {
    /**
     * Positions 0 to 3 here map to highlight, name, type and uuid in the fromJson branches and to
     * mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("highlight", "name", "type", "uuid")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "highlight")
    /**
     * Volatile so the cached constructor written by one thread is visible to later calls on
     * others.
     */
    @Volatile
    private var constructorRef: Constructor<TreatmentsProcedure>? = null

    override fun toJson(writer: JsonWriter, value_: TreatmentsProcedure?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("highlight")
        this.nullableStringAdapter.toJson(writer, value_.highlight)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.name("uuid")
        this.nullableStringAdapter.toJson(writer, value_.uuid)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): TreatmentsProcedure? {
        val constructor: Constructor<TreatmentsProcedure>
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        var highlight: String? = null
        var name: String? = null
        var type: String? = null
        var uuid: String? = null
        while (reader.hasNext()) {
            // Names not in options yield -1 and are skipped with their values; a duplicate key
            // replaces the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    highlight = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    uuid = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits (value 15) cleared, so all four keys were present,
        // possibly with null values.
        if (mask == -16) {
            return TreatmentsProcedure(highlight, name, type, uuid)
        }
        // Some parameters are missing: use the synthetic defaults constructor
        val cachedConstructor = this.constructorRef
        if (cachedConstructor == null) {
            constructor = TreatmentsProcedure::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
        } else {
            constructor = cachedConstructor
        }
        // Missing keys leave their bits set, so those parameters take their default null: if only
        // name and uuid are present, mask is -11 and highlight and type come out null.
        val newInstance = constructor.newInstance(highlight, name, type, uuid, mask, null)
        return newInstance as TreatmentsProcedure
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "TreatmentsProcedure" + ')'
    }
}
