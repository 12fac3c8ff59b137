/*
 * Describes one care category read from JSON with snake_case keys. It holds a type, a thumbnail, a
 * title, tag settings and an external-link flag, with every property nullable.
 */
package com.health.ddmfv.model.care

import androidx.annotation.Keep
import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class CareCategory(
    @Json(name = "care_type")
    val careType: FeatureMenu? = null,
    @Json(name = "thumbnail")
    val thumbnail: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "tag_icon")
    val tagIcon: String?,
    @Json(name = "tag_visibility")
    val tagVisibility: Boolean?,
    @Json(name = "tag_text")
    val tagText: String?,
    @Json(name = "external_link")
    val externalLink: Boolean?

)
