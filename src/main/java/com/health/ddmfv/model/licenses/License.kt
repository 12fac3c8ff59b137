package com.health.ddmfv.model.licenses

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * One license type, its text and the libraries used under it.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class License(
    @Json(name = "type") val type: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "libraries") val libraries: List<Library>?
) : Parcelable
