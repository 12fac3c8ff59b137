/*
 * Holds a category parsed from JSON with a nullable key, title and list of visit types, and can be
 * passed between Android components as a Parcelable.
 */
package com.health.ddmfv.model.openscheduling

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Category(
    @Json(name = "key")
    val key: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "visit_types")
    val visitTypes: List<Scheduler>?
): Parcelable
