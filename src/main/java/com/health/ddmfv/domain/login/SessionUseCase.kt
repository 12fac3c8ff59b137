/*
 * Wraps six AuthRepository calls, each returning a DataResult, and passes nullable Context values
 * straight through. Method names differ from the calls they make: for example, openSession calls
 * getDeviceInfo and restoreSession calls getHealthRecord.
 */
package com.health.ddmfv.domain.login

import android.app.Activity
import android.content.Context
import com.welmevel.mhealthfairview.model.UserContext
import com.health.app.data.repository.AuthRepository
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.extension.toDataResult

class SessionUseCase(val userRepo: AuthRepository) {
    /**
     * getSession gives an ApiResult, so toDataResult converts it here, and no other method in this
     * class converts its result.
     */
    fun getCurrentSession(): DataResult = userRepo.getSession().toDataResult()
    fun openSession(context: Context?): DataResult = userRepo.getDeviceInfo(context)
    fun restoreSession(context: Context?): DataResult = userRepo.getHealthRecord(context)
    fun createSession(context: Context?, userId: String): DataResult = userRepo.getUserById(context, userId)
    fun startSessionFromActivity(activity: Activity): DataResult = userRepo.launchAuthFlow(activity)

    fun saveSession(context: Context?, userContext: UserContext): DataResult = userRepo.updateUserContext(context, userContext)
}
