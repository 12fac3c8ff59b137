/*
 * Holds a county reference with abbreviation, number and title strings, each nullable and null
 * when its key is missing.
 */
package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class County(
    @Json(name = "abbreviation")
    val abbreviation: String? = null,
    @Json(name = "number")
    val number: String? = null,
    @Json(name = "title")
    val title: String? = null
)
