/*
 * Maps one JSON assignment object through a Moshi-generated adapter; every field is nullable and
 * defaults to null, so absent keys still parse, and both dates stay raw strings.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Assignment(
    @Json(name = "endDate")
    val endDate: String? = null,
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "modality")
    val modality: String? = null,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "startDate")
    val startDate: String? = null,
)
