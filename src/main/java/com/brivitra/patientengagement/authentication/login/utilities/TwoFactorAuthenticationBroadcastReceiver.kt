/*
 * Resumes login when the two-factor workflow broadcasts its result. After unregistering itself and
 * freeing LoginHelper's slot if it is still its own, it reads a completion flag and a cancel flag,
 * both false when absent. Completion sets twoFactorSuccessful and calls completeFullLogin;
 * otherwise handleError gets a code chosen by the cancel flag.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class TwoFactorAuthenticationBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.twoFactorAuthenticationBroadcastReceiver === this) {
            LoginHelper.twoFactorAuthenticationBroadcastReceiver = null
        }
        val twoFactorAuthenticationComplete: Boolean = intent.getBooleanExtra(
            "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE", false)
        val twoFactorUserCanceled: Boolean = intent.getBooleanExtra(
            "IAuthenticationComponentAPI#EXTRA_TWO_FACTOR_USER_CANCELED", false)
        if (twoFactorAuthenticationComplete) {
            data.loginState.twoFactorSuccessful = true
            LoginHelper.completeFullLogin(data, loginRequest)
        } else {
            // Completion is checked first, so complete=true with canceled=true still succeeds.
            // Complete=false with canceled=true gives USER_CANCELED, and both false give
            // TWO_FACTOR_FAILED.
            val code: LoginResultCode = if (twoFactorUserCanceled) LoginResultCode.USER_CANCELED else LoginResultCode.TWO_FACTOR_FAILED
            LoginHelper.handleError(code, loginRequest)
        }
    }

}
