package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents an official time zone.
 *
 * @property abbreviation The abbreviation of the time zone.
 * @property number The time zone number.
 * @property title The full name of the time zone.
 */
@Keep
@JsonClass(generateAdapter = true)
data class OfficialTimeZone(
    @Json(name = "abbreviation")
    val abbreviation: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "title")
    val title: String? = null,
)
