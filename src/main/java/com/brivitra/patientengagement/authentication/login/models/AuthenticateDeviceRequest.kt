package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.deeplink.IDeepLink

/**
 * This class is used for the Authentication Service requests that are
 * authenticated with a device authentication token.
 */
internal class AuthenticateDeviceRequest(
    username: String, password: String,
    deviceId: String, appId: String, websiteName: String?,
    screenWidth: Int, screenHeight: Int,
    usernameEncrypted: Boolean, useLegacyAuthentication: Boolean, deepLink: IDeepLink?
)
    : AuthenticateRequest(username, password, deviceId, appId, websiteName, screenWidth, screenHeight, usernameEncrypted, useLegacyAuthentication, deepLink) {

    /**
     * Marks this request as device-token authentication. All parameters come unchanged from
     * AuthenticateRequest.
     */
    override val tokenTag: String
        get() = "AuthenticationToken"
}
