/*
 * Token variant of the authentication request. It passes every argument unchanged to
 * AuthenticateRequest and changes only the value of tokenTag.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.deeplink.IDeepLink

internal class AuthenticateTokenRequest(username: String,
                                        password: String,
                                        deviceId: String,
                                        appId: String,
                                        websiteName: String?,
                                        screenWidth: Int,
                                        screenHeight: Int,
                                        usernameEncrypted: Boolean,
                                        useLegacyAuthentication: Boolean,
                                        deepLink: IDeepLink?):
    AuthenticateRequest(username, password, deviceId, appId, websiteName, screenWidth, screenHeight, usernameEncrypted, useLegacyAuthentication, deepLink = deepLink) {

    /**
     * Always returns the fixed tag "Token". How the tag is used is decided in AuthenticateRequest.
     */
    override val tokenTag: String
        get() = "Token"
}
