/*
 * Holds an awards section made of a nullable title and a nullable list of entries. Moshi maps it
 * from JSON, and it can be passed as a Parcelable.
 */
package com.health.ddmfv.model.awards

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class Awards(

    @Json(name = "awardsSectionTitle")
    val awardsSectionTitle: String?,

    @Json(name = "awardsList")
    val awardsList: List<AwardsList>?

) : Parcelable
