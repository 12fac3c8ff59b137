/*
 * Fetches a summary from MuleSoftRepository for a token, user id and mrn, all nullable and passed
 * unchanged.
 */
package com.health.ddmfv.domain.home

import com.health.app.data.repository.MuleSoftRepository

class HomeMuleSoftUseCase(private val muleSoftRepo: MuleSoftRepository) {
    suspend fun fetchHomeData(accessToken: String?, userId: String?, mrn: String?) = muleSoftRepo.getSummary(accessToken, userId, mrn)
}
