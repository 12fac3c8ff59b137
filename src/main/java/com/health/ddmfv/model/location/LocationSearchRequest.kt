/*
 * Carries location search criteria: text, an id, coordinates with radius, and open-hours,
 * scheduling, type and specialty filters, all null by default.
 */
package com.health.ddmfv.model.location

import androidx.annotation.Keep

@Keep
data class LocationSearchRequest(
  val query: String? = null,
  val locationId: String? = null,
  val latitude: Double? = null,
  val longitude: Double? = null,
  val radius: Double? = null,
  val isOpen24Hours: Boolean? = null,
  val locationOpenSchedulingEnabled: Boolean? = null,
  val locationTypeFilters: List<String>? = null,
  val specialtyFilters: List<String>? = null
)
