package com.health.ddmfv.model.languageassistance

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The languages listed on the language assistance sheet.
 */
@Keep
@JsonClass(generateAdapter = true)
data class LanguageAssistance(
    @Json(name = "languages") val languages: List<Language>?
)
