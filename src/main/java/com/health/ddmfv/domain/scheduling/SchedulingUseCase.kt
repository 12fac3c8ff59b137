/*
 * Fetches details from MuleSoftRepository with a token and three ids, all nullable and kept in the
 * same order.
 */
package com.health.ddmfv.domain.scheduling

import com.health.app.data.repository.MuleSoftRepository

class SchedulingUseCase(private val muleSoftRepo: MuleSoftRepository) {
    suspend fun fetchSchedule(token: String?, userId: String?, uid: String?, hpId: String?) =
        muleSoftRepo.getDetails(token, userId, uid, hpId)
}
