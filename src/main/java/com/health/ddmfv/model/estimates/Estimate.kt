/*
 * Holds one estimate entry decoded by EstimateJsonAdapter. Only type has a default (null), and
 * isExternalLink stays mutable after decoding.
 */
package com.health.ddmfv.model.estimates

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Estimate(
    @Json(name = "type") val type: String? = null,
    @Json(name = "title") val title: String?,
    @Json(name = "subTitle") val subTitle: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "external_link") var isExternalLink: Boolean?
)
