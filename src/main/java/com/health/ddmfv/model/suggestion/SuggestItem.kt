/*
 * Data model for one suggestion entry that Moshi reads and writes through SuggestItemJsonAdapter
 * and Android can pass in a Parcel.
 */
package com.health.ddmfv.model.suggestion

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Only id lacks a default value, and a missing suggestionType becomes an empty string rather than
 * null.
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class SuggestItem(
    @Json(name = "id")
    val id: String?,
    @Json(name = "matchedSubstrings")
    val matchedSubstrings: List<MatchedSubstring>?=null,
    @Json(name = "name")
    val name: String?=null,
    @Json(name = "templateName")
    val templateName: String?=null,
    @Json(name = "url")
    val url: String?=null,
    @Json(name = "suggestionType")
    var suggestionType: String? = ""
) : Parcelable
