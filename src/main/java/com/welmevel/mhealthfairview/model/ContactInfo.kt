/*
 * Holds the contact part of a payload: an optional Address under "address".
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ContactInfo(
  @Json(name = "address")
  val address: Address?
)
