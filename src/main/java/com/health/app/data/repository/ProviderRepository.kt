/*
 * Runs provider lookups against BaseRestApi through safeApiCall, each between ExecutionGuard.enter
 * and exit. fetchProviderById sends its id to getKyruusProviderSuggestions. searchProviders
 * spreads the request's fields into providerSearch's named parameters. Both return whatever
 * safeApiCall produces.
 */
package com.health.app.data.repository

import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.safeApiCall
import com.health.ddmfv.model.provider.ProviderSearchRequest
import com.health.app.util.ExecutionGuard

class ProviderRepository(
    private val api: BaseRestApi
) {
    /**
     * run yields the try expression's value, so the inferred return type is safeApiCall's result.
     * The guard is released after safeApiCall has finished.
     */
    suspend fun fetchProviderById(id: String) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                api.getKyruusProviderSuggestions(id)
            }
        } finally {
            ExecutionGuard.exit()
        }
    }

    suspend fun searchProviders(request: ProviderSearchRequest) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                // Each named argument takes the request field of the same name, so fields added to
                // ProviderSearchRequest must be mapped here by hand.
                api.providerSearch(
                    query = request.query,
                    providerId = request.providerId,
                    latitude = request.latitude,
                    longitude = request.longitude,
                    radius = request.radius,
                    acceptingNewPatients = request.acceptingNewPatients,
                    openOrDirectSchedulingEnabled = request.openOrDirectSchedulingEnabled,
                    genderFilter = request.genderFilter,
                    specialtiesFilter = request.specialtiesFilter,
                    languageFilter = request.languageFilter
                )
            }
        } finally {
            ExecutionGuard.exit()
        }
    }
}
