/*
 * Pairs a non-null list of providers with pagination details that may be null, as read from JSON
 * by Moshi.
 */
package com.health.ddmfv.model.provider

import androidx.annotation.Keep
import com.health.ddmfv.model.common.Pagination
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProviderResponse(
    @Json(name = "pagination")
    val pagination: Pagination?,
    @Json(name = "providers")
    val providers: List<Provider>
)
