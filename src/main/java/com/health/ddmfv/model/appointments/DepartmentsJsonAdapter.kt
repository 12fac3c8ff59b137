/*
 * Converts Departments to and from a JSON object with six keys, handing each value to an adapter
 * that Moshi supplies for that property's type. fromJson reads keys in any order and maps each
 * name to its index in options. It stores the value in a local and clears that key's bit in a
 * mask. When the object ends, it calls the primary constructor if all six keys appeared, and
 * otherwise calls a reflectively found constructor that receives the mask. toJson writes the same
 * six keys in a fixed order. The names in options must stay in step with the when-branch indices
 * and the bit positions.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [Departments].
 */
class DepartmentsJsonAdapter(moshi: Moshi) : JsonAdapter<Departments>() {
    /**
     * Cached synthetic constructor that applies the Kotlin default values for absent fields.
     */
    @Volatile
    private var constructorRef: Constructor<Departments>? = null

    /**
     * Options for selecting JSON fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "address",
        "locationInstructions",
        "name",
        "officialTimeZone",
        "phones",
        "specialty"
    )

    /**
     * JSON adapter for [Address?].
     */
    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(
        Address::class.java, emptySet(), "address"
    )

    /**
     * JSON adapter for [List<Any>?].
     */
    private val nullableListOfAnyAdapter: JsonAdapter<List<Any>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Any::class.java),
        emptySet(), "locationInstructions"
    )

    /**
     * JSON adapter for [String?].
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )

    /**
     * JSON adapter for [OfficialTimeZone?].
     */
    private val nullableOfficialTimeZoneAdapter: JsonAdapter<OfficialTimeZone?> =
        moshi.adapter(OfficialTimeZone::class.java, emptySet(), "officialTimeZone")

    /**
     * JSON adapter for [List<Phone>?].
     */
    private val nullableListOfPhoneAdapter: JsonAdapter<List<Phone>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Phone::class.java),
        emptySet(), "phones"
    )

    /**
     * JSON adapter for [Specialty?].
     */
    private val nullableSpecialtyAdapter: JsonAdapter<Specialty?> =
        moshi.adapter(Specialty::class.java, emptySet(), "specialty")

    /**
     * The reader must be positioned at the object's opening brace. Keys may come in any order, and
     * a key given twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Departments {
        var address: Address? = null
        var locationInstructions: List<Any>? = null
        var name: String? = null
        var officialTimeZone: OfficialTimeZone? = null
        var phones: List<Phone>? = null
        var specialty: Specialty? = null
        // Each cleared bit marks a field that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    // Bit n stands for options index n, so address is 0x1 and specialty is 0x20.
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // reaches the object instead of the declared default.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    locationInstructions = nullableListOfAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    officialTimeZone = nullableOfficialTimeZoneAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    phones = nullableListOfPhoneAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    specialty = nullableSpecialtyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // An unknown key is dropped together with its whole value, nested objects
                    // included, and parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // With all six low bits cleared, mask0 is -1 with 0x3F removed, which is -64. If only name
        // and phones arrive, mask0 is -1 & ~0x4 & ~0x10 = -21, and the code below runs instead.
        if (mask0 == -64) {
            return Departments(
                address = address,
                locationInstructions = locationInstructions,
                name = name,
                officialTimeZone = officialTimeZone,
                phones = phones,
                specialty = specialty
            )
        }

        // Some fields were absent: let the synthetic constructor fill in their defaults
        val localConstructor: Constructor<Departments> = this.constructorRef
            ?: Departments::class.java.getDeclaredConstructor(
                Address::class.java,
                List::class.java,
                String::class.java,
                OfficialTimeZone::class.java,
                List::class.java,
                Specialty::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // In the -21 case, bits 0x1, 0x2, 0x8 and 0x20 are still set, so the constructor applies
        // the defaults for address, locationInstructions, officialTimeZone and specialty, while
        // name and phones keep their parsed values. The trailing null fills the marker parameter.
        // The constructor is looked up once and cached; threads that race on the first call each
        // store the same constructor.
        return localConstructor.newInstance(
            address,
            locationInstructions,
            name,
            officialTimeZone,
            phones,
            specialty,
            mask0,
            null
        )
    }

    /**
     * A null value is rejected with an exception. Callers that may pass null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Departments?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every key is written on each call, even when its property is null. The writer's
        // serializeNulls setting decides whether such a pair appears.
        writer.beginObject()
        writer.name("address")
        nullableAddressAdapter.toJson(writer, value_.address)

        writer.name("locationInstructions")
        nullableListOfAnyAdapter.toJson(writer, value_.locationInstructions)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("officialTimeZone")
        nullableOfficialTimeZoneAdapter.toJson(writer, value_.officialTimeZone)

        writer.name("phones")
        nullableListOfPhoneAdapter.toJson(writer, value_.phones)

        writer.name("specialty")
        nullableSpecialtyAdapter.toJson(writer, value_.specialty)

        writer.endObject()
    }

    /**
     * Labels the adapter when it is printed; it plays no part in reading or writing.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Departments)"
}
