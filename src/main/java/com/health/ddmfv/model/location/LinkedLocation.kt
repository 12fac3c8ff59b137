package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The hospital a lab belongs to, shown by name on the lab's details; its id opens the hospital's
 * location details.
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class LinkedLocation(
    @Json(name = "id") val id: String? = null,
    @Json(name = "name") val name: String?
) : Parcelable
