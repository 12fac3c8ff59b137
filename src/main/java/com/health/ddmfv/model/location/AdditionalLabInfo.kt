/*
 * Carries a location's lab appointment details read from JSON: a type id, display text, a flag for
 * scheduling a visit and a scheduling URL, each of them nullable.
 */
package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * No property has a default, so every constructor call must pass all four values, even when they
 * are null.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class AdditionalLabInfo(

    @Json(name = "appointmentTypeId")
    val appointmentTypeId: String?,

    @Json(name = "appointmentText")
    val appointmentText: String?,

    @Json(name = "isScheduleLabVisit")
    val isScheduleLabVisit: Boolean?,

    @Json(name = "schedulingUrl")
    val schedulingUrl: String?
) : Parcelable
