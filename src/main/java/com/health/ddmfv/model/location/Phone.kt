/*
 * Holds a phone name and number, both optional and null by default; Parcelable for passing between
 * Android components.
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
data class Phone(
  @Json(name = "phoneName")
  val phoneName: String? = null,
  @Json(name = "phoneNumber")
  val phoneNumber: String? = null
): Parcelable
