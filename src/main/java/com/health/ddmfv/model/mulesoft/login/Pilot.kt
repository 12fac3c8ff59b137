/*
 * Holds startDate and endDate exactly as their JSON strings, unparsed; either stays null when its
 * key is absent.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Pilot(
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null
)
