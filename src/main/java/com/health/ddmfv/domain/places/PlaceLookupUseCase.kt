package com.health.ddmfv.domain.places

import com.health.app.data.repository.PlacesRepository

class PlaceLookupUseCase(private val placesRepo: PlacesRepository) {
    /**
     * The placeId is passed to autocompletePlaces as is.
     */
    suspend fun lookupPlace(placeId: String) = placesRepo.autocompletePlaces(placeId)
}
