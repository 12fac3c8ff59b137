/*
 * Groups sign-in calls behind one class. The non-suspending methods go to AuthRepository and
 * return its DataResult, while fetchMuleSoftSession and loginMuleSoft suspend and return whatever
 * MuleSoftRepository gives. No method adds logic or state, and every argument, nulls included,
 * reaches the repository as passed. Both repositories are public vals, so callers can also reach
 * them directly.
 */
package com.health.ddmfv.domain.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.health.app.data.repository.AuthRepository
import com.health.app.data.repository.MuleSoftRepository
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.model.login.LoginRequest
import com.health.ddmfv.model.mulesoft.login.MuleSoftLoginRequest

class LoginUseCase(val userRepo: AuthRepository, val muleSoftRepo: MuleSoftRepository) {
    fun loadUser(context: Context?): DataResult = userRepo.getSavedUser(context)

    suspend fun fetchMuleSoftSession() = muleSoftRepo.authenticate()
    fun handleLoginIntent(context: Context, intent: Intent?): DataResult = userRepo.handleAuthResult(context, intent)
    /**
     * Makes the same launchAuthFlow call as SessionUseCase.startSessionFromActivity.
     */
    fun handleActivityLogin(activity: Activity): DataResult = userRepo.launchAuthFlow(activity)
    suspend fun loginMuleSoft(securityValue: String?, body: MuleSoftLoginRequest?) = muleSoftRepo.login(securityValue, body)

    fun login(
        listener: AuthCallback,
        request: LoginRequest,
    ): DataResult = userRepo.login(listener, request)

    fun startSignIn(listener: AuthCallback): DataResult = userRepo.startSignIn(listener)
}
