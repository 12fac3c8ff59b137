package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds a list of proxies along with a response code and descriptive message.
 *
 * Used for deserializing JSON responses into Kotlin objects.
 */
@Keep // Prevents R8/ProGuard from stripping this class
@JsonClass(generateAdapter = true) // Enables Moshi to generate a JSON adapter for this class at compile-time
data class ProxyData(
    @Json(name = "proxies")
    val proxies: List<Proxy>? = null, // List of proxy objects

    @Json(name = "message")
    val message: String?, // Descriptive message

    @Json(name = "responseCode")
    val responseCode: String? // Response code
)
