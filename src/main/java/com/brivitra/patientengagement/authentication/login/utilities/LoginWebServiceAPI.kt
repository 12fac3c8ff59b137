/*
 * Sends login and patient-access requests to the server. The callback performLogin picks an
 * endpoint suffix and a request body class from the auth type. It hands both to login, which sets
 * up a WebService with JSON processors, a user agent and headers. When the server answers
 * RedirectToHome, login retries once against the returned home URL. The suspend functions run the
 * callback services on the IO dispatcher and resume with the response, or with null on any error.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.content.res.Resources
import com.brivitra.patientengagement.authentication.login.models.AuthenticateDeviceRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticatePasskeyRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticatePasswordRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticateRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.AuthenticateTokenRequest
import com.brivitra.patientengagement.authentication.login.models.GetPatientAccessesResponse
import com.brivitra.patientengagement.authentication.login.models.PasskeyLoginRequest
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest.AuthType
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * API with functions that call Login web services and return the results asynchronously
 */
internal object LoginWebServiceAPI {
    /**
     * Builds the URL by appending a per-type suffix to the phonebook entry's url. For example, a
     * PASSKEY request with base B goes to B_2025/Passkey/Authenticate. The WebService is returned
     * without being started, so the caller must call run().
     */
    @JvmStatic
    fun performLogin(loginRequest: IAuthenticationComponentAPI.LoginRequest, onComplete: OnWebServiceCompleteListener<AuthenticateResponse?>, onError: OnWebServiceErrorListener): WebService<AuthenticateResponse?> {
        // This is assigned in every branch of the exhaustive when below, which lets the compiler
        // accept it as definitely set before login is called.
        var webServiceUrl: String
        val url = loginRequest.phonebookEntry.url
        val websiteName = loginRequest.phonebookEntry.websiteName
        // The width and height come from system resources rather than an activity, so no Context
        // is needed here.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The !! here, and on deviceUId and applicationId in each branch, throws before any
        // request is built if the Application component or either id is missing.
        val appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)!!
        val applicationId = appAPI.applicationId
        val deviceUId = appAPI.deviceUId
        val reqBody = when (loginRequest.authType) {
            AuthType.PASSWORD -> {
                webServiceUrl = "$url/authenticate"
                // Only the PASSWORD body receives isWithCentral. Every other branch omits it.
                AuthenticatePasswordRequest(loginRequest.username, loginRequest.authValue, deviceUId!!,
                        applicationId!!, websiteName, screenWidth, screenHeight, loginRequest.isAuthValueEncrypted,
                        loginRequest.useLegacyAuthentication, loginRequest.deepLink, loginRequest.isWithCentral)
            }
            AuthType.PASSKEY -> {
                webServiceUrl = "${url}_2025/Passkey/Authenticate"
                // A PASSKEY request must be the PasskeyLoginRequest subclass. Otherwise this
                // throws synchronously and no WebService is returned.
                val passkeyLoginReq = loginRequest as? PasskeyLoginRequest
                    ?: throw AssertionError("LoginRequest is not a PasskeyLoginRequest")
                val credential = passkeyLoginReq.credential
                val sessionAffinityCookie = passkeyLoginReq.sessionAffinityCookie
                AuthenticatePasskeyRequest(credential,sessionAffinityCookie, deviceUId!!,
                    applicationId!!, websiteName, screenWidth, screenHeight,
                    loginRequest.isAuthValueEncrypted,loginRequest.useLegacyAuthentication, loginRequest.deepLink)
            }
            AuthType.DEVICE_TOKEN -> {
                webServiceUrl = "${url}_2015/auth/device/authenticate"
                AuthenticateDeviceRequest(loginRequest.username,loginRequest.authValue,
                        deviceUId!!, applicationId!!,websiteName,screenWidth,screenHeight,
                        loginRequest.isAuthValueEncrypted,loginRequest.useLegacyAuthentication,loginRequest.deepLink)
            }
            AuthType.TOKEN -> {
                // A null or whitespace-only username selects the 2021 token endpoint, and any
                // other username selects the 2016 one. Both send the same
                // AuthenticateTokenRequest.
                webServiceUrl = if (StringUtils.isNullOrWhiteSpace(loginRequest.username)) {
                    "${url}_2021/token/authenticate"
                } else {
                    "${url}_2016/token/authenticate"
                }
                AuthenticateTokenRequest(loginRequest.username,loginRequest.authValue,
                        deviceUId!!, applicationId!!,websiteName,screenWidth,screenHeight,
                        loginRequest.isAuthValueEncrypted,loginRequest.useLegacyAuthentication,loginRequest.deepLink)
            }
            // OAUTH_TOKEN and CENTRAL_ACCESS_TOKEN build the same URL and the same request body,
            // so the server sees no difference between them.
            AuthType.OAUTH_TOKEN -> {
                webServiceUrl = "${url}_2021/oauthtoken/authenticate"
                AuthenticateTokenRequest(loginRequest.username,loginRequest.authValue,
                        deviceUId!!, applicationId!!,websiteName,screenWidth,screenHeight,
                        loginRequest.isAuthValueEncrypted,loginRequest.useLegacyAuthentication,loginRequest.deepLink)
            }
            AuthType.CENTRAL_ACCESS_TOKEN -> {
                webServiceUrl = "${url}_2021/oauthtoken/authenticate"
                AuthenticateTokenRequest(loginRequest.username,loginRequest.authValue,
                        deviceUId!!, applicationId!!,websiteName,screenWidth,screenHeight,
                        loginRequest.isAuthValueEncrypted,loginRequest.useLegacyAuthentication,loginRequest.deepLink)
            }
        }

        // Passing false as isRedirectedWorkflow lets the first RedirectToHome response trigger one
        // retry.
        return login(webServiceUrl, reqBody, loginRequest.phonebookEntry.websiteName, onComplete, onError, false)
    }

    /**
     * perform Login
     */
    @JvmStatic
    suspend fun performLogin(loginRequest: IAuthenticationComponentAPI.LoginRequest): AuthenticateResponse? {
        // Bridges the callback service into a coroutine. Each listener resumes the continuation,
        // and the error listener resumes with null, so callers cannot distinguish a failure from a
        // null response.
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                performLogin(loginRequest, { result ->
                    continuation.resume(result)
                }, {
                    // The error details given to this listener are discarded.
                    continuation.resume(null)
                }).run()
            }
        }
    }

    /**
     * Gets the patient's accesses; [useRemoteSubjects] is passed along to the request
     * @param userContext User's session context that contains security token and data needed to set up the request
     */
    @JvmStatic
    suspend fun getPatientAccesses(userContext:UserContext, useRemoteSubjects:Boolean):GetPatientAccessesResponse?{
        // Always passes true as the second argument and forwards useRemoteSubjects. Like
        // performLogin, any error resumes with null.
        return withContext(Dispatchers.IO) {
            suspendCoroutine { continuation ->
                GeneratedLoginWebServiceAPI.getApi().getPatientAccesses(userContext, true, useRemoteSubjects)
                        .setCompleteListener {
                            continuation.resume(it)
                        }
                        .setErrorListener {
                            continuation.resume(null)
                        }
                        .run()
            }
        }
    }

    /**
     * Assembles the request in order: URL, body parameters, user agent, JSON request and response
     * processors, headers, then listeners. The service is returned unstarted.
     */
    private fun login(webServiceUrl: String, reqBody: AuthenticateRequest, mWebsiteName: String,
                      mOnComplete: OnWebServiceCompleteListener<AuthenticateResponse?>,
                      mOnError: OnWebServiceErrorListener, isRedirectedWorkflow: Boolean): WebService<AuthenticateResponse?> {
        val mLoginWebService: WebService<AuthenticateResponse?> = WebService(false)
        mLoginWebService.setUrl(webServiceUrl)
        // The same reqBody object is reused on a redirect, so the retry to the home URL sends
        // identical parameters.
        reqBody.addParameters(mLoginWebService)
        mLoginWebService.setUserAgent(UserAgentProvider.getInstance().userAgentString)
        mLoginWebService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.JSON))
        mLoginWebService.setResponseProcessor(WebProcessorProvider.getResponseProcessor(ResponseFormat.JSON, AuthenticateResponse::class.java))
        val appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        // The !! throws if the Application component is not registered. The locale header carries
        // commandLocale.commandCode.
        mLoginWebService.addHeader("X-Epic-Locale", appAPI!!.commandLocale.commandCode)
        mLoginWebService.addHeader("X-Epic-WebsiteName", mWebsiteName)

        //If we have a session affinity cookie, let's pass it along in the Cookie header
        if (reqBody is AuthenticatePasskeyRequest) {
            // Only passkey requests can add a Cookie header, and a null cookie adds none.
            val cookie = reqBody.sessionAffinityCookie
            if (cookie != null) {
                mLoginWebService.addHeader("Cookie", cookie)
            }
        }

        // A null response throws at the !! instead of reaching mOnComplete. On RedirectToHome the
        // home URL from userData is used as is, without the suffix performLogin appended. The
        // retry gets the same listeners and isRedirectedWorkflow set to true, so a second
        // RedirectToHome goes to mOnComplete. Either way, the caller receives one completion
        // callback, from whichever attempt ends the flow.
        mLoginWebService.setCompleteListener { authenticateResponse: AuthenticateResponse? ->
            if (authenticateResponse!!.loginStatus === LoginStatus.RedirectToHome && !isRedirectedWorkflow) {
                //Retry once against the home URL returned by the server
                login(authenticateResponse.userData.homeUrl, reqBody, mWebsiteName, mOnComplete, mOnError, true).run()
            } else {
                mOnComplete.onWebServiceComplete(authenticateResponse)
            }
        }.setErrorListener(mOnError)
        // The caller starts this service. The nested redirect service, by contrast, is run here
        // inside the listener.
        return mLoginWebService
    }
}
