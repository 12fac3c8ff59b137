/*
 * Holds a find-care item parsed from JSON; type, title and the external-link flag are all nullable
 * and have no defaults.
 */
package com.health.ddmfv.model.findcare

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class FindCare(
    @Json(name = "type") val type: String?,
    // title
    @Json(name = "title") val title: String?,
    @Json(name = "external_link") var isExternalLink : Boolean?
)
