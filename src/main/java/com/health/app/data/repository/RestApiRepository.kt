package com.health.app.data.repository

import com.health.ddmfv.data.source.remote.BaseRestApi
import com.health.ddmfv.data.source.remote.util.safeApiCall
import com.health.app.util.ExecutionGuard

class RestApiRepository(
    private val api: BaseRestApi
) {
    // The guard is entered before the call and always released afterwards, even on failure.
    suspend fun fetchData() = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { api.getAllFilterValues() }
        } finally {
            ExecutionGuard.exit()
        }
    }

    /**
     * Same bracketing as fetchData. begin() sits outside the try, so end() runs only once begin()
     * has returned. The try expression is the value of run, so the safeApiCall result is returned
     * and the finally block does not replace it.
     */
    suspend fun fetchAlternate() = run {
        ExecutionGuard.enter()
        try {
            safeApiCall { api.getBannerData() }
        } finally {
            ExecutionGuard.exit()
        }
    }
}
