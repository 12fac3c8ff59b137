/*
 * Holds one menu entry for a Moshi-generated adapter; url and key default to null, and proxy user
 * access defaults to true.
 */
package com.health.ddmfv.model.menu

import androidx.annotation.Keep
import com.health.ddmfv.enums.FeatureMenu
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Feature constructor(
    var type: Int,
    var title: String,
    val url: String? = null,
    val canProxyUserAccess: Boolean = true,
    val key: FeatureMenu? = null,
)
