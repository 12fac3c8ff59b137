/*
 * Holds a finance item parsed from JSON; each field is nullable and named by its Json key.
 */
package com.health.ddmfv.model.finance

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Finance(
    @Json(name = "type") val type: String? = null,
    // Title
    @Json(name = "title") val title : String?,
    // Description
    @Json(name = "description") val description : String?,
    @Json(name = "external_link") var isExternalLink : Boolean?,
)
