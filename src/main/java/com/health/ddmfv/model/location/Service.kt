/*
 * Carries one section's title (JSON key serviceSectionTitle), type and service entries, all
 * nullable and Parcelable.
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
data class Service(
	@Json(name = "serviceSectionTitle") val serviceDescription: String?,
	val type: String?,
	@Json(name = "additionalLocationServicesList") val services: List<ServiceFields>?
):Parcelable
