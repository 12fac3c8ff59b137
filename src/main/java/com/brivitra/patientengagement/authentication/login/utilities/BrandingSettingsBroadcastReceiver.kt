/*
 * Waits for one branding-settings broadcast for a single login attempt. On receipt it unregisters
 * itself, sets isBrandingSettingsLoadedDone on the response's login state and resumes
 * LoginHelper.completeFullLogin with the same response and request; the intent's contents are not
 * read.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

internal class BrandingSettingsBroadcastReceiver(
    private val data: AuthenticateResponse,
    private val loginRequest: IAuthenticationComponentAPI.LoginRequest
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        BroadcastManager.unregisterReceiver(context, this)
        // Clears the shared slot only if it still holds this instance, so a newer receiver stored
        // there is kept.
        if (LoginHelper.brandingSettingsBroadcastReceiver === this) {
            LoginHelper.brandingSettingsBroadcastReceiver = null
        }

        data.loginState.isBrandingSettingsLoadedDone = true
        LoginHelper.completeFullLogin(data, loginRequest)
    }
}
