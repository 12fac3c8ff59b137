/*
 * Holds one service entry whose title and url come from the JSON keys iconName and iconImage, both
 * nullable.
 */
package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class ServiceFields(
	@Json(name = "iconName") val title: String?,
	@Json(name = "iconImage") val url: String?
):Parcelable
