package com.health.ddmfv.domain.location

import com.health.app.data.repository.LocationRepository
import com.health.ddmfv.model.location.LocationSearchRequest

class LocationSearchUseCase(private val locationRepo: LocationRepository) {
    /**
     * A null body is forwarded; the repository's fetchLocation decides what null means.
     */
    suspend fun searchLocations(body: LocationSearchRequest?) = locationRepo.fetchLocation(body)
}
