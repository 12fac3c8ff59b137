/*
 * Groups a title, a description and a list of cards, all nullable, for Moshi JSON parsing and for
 * passing as a Parcelable.
 */
package com.health.ddmfv.model.location

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class Services(
	@Json(name = "title") val title: String?,
	@Json(name = "description") val description: String?,
	@Json(name = "cards") val cards: List<Card>?

) : Parcelable
