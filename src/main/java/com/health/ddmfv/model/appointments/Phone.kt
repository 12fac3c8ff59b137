package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a phone number and its type.
 *
 * @property number The phone number.
 * @property type The type of phone number.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Phone(
    @Json(name = "number")
    val number: String? = null,

    @Json(name = "type")
    val type: String? = null,
)
