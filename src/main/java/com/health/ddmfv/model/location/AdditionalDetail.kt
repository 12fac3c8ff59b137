/*
 * Holds one accordion entry for a location, with a title and body text that JSON can fill.
 */
package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both properties default to null, so either JSON key may be missing, and the object can also be
 * passed between Android components as a Parcelable.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class AdditionalDetail (

    @Json(name = "accordionTitle")
    val accordionTitle: String? = null,

    @Json(name = "accordionBody")
    val accordionBody: String? = null
) : Parcelable
