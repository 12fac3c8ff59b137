/*
 * Builds the login request for a passkey sign-in by extending the authentication component's
 * LoginRequest. It adds the passkey credential and an optional session affinity cookie as its own
 * properties. All the other options pass straight through to the base class, keeping its defaults
 * when omitted.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry

/**
 * A null username reaches the base class as an empty string, and authValue is always empty. The
 * passkey assertion travels only in credential, so code that reads the request must take it from
 * there.
 */
class PasskeyLoginRequest(phonebookEntry: IPEPhonebookEntry,
                          val credential: PasskeyCredential,
                          val sessionAffinityCookie: String?,
                          username: String?,
                          authType: IAuthenticationComponentAPI.LoginRequest.AuthType,
                          isAuthValueEncrypted: Boolean,
                          saveUsername: Boolean = false,
                          deepLink: IDeepLink? = null,
                          useLegacyAuthentication: Boolean = false,
                          isWithCentral: Boolean = false,
                          centralLoginRequestInfo: MyChartCentralLoginInfo? = null): IAuthenticationComponentAPI.LoginRequest(
        phonebookEntry = phonebookEntry,
        username = username ?: "",
        authValue = "",
        authType = authType,
        isAuthValueEncrypted = isAuthValueEncrypted,
        saveUsername = saveUsername,
        deepLink = deepLink,
        useLegacyAuthentication = useLegacyAuthentication,
        isWithCentral = isWithCentral,
        centralLoginRequestInfo = centralLoginRequestInfo)
