/*
 * Holds a token id and its expiration as optional strings that default to null.
 */
package com.health.ddmfv.model.mulesoft.login

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Token(
    @Json(name = "expiration")
    val expiration: String? = null,
    @Json(name = "tokenId")
    val tokenId: String? = null
)
