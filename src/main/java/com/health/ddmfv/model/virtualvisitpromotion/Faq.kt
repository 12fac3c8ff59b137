/*
 * Holds one accordion FAQ entry read by Moshi's generated adapter.
 */
package com.health.ddmfv.model.virtualvisitpromotion

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only expanded is mutable; it has no Json annotation and defaults to false.
 */
@Keep
@JsonClass(generateAdapter = true)
data class Faq(
  @Json(name="accordionBody")
  val accordionBody: List<String?>? = null,
  @Json(name="accordionTitle")
  val accordionTitle: String? = null,
  var expanded:Boolean = false)
