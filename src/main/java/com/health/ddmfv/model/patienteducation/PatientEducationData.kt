package com.health.ddmfv.model.patienteducation

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Carries a patient education item's type, title and external-link flag. Any of them may be null
 * when missing from JSON.
 */
@JsonClass(generateAdapter = true)
@Keep
data class PatientEducationData(
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "isExternalLink") val isExternalLink: Boolean?,
)
