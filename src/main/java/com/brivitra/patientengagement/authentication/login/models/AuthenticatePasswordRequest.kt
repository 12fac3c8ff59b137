package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.deeplink.IDeepLink

/**
 * This class is used for the Authentication Service requests that are
 * authenticated with the entered username and password.
 */
internal class AuthenticatePasswordRequest(
    username: String, password: String,
    deviceId: String, appId: String, websiteName: String?,
    screenWidth: Int, screenHeight: Int,
    usernameEncrypted: Boolean, useLegacyAuthentication: Boolean, deepLink: IDeepLink?,
    isSparseSession: Boolean = false
)
    : AuthenticateRequest(username, password, deviceId, appId, websiteName, screenWidth, screenHeight, usernameEncrypted, useLegacyAuthentication, deepLink, isSparseSession) {

    /**
     * Tag for username-and-password authentication. isSparseSession defaults to false and is
     * passed to the base request as is.
     */
    override val tokenTag: String
        get() = "Password"
}
