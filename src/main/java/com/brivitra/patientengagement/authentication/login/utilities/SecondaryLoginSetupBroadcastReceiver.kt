/*
 * Resumes login after the secondary-login setup workflow broadcasts its result. The receiver
 * unregisters itself and frees LoginHelper's slot if it is still its own. On a true completion
 * extra it sets secondaryLoginSetupSuccessful, records a created passkey on the request's central
 * login info, marks secondary login viewed and calls completeFullLogin. Otherwise it ends with
 * SECONDARY_LOGIN_INVALID_AUTH_TOKEN.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class SecondaryLoginSetupBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.secondaryLoginSetupBroadcastReceiver === this) {
            LoginHelper.secondaryLoginSetupBroadcastReceiver = null
        }

        val secondaryLoginSetupComplete: Boolean = intent.getBooleanExtra("IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_WORKFLOW_COMPLETE", false)
        if (secondaryLoginSetupComplete) {
            data.loginState.secondaryLoginSetupSuccessful = true
            // Read only on success; a missing extra is false and leaves passkeyState untouched.
            val secondaryLoginPasskeyCreated: Boolean = intent.getBooleanExtra(
                "IAuthenticationComponentAPI#EXTRA_SECONDARY_LOGIN_SETUP_PASSKEY_CREATED", false)
            if (secondaryLoginPasskeyCreated) {
                // Has no effect when the request has no central login info.
                loginRequest.centralLoginRequestInfo?.passkeyState = MyChartCentralLoginInfo.PasskeyState.USED
            }
            myChartRefApi?.setSecondaryLoginViewed()
            LoginHelper.completeFullLogin(data, loginRequest)
        } else {
            LoginHelper.handleError(LoginResultCode.SECONDARY_LOGIN_INVALID_AUTH_TOKEN, loginRequest)
        }
    }

}
