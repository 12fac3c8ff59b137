/*
 * Holds one care category's parsed JSON display data; text fields are nullable and both flags
 * default to false when omitted.
 */
package com.health.ddmfv.model.care

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only expanded is mutable, so it can change after parsing.
 */
@JsonClass(generateAdapter = true)
@Keep
data class CareCategoryDetails(
    @Json(name = "body") val body: String?,
    @Json(name = "care_type") val careType: String?,
    @Json(name = "options") val options: List<String>?,
    @Json(name = "options_title") val optionsTitle: String?,
    @Json(name = "sub_title") val subTitle: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "thumbnail") val thumbnail: String?,
    var expanded: Boolean = false,
    @Json(name = "preferred") val preferred: Boolean = false,
    @Json(name = "learnMore") val learnMore: String?

)
