/*
 * Runs a location search by passing a LocationSearchRequest to searchLocations, while
 * LocationSearchUseCase sends the same request type to fetchLocation instead.
 */
package com.health.ddmfv.domain.location

import com.health.app.data.repository.LocationRepository
import com.health.ddmfv.model.location.LocationSearchRequest

class LocationRequestUseCase(private val locationRepo: LocationRepository) {
    suspend fun fetchLocationsByRequest(request: LocationSearchRequest) = locationRepo.searchLocations(request)
}
