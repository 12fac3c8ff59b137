package com.health.ddmfv.domain.location

import com.health.app.data.repository.LocationRepository

class LocationByNameUseCase(private val locationRepo: LocationRepository) {
    /**
     * The name is forwarded to fetchSpecialties unchanged.
     */
    suspend fun findLocationByName(name: String) = locationRepo.fetchSpecialties(name)
}
