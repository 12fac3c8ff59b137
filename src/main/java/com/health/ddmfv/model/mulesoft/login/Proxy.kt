/*
 * Holds a person's name parts and the mrn and patId identifiers, all optional strings defaulting
 * to null, with JSON names matching the property names.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Proxy(
    @Json(name = "firstName")
    val firstName: String? = null,
    @Json(name = "lastName")
    val lastName: String? = null,
    @Json(name = "middleName")
    val middleName: String? = null,
    @Json(name = "mrn")
    val mrn: String? = null,
    @Json(name = "patId")
    val patId: String? = null,
)
