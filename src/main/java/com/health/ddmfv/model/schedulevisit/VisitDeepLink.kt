/*
 * Holds one optional url read from the JSON key "url", and can be passed between Android
 * components as a Parcelable.
 */
package com.health.ddmfv.model.schedulevisit

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class VisitDeepLink(
    @Json(name = "url")
    val url: String?
) : Parcelable
