/*
 * A Moshi model holding a user id and a token, read from the user_id and token keys, both
 * nullable.
 */
package com.health.ddmfv.model.common

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Authorization(
    @Json(name = "user_id") val userId: String?,
    @Json(name = "token") val token: String?
)
