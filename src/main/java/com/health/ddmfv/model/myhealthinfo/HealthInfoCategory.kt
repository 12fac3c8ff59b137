/*
 * Menu category entry read from JSON by a Moshi adapter; only key has a default, which is null.
 */
package com.health.ddmfv.model.myhealthinfo

import androidx.annotation.Keep
import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HealthInfoCategory(
    val key: FeatureMenu? = null,
    val thumbnail: String?,
    val title: String?
)
