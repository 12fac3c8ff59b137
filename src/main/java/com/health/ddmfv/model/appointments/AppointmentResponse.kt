/*
 * Holds the decoded appointments payload: a nullable appointment list and a task-status string,
 * both null when their key is absent.
 */
package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppointmentResponse(
    @Json(name = "appointments")
    val appointments: List<Appointment>? = null,
    @Json(name = "patientAssignedTaskStatus")
    val patientAssignedTaskStatus: String? = null
)
