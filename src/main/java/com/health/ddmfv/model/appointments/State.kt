package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class representing an Appointment State
 */
@Keep
@JsonClass(generateAdapter = true)
data class State(
    @Json(name = "abbreviation")
    val abbreviation: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "title")
    val title: String? = null
)
