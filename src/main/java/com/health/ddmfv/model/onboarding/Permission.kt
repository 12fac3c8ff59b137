/*
 * Permission entry with a required, non-null title and body; title is mutable.
 */
package com.health.ddmfv.model.onboarding

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Permission(
    var title: String,
    val body: String,
)
