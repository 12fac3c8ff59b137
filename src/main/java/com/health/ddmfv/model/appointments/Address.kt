/*
 * Describes a postal address whose fields all default to null, so an instance can be built from
 * any subset of values; street lines form a list, and country, county, district and state are
 * their own types.
 */
package com.health.ddmfv.model.appointments

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "city") val city: String? = null,
    @Json(name = "country") val country: Country? = null,
    @Json(name = "county") val county: County? = null,
    @Json(name = "district") val district: District? = null,
    @Json(name = "houseNumber") val houseNumber: String? = null,
    @Json(name = "postalCode") val postalCode: String? = null,
    @Json(name = "state") val state: State? = null,
    @Json(name = "streetAddress") val streetAddress: List<String>? = null
)
