/*
 * Postal address read from and written to JSON by Moshi: every field is a nullable String, and
 * each Json name equals its property name.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Address(
    @Json (name = "address1")
    val address1: String?,
    @Json (name = "address2")
    val address2: String?,
    @Json (name = "city")
    val city: String?,
    @Json (name = "state")
    val state: String?,
    @Json (name = "zip")
    val zip: String?)
