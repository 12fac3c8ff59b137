/*
 * Holds the "data" payload: an optional account, plus message and responseCode as strings, all
 * nullable.
 */
package com.welmevel.mhealthfairview.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Data(
  @Json(name = "account")
  val account: Account?,
  @Json(name = "message")
  val message: String?,
  @Json(name = "responseCode")
  val responseCode: String?
)
