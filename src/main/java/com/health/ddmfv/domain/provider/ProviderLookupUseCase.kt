/*
 * Fetches one provider by id through ProviderRepository.fetchProviderById in a coroutine.
 */
package com.health.ddmfv.domain.provider

import com.health.app.data.repository.ProviderRepository

class ProviderLookupUseCase(private val providerRepo: ProviderRepository) {
    suspend fun lookupProvider(providerId: String) = providerRepo.fetchProviderById(providerId)
}
