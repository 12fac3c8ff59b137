package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.health.ddmfv.enums.AppointmentState
import com.health.ddmfv.extension.toAppointmentState
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Domain model that represents a Appointment.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Appointment(
    @Json(name = "activePatientCarePlanTemplate")
    val activePatientCarePlanTemplate: String? = null,
    @Json(name = "appointmentStatus")
    val appointmentStatus: String? = null,
    @Json(name = "arrivalTime")
    val arrivalTime: String? = null,
    @Json(name = "CSN")
    val cSN: String? = null,
    @Json(name = "cancelDirectAllowed")
    val cancelDirectAllowed: Boolean? = null,
    @Json(name = "cancelRequestSent")
    val cancelRequestSent: Boolean? = null,
    @Json(name = "confirmInstant")
    val confirmInstant: Any? = null,
    @Json(name = "date")
    val date: String? = null,
    @Json(name = "Departments")
    val departments: Departments? = null,
    @Json(name = "duration")
    val duration: Int? = null,
    @Json(name = "eCheckInStatus")
    val eCheckInStatus: String? = null,
    @Json(name = "isSurgery")
    val isSurgery: Boolean? = null,
    @Json(name = "patientInstructions")
    val patientInstructions: List<String>? = null,
    @Json(name = "providers")
    val providers: List<String>? = null,
    @Json(name = "time")
    val time: String? = null,
    @Json(name = "visitType")
    val visitType: String? = null
) {
    /**
     * Computed once at construction from eCheckInStatus, so copy() recomputes it. It is a body
     * property, not a constructor parameter, so AppointmentJsonAdapter never reads it from JSON or
     * writes it out. It is evaluated even when eCheckInStatus is null, which maps to NOTHING.
     */
    val appointmentState: AppointmentState? = toAppointmentState(eCheckInStatus)
}
