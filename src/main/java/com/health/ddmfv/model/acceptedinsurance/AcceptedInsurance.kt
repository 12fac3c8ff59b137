/*
 * Carries an insurance entry with its header label, header voice-over text and provider or
 * location name; all four are nullable, the object is parcelable, and each maps to the same-named
 * JSON key.
 */
package com.health.ddmfv.model.acceptedinsurance

import android.os.Parcelable
import androidx.annotation.Keep
import com.health.ddmfv.model.provider.Insurance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class AcceptedInsurance (
    @Json(name = "insurance") val insurance: Insurance?,
    @Json(name = "headerLabel") val headerLabel : String?,
    @Json(name = "headerVoiceOver") val headerVoiceOver : String?,
    @Json(name = "providerOrLocationName") val providerOrLocationName : String?
) : Parcelable
