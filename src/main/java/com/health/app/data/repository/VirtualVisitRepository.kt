/*
 * Runs the virtual-visit screen request inside safeApiCall between ExecutionGuard.enter and exit,
 * and returns whatever safeApiCall yields.
 */
package com.health.app.data.repository

import com.health.app.util.ExecutionGuard
import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.safeApiCall

class VirtualVisitRepository(private val api: BaseRestApi) {
    suspend fun fetchVirtualVisitScreen(
        isUrgentCare: Boolean
    ) = run {
        ExecutionGuard.enter()
        try {
            safeApiCall {
                api.getVirtualVisitScreenData(isUrgentCare = isUrgentCare)
            }
        } finally {
            // Placed in finally so exit follows every enter, even when the call throws.
            ExecutionGuard.exit()
        }
    }
}
