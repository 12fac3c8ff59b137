package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import androidx.annotation.StringRes
import com.brivitra.patientengagement.authentication.R

/**
 * Error statuses a SAML identity provider reports back in the "status" query parameter.
 */
enum class SamlError(@StringRes private val messageResId: Int, val code: Int) {
    UNKNOWN_ERROR(R.string.wp_login_saml_error_default, 0),
    AUTHENTICATION_FAILED(R.string.wp_login_saml_error_authentication_failed, 1),
    ACCOUNT_NOT_FOUND(R.string.wp_login_saml_error_account_not_found, 2),
    ACCOUNT_INACTIVE(R.string.wp_login_saml_error_account_inactive, 3),
    SESSION_EXPIRED(R.string.wp_login_saml_error_session_expired, 4),
    ;

    /**
     * The error's message followed by its code. When the user was already logged in at the
     * identity provider ([samlLoggedIn] is "1" or "true"), the code carries an "L" suffix.
     */
    fun getErrorMessageWithCode(context: Context, samlLoggedIn: String?): String? {
        val loggedIn = samlLoggedIn.equals("1") || samlLoggedIn.equals("true", ignoreCase = true)
        val code = if (loggedIn) "${code}L" else code.toString()
        return context.getString(R.string.wp_login_saml_error_with_code, context.getString(messageResId), code)
    }
}
