/*
 * Loads data through RestApiRepository.fetchAlternate, not the fetchData call that FilterUseCase
 * uses.
 */
package com.health.ddmfv.domain.banner

import com.health.app.data.repository.RestApiRepository

class BannerUseCase(private val masterDataRepo: RestApiRepository) {
    suspend fun fetchMasterData() = masterDataRepo.fetchAlternate()
}
