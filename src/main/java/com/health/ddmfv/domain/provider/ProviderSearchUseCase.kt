/*
 * Gives callers one entry point for provider search, and its return type is inferred from
 * ProviderRepository.searchProviders rather than declared.
 */
package com.health.ddmfv.domain.provider

import com.health.app.data.repository.ProviderRepository
import com.health.ddmfv.model.provider.ProviderSearchRequest

class ProviderSearchUseCase(private val providerRepo: ProviderRepository) {
    /**
     * Suspending; the body is forwarded unchanged.
     */
    suspend fun searchProviders(body: ProviderSearchRequest) = providerRepo.searchProviders(body)
}
