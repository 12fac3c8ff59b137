/*
 * Holds visiting hours as one optional Day under the JSON key "everyday", and is Parcelable.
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
data class PatientVisitingHours(
  @Json(name = "everyday")
  val everyDay: Day?
): Parcelable
