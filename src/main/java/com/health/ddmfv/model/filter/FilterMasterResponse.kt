/*
 * Holds three optional string lists read from JSON keys genders, languages and locationTypes; each
 * is null when its key is missing.
 */
package com.health.ddmfv.model.filter

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FilterMasterResponse(
    @Json(name = "genders") val genders: List<String>? = null,
    @Json(name = "languages") val languages: List<String>? = null,
    @Json(name = "locationTypes") val locationTypes: List<String>? = null
)
