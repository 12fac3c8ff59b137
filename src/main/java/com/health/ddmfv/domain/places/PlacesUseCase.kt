/*
 * Looks up places without suspending, either by a LatLng position or by a place name, and returns
 * the repository's DataResult unchanged.
 */
package com.health.ddmfv.domain.places

import com.google.android.gms.maps.model.LatLng
import com.health.app.data.repository.PlacesRepository
import com.health.ddmfv.data.DataResult

class PlacesUseCase(private val placesRepo: PlacesRepository) {
    fun getPlacesByPosition(position: LatLng): DataResult = placesRepo.getPlaceByPosition(position)
    fun getPlacesByName(placeName: String): DataResult = placesRepo.getPlaceByName(placeName)
}
