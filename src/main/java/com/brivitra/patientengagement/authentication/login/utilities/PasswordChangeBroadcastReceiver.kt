/*
 * Resumes login after the password-change workflow reports back by broadcast. The receiver
 * unregisters itself and frees LoginHelper's slot when it still holds it. A true completion extra
 * sets passwordExpiredSuccessful and calls completeFullLogin, while false or absent ends the login
 * with PASSWORD_EXPIRED_FAILED.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class PasswordChangeBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.passwordChangeBroadcastReceiver === this) {
            LoginHelper.passwordChangeBroadcastReceiver = null
        }
        // getBooleanExtra defaults to false, so an intent lacking this key is handled as a failed
        // change.
        val passwordChangeComplete: Boolean = intent.getBooleanExtra(
            "IAuthenticationComponentAPI#EXTRA_PASSWORD_CHANGE_WORKFLOW_COMPLETE", false)
        if (passwordChangeComplete) {
            data.loginState.passwordExpiredSuccessful = true
            LoginHelper.completeFullLogin(data, loginRequest)
        } else {
            LoginHelper.handleError(LoginResultCode.PASSWORD_EXPIRED_FAILED, loginRequest)
        }
    }

}
