package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a district.
 *
 * @property abbreviation The abbreviation of the district.
 * @property number The district number.
 * @property title The full name of the district.
 */
@Keep
@JsonClass(generateAdapter = true)
data class District(
    @Json(name = "abbreviation")
    val abbreviation: String? = null,

    @Json(name = "number")
    val number: String? = null,

    @Json(name = "title")
    val title: String? = null,
)
