/*
 * Holds the top-level response, whose only key "data" maps to a Data or null.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AuthenticationResponse(
  @Json(name = "data")
  val data: Data?
)
