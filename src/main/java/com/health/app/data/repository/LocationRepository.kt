/*
 * Wraps three location calls on the injected api in the same guarded pattern. Each suspend method
 * calls ExecutionGuard.enter(), runs the api call inside safeApiCall, and calls
 * ExecutionGuard.exit() in a finally block. This keeps enter and exit paired even when the call
 * throws or the coroutine is cancelled. Through run, each method returns whatever safeApiCall
 * returns.
 */
package com.health.app.data.repository

import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.safeApiCall
import com.health.ddmfv.model.location.LocationSearchRequest
import com.health.app.util.ExecutionGuard

class LocationRepository(
    private val api: BaseRestApi
) {

    /**
     * Passes every search field of the request to locationSearch by name, including the
     * open-24-hours flag, the scheduling flag and both filter lists.
     */
    suspend fun searchLocations(request: LocationSearchRequest) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                api.locationSearch(
                    query = request.query,
                    locationId = request.locationId,
                    latitude = request.latitude,
                    longitude = request.longitude,
                    radius = request.radius,
                    is24Hours = request.isOpen24Hours,
                    locationOpenSchedulingEnabled = request.locationOpenSchedulingEnabled,
                    locationTypesFilter = request.locationTypeFilters,
                    specialtiesFilter = request.specialtyFilters
                )
            }
        } finally {
            ExecutionGuard.exit()
        }
    }

    /**
     * Reads only locationId, latitude and longitude from the request. The query, radius and filter
     * fields are ignored here.
     */
    suspend fun fetchLocation(request: LocationSearchRequest) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                api.locationDetails(
                    locationId = request.locationId,
                    latitude = request.latitude,
                    longitude = request.longitude
                )
            }
        } finally {
            ExecutionGuard.exit()
        }
    }

    /**
     * Sends the raw query string to locationSuggest, with no request object.
     */
    suspend fun fetchSpecialties(query: String) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                api.locationSuggest(query = query)
            }
        } finally {
            ExecutionGuard.exit()
        }
    }
}
