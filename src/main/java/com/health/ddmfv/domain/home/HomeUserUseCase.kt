/*
 * Returns the auth repository's session as the raw ApiResult, unlike
 * SessionUseCase.getCurrentSession, which converts it to a DataResult.
 */
package com.health.ddmfv.domain.home

import com.welmevel.mhealthfairview.common.ApiResult
import com.health.app.data.repository.AuthRepository

class HomeUserUseCase(private val userRepo: AuthRepository) {
    fun getUserContext(): ApiResult {
        return userRepo.getSession()
    }
}
