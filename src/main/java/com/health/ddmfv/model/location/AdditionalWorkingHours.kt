/*
 * Holds an extra set of working hours for a location, as a title and a description, each read from
 * JSON and nullable.
 */
package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Neither property has a default, so the constructor must be given both values, even when they are
 * null.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class AdditionalWorkingHours(

    @Json(name = "additionWorkingHoursTitle")
    val additionWorkingHoursTitle: String?,

    @Json(name = "additionWorkingHoursDescription")
    val additionWorkingHoursDescription: String?
) : Parcelable
