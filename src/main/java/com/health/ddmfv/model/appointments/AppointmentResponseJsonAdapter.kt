/*
 * Serializes AppointmentResponse to a JSON object and parses it back with Moshi, using a list
 * adapter and a string adapter obtained from the supplied Moshi. Parsing accepts keys in any
 * order, skips unknown ones and tracks the fields it has seen in a bit mask. That mask decides
 * between the primary constructor and Kotlin's synthetic default-argument constructor, which is
 * found by reflection once and cached.
 */
package com.health.ddmfv.model.appointments

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AppointmentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppointmentResponse>() {
    /**
     * selectName returns the position in this list, so reordering these names means reordering the
     * when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("appointments", "patientAssignedTaskStatus")

    private val nullableListOfAppointmentAdapter: JsonAdapter<List<Appointment>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Appointment::class.java
            ),
            emptySet(), "appointments"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "patientAssignedTaskStatus"
        )

    @Volatile
    private var constructorRef: Constructor<AppointmentResponse>? = null

    override fun toJson(writer: JsonWriter, value_: AppointmentResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Both keys are written every time; for a null field, whether the pair appears depends on
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("appointments")
        nullableListOfAppointmentAdapter.toJson(writer, value_.appointments)
        writer.name("patientAssignedTaskStatus")
        nullableStringAdapter.toJson(writer, value_.patientAssignedTaskStatus)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): AppointmentResponse? {
        reader.beginObject()
        var appointments: List<Appointment>? = null
        var patientAssignedTaskStatus: String? = null
        // Bits still set mark parameters that fall back to their defaults
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appointments = nullableListOfAppointmentAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    patientAssignedTaskStatus = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is ~3, meaning both bits were cleared. With only appointments present, mask0
        // is 0xFFFFFFFE, and the reflective path applies the default for
        // patientAssignedTaskStatus.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return AppointmentResponse(
                appointments = appointments,
                patientAssignedTaskStatus = patientAssignedTaskStatus,
            )
        }
        val localConstructor: Constructor<AppointmentResponse> = this.constructorRef ?:
            AppointmentResponse::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            appointments,
            patientAssignedTaskStatus,
            mask0,
            null
        )
    }

    override fun toString(): String {
        // 41 is the exact length: 21 for the prefix, 19 for the name and 1 for the parenthesis.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("AppointmentResponse").append(')')
        }
    }
}
