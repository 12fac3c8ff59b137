/*
 * Holds a JSON location result: a required locations list plus optional pagination and an
 * emergency wait-time banner flag that may be null.
 */
package com.health.ddmfv.model.location

import androidx.annotation.Keep
import com.health.ddmfv.model.common.Pagination
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LocationResponse(
  @Json(name = "locations")
  val locations: List<Location>,
  @Json(name = "pagination")
  val pagination: Pagination?,
  @Json(name = "hasEmergencyWaitTimeBanner")
  val hasEmergencyWaitTimeBanner: Boolean?
)
