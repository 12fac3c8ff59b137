package com.health.ddmfv.model.licenses

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A third-party library shipped under a license, with the page that describes it.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Library(
    @Json(name = "name") val name: String?,
    @Json(name = "url") val url: String?
) : Parcelable
