package com.welmevel.myfairviewchart.auth

import epic.mychart.android.library.api.classes.WPAPIAuthentication

import com.welmevel.mhealthfairview.auth.AuthStatusProvider

/**
 * Provides the result codes for the primary login and for continuing a login.
 */
class LoginConfig(val loginMode: Int = 4) :
    AuthStatusProvider {

    /**
     * Defaults to 4, the same value MyChartAuthProvider passes to the SDK login calls.
     */
    override fun getPrimaryCode(): Int {
        return loginMode
    }

    /**
     * Always the SDK constant, whatever loginMode is.
     */
    override fun getSecondaryCode(): Int {
        return WPAPIAuthentication.WP_RESULT_CONTINUE_LOGIN
    }
}
