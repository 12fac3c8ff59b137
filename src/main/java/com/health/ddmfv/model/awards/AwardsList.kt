package com.health.ddmfv.model.awards

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The JSON key "description" fills awardDescription, so renaming the property leaves the wire name
 * unchanged.
 */
@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class AwardsList(

    @Json(name = "url")
    val url: String?,

    @Json(name = "awardName")
    val awardName: String?,

    @Json(name = "description")
    val awardDescription: String?

) : Parcelable
