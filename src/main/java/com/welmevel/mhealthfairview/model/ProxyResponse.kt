package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * data is nullable and has no default, so a missing or null "data" key gives ProxyResponse(null).
 */
@JsonClass(generateAdapter = true)
@Keep
data class ProxyResponse(
    @Json(name = "data") val data: ProxyData?  // data Type for parsing JSON data
)
