/*
 * Holds a health-history entry parsed from JSON, with nullable type and title and no defaults.
 */
package com.health.ddmfv.model.health

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HealthHistoryData(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
)
