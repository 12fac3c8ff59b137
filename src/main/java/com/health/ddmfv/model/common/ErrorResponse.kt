/*
 * Error payload with a numeric code, which defaults to -1 when absent, and a required message
 * string.
 */
package com.health.ddmfv.model.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ErrorResponse (
    @Json(name = "code") val code: Int = -1,
    @Json(name = "message") val message: String
)
