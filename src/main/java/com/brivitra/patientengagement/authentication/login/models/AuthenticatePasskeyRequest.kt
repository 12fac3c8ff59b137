/*
 * Builds an authentication request that signs in with a passkey credential. It passes empty
 * strings as the username and password to the base request and sends the credential's fields as
 * extra service parameters.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.webservice.WebService

internal class AuthenticatePasskeyRequest(
    private val credential: PasskeyCredential,
    val sessionAffinityCookie: String?,
    deviceId: String,
    appId: String,
    websiteName: String?,
    screenWidth: Int,
    screenHeight: Int,
    usernameEncrypted: Boolean,
    useLegacyAuthentication: Boolean,
    deepLink: IDeepLink?
) : AuthenticateRequest("", "", deviceId, appId, websiteName, screenWidth, screenHeight, usernameEncrypted, useLegacyAuthentication, deepLink) {

    /**
     * The base parameters are added first, then the four credential fields are appended after
     * them.
     */
    override fun addParameters(service: WebService<AuthenticateResponse?>) {
        super.addParameters(service)
        service.addParameter("Type", credential.type)
        service.addParameter("Id", credential.id)
        service.addParameter("RawId", credential.rawId)
        service.addParameter("AuthenticatorAssertion", credential.authenticatorAssertion)
    }

    /**
     * Marks the token kind for this request as Passkey.
     */
    override val tokenTag: String
        get() = "Passkey"
}
