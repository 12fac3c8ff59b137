package com.health.ddmfv.model.care

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One "manage my care" tab: its type key, its chip title and the care items listed under it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class ManageMyCare(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "care_types") val careTypes: List<CareInfo>?
)
