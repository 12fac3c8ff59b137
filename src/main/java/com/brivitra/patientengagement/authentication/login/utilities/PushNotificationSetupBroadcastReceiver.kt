/*
 * Resumes login once a push-notification setup broadcast arrives, and treats any such broadcast as
 * success because no extra is read. It unregisters itself, frees LoginHelper's slot when it still
 * holds it, marks setup done, records the onboarding as viewed and calls completeFullLogin.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class PushNotificationSetupBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.pushNotificationSetupBroadcastReceiver === this) {
            LoginHelper.pushNotificationSetupBroadcastReceiver = null
        }
        data.loginState.pushNotificationSetupSuccessful = true
        // Skipped when no MyChartRef API is registered; login still continues.
        myChartRefApi?.setNotificationsOnboardingViewed()
        LoginHelper.completeFullLogin(data, loginRequest)
    }

}
