/*
 * Holds a care item's type and title, both nullable and read from same-named JSON keys.
 */
package com.health.ddmfv.model.care

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CareInfo(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?
)
