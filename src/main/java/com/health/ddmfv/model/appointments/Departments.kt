/*
 * Describes a department with an optional address, location instructions of unspecified element
 * type, name, official time zone, phone list and specialty, all nullable and defaulting to null.
 */
package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Departments(
    @Json(name = "address")
    val address: Address? = null,
    @Json(name = "locationInstructions")
    val locationInstructions: List<Any>? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "officialTimeZone")
    val officialTimeZone: OfficialTimeZone? = null,
    @Json(name = "phones")
    val phones: List<Phone>? = null,
    @Json(name = "specialty")
    val specialty: Specialty? = null
)
