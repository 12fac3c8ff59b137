package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * To know which Hospital is related to your desired Lab.
 * */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class RelatedLocation(
	@Json(name = "linkedHospital") val linkedHospital: LinkedLocation?,
	@Json(name = "lab") val lab: Lab?
): Parcelable
