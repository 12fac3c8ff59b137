/*
 * Fetches the virtual visit screen from its repository, passing on whether the call is a screen
 * refresh.
 */
package com.health.ddmfv.domain.virtualvisit

import com.health.app.data.repository.VirtualVisitRepository

class VirtualVisitUseCase(private val virtualVisitRepo: VirtualVisitRepository) {
    suspend fun fetchVirtualVisitStatus(isScreenRefresh: Boolean) = virtualVisitRepo.fetchVirtualVisitScreen(isScreenRefresh)
}
