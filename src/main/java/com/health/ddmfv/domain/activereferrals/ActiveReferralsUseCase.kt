/*
 * Gives callers one suspending call that fetches a list from MuleSoftRepository, passing the
 * token, user id and user type unchanged.
 */
package com.health.ddmfv.domain.activereferrals

import com.health.app.data.repository.MuleSoftRepository

class ActiveReferralsUseCase(private val muleSoftRepo: MuleSoftRepository) {
    suspend fun fetchActiveReferrals(accessToken: String?, userId: String?, userType: String?) = muleSoftRepo.getList(accessToken, userId, userType)
}
