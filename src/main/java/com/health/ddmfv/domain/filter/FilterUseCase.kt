/*
 * Loads filter data by calling RestApiRepository.fetchData from a coroutine.
 */
package com.health.ddmfv.domain.filter

import com.health.app.data.repository.RestApiRepository

class FilterUseCase(private val masterDataRepo: RestApiRepository) {
    suspend fun fetchFilters() = masterDataRepo.fetchData()
}
