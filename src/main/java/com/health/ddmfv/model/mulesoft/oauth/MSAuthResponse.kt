/*
 * Carries the fields of an OAuth-style token response, mapping snake_case JSON keys such as
 * access_token to camelCase properties; every field is optional and defaults to null.
 */
package com.health.ddmfv.model.mulesoft.oauth

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MSAuthResponse(
    @Json(name = "access_token")
    val accessToken: String? = null,
    @Json(name = "expires_in")
    val expiresIn: Int? = null,
    @Json(name = "refresh_token")
    val refreshToken: String? = null,
    @Json(name = "scope")
    val scope: String? = null,
    @Json(name = "token_type")
    val tokenType: String? = null
)
