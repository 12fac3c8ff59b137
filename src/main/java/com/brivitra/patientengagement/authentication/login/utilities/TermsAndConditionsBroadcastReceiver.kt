/*
 * Resumes login when the terms-and-conditions workflow broadcasts its result. It unregisters
 * itself and clears LoginHelper's slot only when that slot still holds this receiver. On a true
 * completion extra it sets termsAndConditionsSuccessful and calls completeFullLogin.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class TermsAndConditionsBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.termsAndConditionsBroadcastReceiver === this) {
            LoginHelper.termsAndConditionsBroadcastReceiver = null
        }

        val termsAndConditionsComplete: Boolean = intent.getBooleanExtra(
            "IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE", false)
        if (termsAndConditionsComplete) {
            data.loginState.termsAndConditionsSuccessful = true
            LoginHelper.completeFullLogin(data, loginRequest)
        } else {
            // Any non-completion, including an intent without the extra, is reported as
            // USER_CANCELED rather than a separate failure code.
            LoginHelper.handleError(LoginResultCode.USER_CANCELED, loginRequest)
        }
    }

}
