/*
 * Handles the broadcast that ends the MyChartRef async login tasks for one login attempt. It
 * unregisters itself, frees LoginHelper's slot if it is still its own and stores the launch deep
 * link. It then either marks the async login done and resumes completeFullLogin, or reports
 * GENERIC_ERROR through handleError.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

class MyChartRefBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        if (LoginHelper.mychartRefBroadcastReceiver === this) {
            LoginHelper.mychartRefBroadcastReceiver = null
        }

        // Stored before the success check, so a failed broadcast still overwrites LoginHelper's
        // deep link with whatever it carries.
        LoginHelper.deepLinkForLaunch = intent.getSerializableExtraCompat(
            "DeepLinkMainActivity_launchDeepLink", IDeepLink::class.java)
        val myChartRefAsyncLoginDone: Boolean = intent.getBooleanExtra(
            "IAuthenticationComponentAPI#EXTRA_MY_CHART_REF_TASKS_COMPLETE", false)
        // A missing extra counts as false, so a broadcast without it ends in GENERIC_ERROR.
        if (myChartRefAsyncLoginDone) {
            data.loginState.isMyChartRefAsyncLoginDone = true
            LoginHelper.completeFullLogin(data, loginRequest)
        } else {
            LoginHelper.handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        }
    }

}
