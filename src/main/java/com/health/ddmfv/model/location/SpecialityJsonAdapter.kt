/*
 * Reads and writes Speciality as JSON for Moshi, with one delegate adapter per field type built
 * once in the constructor. fromJson collects fields into locals in any key order and records in a
 * bit mask which keys appeared. It then either calls the Speciality constructor directly or, when
 * keys are missing, invokes Kotlin's synthetic defaults constructor by reflection so that absent
 * fields take their declared defaults. toJson writes every field under its JSON key.
 */
package com.health.ddmfv.model.location

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpecialityJsonAdapter(moshi: Moshi) : JsonAdapter<Speciality>() {
    /**
     * selectName returns the index of a name in this list, so the order must match the when
     * branches in fromJson, from 0 description to 10 isTappable.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "hours", "name",
            "patientVisitingHours", "phone", "specialtyUrl", "subLocationAddress",
            "additionWorkingHours", "specialtyInfoTitle", "kyruusAliasName", "isTappable")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    private val nullableHoursAdapter: JsonAdapter<Hours?> = moshi.adapter(Hours::class.java,
            emptySet(), "hours")

    private val nullablePatientVisitingHoursAdapter:
            JsonAdapter<PatientVisitingHours?> = moshi.adapter(PatientVisitingHours::class.java,
            emptySet(), "patientVisitingHours")

    private val nullableListOfPhoneAdapter: JsonAdapter<List<Phone>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Phone::class.java),
            emptySet(), "phone")

    private val nullableAdditionalWorkingHoursAdapter:
            JsonAdapter<AdditionalWorkingHours?> = moshi.adapter(AdditionalWorkingHours::class.java,
            emptySet(), "additionalWorkingHours")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isTappable")

    @Volatile
    private var constructorRef: Constructor<Speciality>? = null

    override fun fromJson(reader: JsonReader): Speciality {
        reader.beginObject()
        // Every bit starts set, and reading a key clears the bit at its constructor parameter
        // position, so a bit still set afterwards marks a parameter absent from the JSON.
        var mask: Int = -1
        var description: String? = null
        var hours: Hours? = null
        var name: String? = null
        var patientVisitingHours: PatientVisitingHours? = null
        var phone: List<Phone>? = null
        var specialtyUrl: String? = null
        var subLocationAddress: String? = null
        var additionalWorkingHours: AdditionalWorkingHours? = null
        var specialtyInfoTitle: String? = null
        var kyruusAliasName: String? = null
        var isTappable: Boolean = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // Bit i matches parameter i: 0xfffffffe clears bit 0 for description,
                    // 0xfffffffd clears bit 1 for hours, and so on.
                    mask = mask and (0xfffffffe).toInt()
                }
                1 -> {
                    hours = nullableHoursAdapter.fromJson(reader)
                    mask = mask and (0xfffffffd).toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xfffffffb).toInt()
                }
                3 -> {
                    patientVisitingHours = nullablePatientVisitingHoursAdapter.fromJson(reader)
                    mask = mask and (0xfffffff7).toInt()
                }
                4 -> {
                    phone = nullableListOfPhoneAdapter.fromJson(reader)
                    mask = mask and (0xffffffef).toInt()
                }
                5 -> {
                    specialtyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffdf).toInt()
                }
                6 -> {
                    subLocationAddress = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0xffffffbf).toInt()
                }
                // additionWorkingHours clears no bit; its parameter at position 7 has no default,
                // and the variable stays null when the key is absent.
                7 -> additionalWorkingHours = nullableAdditionalWorkingHoursAdapter.fromJson(reader)
                8 -> {
                    specialtyInfoTitle = nullableStringAdapter.fromJson(reader)
                    // The bits skip position 7 from here: 0xfffffeff clears bit 8, and the next
                    // two keys clear bits 9 and 10.
                    mask = mask.and(0xfffffeff.toInt())
                }
                9 -> {
                    kyruusAliasName = nullableStringAdapter.fromJson(reader)
                    mask = mask.and(0xfffffdff.toInt())
                }
                10 -> {
                    isTappable = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isTappable", "isTappable", reader)
                    mask = mask.and(0xfffffbff.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff880 is what remains once bits 0 to 6 and 8 to 10 are cleared, meaning every key
        // except additionWorkingHours was read; bit 7 stays set either way, so that key never
        // affects this choice.
        if (mask == 0xfffff880.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Speciality(description, hours, name, patientVisitingHours, phone, specialtyUrl,
                    subLocationAddress, additionalWorkingHours, specialtyInfoTitle, kyruusAliasName, isTappable)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    Speciality::class.java.getDeclaredConstructor(String::class.java,
                            Hours::class.java, String::class.java, PatientVisitingHours::class.java,
                            List::class.java, String::class.java, String::class.java,
                            AdditionalWorkingHours::class.java, String::class.java, String::class.java, Boolean::class.java,
                            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(description, hours, name, patientVisitingHours,
                    phone, specialtyUrl, subLocationAddress, additionalWorkingHours, specialtyInfoTitle,
                    kyruusAliasName, isTappable, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Speciality?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }

        // Keys are written in declaration order; null fields are handed to their nullable adapters
        // as null, and isTappable is always written.
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("hours")
        nullableHoursAdapter.toJson(writer, value_.hours)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("patientVisitingHours")
        nullablePatientVisitingHoursAdapter.toJson(writer, value_.patientVisitingHours)

        writer.name("phone")
        nullableListOfPhoneAdapter.toJson(writer, value_.phone)

        writer.name("specialtyUrl")
        nullableStringAdapter.toJson(writer, value_.specialtyUrl)

        writer.name("subLocationAddress")
        nullableStringAdapter.toJson(writer, value_.subLocationAddress)

        // The key is additionWorkingHours, the same name fromJson matches, so output read back by
        // this adapter restores the field.
        writer.name("additionWorkingHours")
        nullableAdditionalWorkingHoursAdapter.toJson(writer, value_.additionalWorkingHours)

        writer.name("specialtyInfoTitle")
        nullableStringAdapter.toJson(writer, value_.specialtyInfoTitle)

        writer.name("kyruusAliasName")
        nullableStringAdapter.toJson(writer, value_.kyruusAliasName)

        writer.name("isTappable")
        booleanAdapter.toJson(writer, value_.isTappable)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("Speciality").append(')')
    }
}
