/*
 * Converts Lab to and from a JSON object with Moshi, handing the nested address and
 * appointmentInfo objects to the adapters Moshi supplies for Address and AppointmentInfo. The
 * order of names in options sets the indexes 0 to 5 matched in fromJson, so adding or reordering a
 * key means changing both. toJson rejects a null Lab and otherwise writes all six keys in the same
 * order.
 */
package com.health.ddmfv.model.location

import com.health.ddmfv.model.common.Address
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LabJsonAdapter(moshi: Moshi) : JsonAdapter<Lab>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "address",
      "description", "appointmentNumber", "appointmentInfo")

    /**
     * This one string adapter serves id, name, description and appointmentNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
        emptySet(), "address")

    private val nullableAppointmentInfoAdapter: JsonAdapter<AppointmentInfo?> =
        moshi.adapter(AppointmentInfo::class.java, emptySet(), "appointmentInfo")

    /**
     * 25 is the exact length: 21 for "GeneratedJsonAdapter(", 3 for "Lab" and 1 for ")".
     */
    override fun toString(): String = buildString(25) {
        append("GeneratedJsonAdapter(").append("Lab").append(')')
    }

    override fun fromJson(reader: JsonReader): Lab? = reader.run {
        var id: String? = null
        var name: String? = null
        var address: Address? = null
        var description: String? = null
        var appointmentNumber: String? = null
        var appointmentInfo: AppointmentInfo? = null
        // beginObject fails unless the next token opens an object, so a top-level JSON null does
        // not become a null Lab here.
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> address = nullableAddressAdapter.fromJson(reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> appointmentNumber = nullableStringAdapter.fromJson(reader)
                5 -> appointmentInfo = nullableAppointmentInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed and dropped. For example, {"id":"7","extra":1}
                    // yields a Lab with id "7" and every other field null.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        Lab(id = id, name = name, address = address, description = description,
            appointmentNumber = appointmentNumber, appointmentInfo = appointmentInfo)
    }

    override fun toJson(writer: JsonWriter, value_: Lab?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        name("address")
        nullableAddressAdapter.toJson(writer, value_.address)
        name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        name("appointmentNumber")
        nullableStringAdapter.toJson(writer, value_.appointmentNumber)
        name("appointmentInfo")
        nullableAppointmentInfoAdapter.toJson(writer, value_.appointmentInfo)
        endObject()
    }
}
