package com.health.ddmfv.domain.location

import com.health.app.data.repository.LocationRepository
import com.health.ddmfv.model.location.LocationSearchRequest

class LocationSearchUseCase(private val locationRepo: LocationRepository) {
    /**
     * The body is forwarded to the repository's fetchLocation unchanged.
     */
    suspend fun searchLocations(body: LocationSearchRequest) = locationRepo.fetchLocation(body)
}
