package com.health.ddmfv.model.languageassistance

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A language offered by the assistance line: the text shown and the text read by screen readers.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Language(
    @Json(name = "displayText") val displayText: String?,
    @Json(name = "voiceOverText") val voiceOverText: String?
)
