/*
 * Builds web service requests that fetch a login token or a MyChart URL for an encounter, a
 * patient or the user, and wraps each one in a suspend call. Both builders copy the caller's
 * parameters and append a fixed view version, the theme unless it is empty or "default", and the
 * user's locale. They then pick the endpoint by context: encounter first, then patient, then the
 * user. The login token builder also adds the SAML token when there is one and marks the request
 * threaded. The suspend variants run on the IO dispatcher and resume with the response, or with
 * null.
 */
package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.webservice.IWebService
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal object WebSessionWebServiceAPI {

    private const val LANG_KEY = "lang"
    private const val GENERIC_MO_VIEW_VERSION = "GenericMOViewVersion"
    private const val THEME_NAME = "theme"
    private const val SAML_SESSION_TOKEN = "samltoken"
    /**
     * Obtained once, when the object is first used; every request below goes through this
     * generated API.
     */
    private val api: IWebSessionWebServiceAPI = GeneratedWebSessionWebServiceAPI.getApi()

    /**
     * rawValue is the string sent as the token type. getLoginToken picks the type from its flags,
     * and requestMyChartUrl always uses MobileJump.
     */
    enum class LoginTokenAccessType(val rawValue: String) {
        Standard("7"),
        FullSite("4"),
        MobileJump("2")
    }

    @JvmStatic
    @JvmOverloads
    fun getLoginToken(args: MyChartWebArgs, peOrganization: PEOrganizationInfo? = null, useH2GMYChartFullSiteAccessToken: Boolean = false, usePinchToZoomTokenType: Boolean = false): IWebService<GetLoginTokenResponse>? {

        // When the user context has no user, no request is built and null is returned.
        args.userContext.user ?: return null
        // toMutableList makes a new list, so adding parameters leaves args.parameters unchanged;
        // null becomes an empty list.
        val params = args.parameters?.toMutableList() ?: mutableListOf()
        params.add(Parameter(GENERIC_MO_VIEW_VERSION, "11.5.1"))
        val currentTheme = PEThemeProvider.currentPETheme?.currentThemeName()
        // The comparison ignores case, so a theme named "Default" is also left out.
        if (!currentTheme.isNullOrEmpty() && !currentTheme.equals("default", true)) {
            params.add(Parameter(THEME_NAME, currentTheme))
        }
        // Added only when both authenticationApi and its samlToken are non-null.
        authenticationApi?.samlToken?.let {
            params.add(Parameter(SAML_SESSION_TOKEN, it))
        }
        // The lang parameter is always sent, with an empty value when the locale string is null.
        params.add(Parameter(LANG_KEY, args.userContext.user?.commandLocaleString ?: ""))

        // The full-site flag wins: both flags true gives FullSite ("4"), only pinch-to-zoom gives
        // Standard ("7"), and neither gives MobileJump ("2").
        val tokenType = when {
            useH2GMYChartFullSiteAccessToken -> LoginTokenAccessType.FullSite
            usePinchToZoomTokenType -> LoginTokenAccessType.Standard
            else -> LoginTokenAccessType.MobileJump
        }

        // Empty string when the user context has no organization.
        val webSite = args.userContext.organization?.websiteName ?: ""

        // Encounter context takes precedence over patient context; with neither,
        // getLoginTokenForNPP is called with the user context. Without peOrganization, each call
        // sends isExternal false, an empty organization ID and isPayviderPayer false. The chosen
        // request is then marked threaded.
        return if (args.encounterContext != null) {
            api.getLoginTokenForEncounter(args.encounterContext, args.mode,
                params, tokenType.rawValue, webSite, peOrganization?.isExternal ?: false,
                peOrganization?.organizationID ?: "", peOrganization?.isPayviderPayer ?: false)
        } else if (args.patientContext != null) {
            api.getLoginTokenForPatient(args.patientContext, args.mode,
                params, tokenType.rawValue, webSite, peOrganization?.isExternal ?: false,
                peOrganization?.organizationID ?: "", peOrganization?.isPayviderPayer ?: false)
        } else {
            api.getLoginTokenForNPP(args.userContext, args.mode,
                params, tokenType.rawValue, webSite, peOrganization?.isExternal ?: false,
                peOrganization?.organizationID ?: "", peOrganization?.isPayviderPayer ?: false)
        }.apply { setIsThreaded(true) }
    }

    @JvmStatic
    suspend fun getLoginTokenAsync(args: MyChartWebArgs, peOrganization: PEOrganizationInfo? = null, useH2GMYChartFullSiteAccessToken: Boolean = false, usePinchToZoomTokenType: Boolean = false): GetLoginTokenResponse? {
        // Builds and runs the request on the IO dispatcher, with a timeout of 3000 set first, and
        // suspends until one of the listeners resumes the continuation.
        return withContext(Dispatchers.IO) {
            getLoginToken(
                args,
                peOrganization,
                useH2GMYChartFullSiteAccessToken,
                usePinchToZoomTokenType
            )
                ?.apply { setTimeout(3000) }
                ?.let { suspendCoroutine<GetLoginTokenResponse?> { continuation ->
                    it.setCompleteListener(OnWebServiceCompleteListener { response ->
                        continuation.resume(response)
                    })
                    .setErrorListener(OnWebServiceErrorListener {
                        // The error details are dropped, so callers get the same null as when no
                        // user was present.
                        continuation.resume(null)
                    })
                    .run()
                } }
        }
    }

    @JvmStatic
    fun requestMyChartUrl(args: MyChartWebArgs): IWebService<GetMyChartUrlResponse>? {
        args.userContext.user ?: return null
        val params = args.parameters?.toMutableList() ?: mutableListOf()
        params.add(Parameter(GENERIC_MO_VIEW_VERSION, "11.5.1"))
        val currentTheme = PEThemeProvider.currentPETheme?.currentThemeName()
        if (!currentTheme.isNullOrEmpty() && !currentTheme.equals("default", true)) {
            params.add(Parameter(THEME_NAME, currentTheme))
        }
        params.add(Parameter(LANG_KEY, args.userContext.user?.commandLocaleString ?: ""))

        val webSite = args.userContext.organization?.websiteName ?: ""

        // URL requests always send MobileJump ("2").
        val tokenType = LoginTokenAccessType.MobileJump

        // WebSessionManager chooses between these endpoints and the legacy ones; both branches use
        // the same context order of encounter, then patient, then user.
        return if (WebSessionManager.supportsProxySwitchMode()) {
            if (args.encounterContext != null) {
                api.requestMyChartUrlForEncounter(
                    args.encounterContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            } else if (args.patientContext != null) {
                api.requestMyChartUrlForPatient(
                    args.patientContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            } else {
                api.requestMyChartUrlForUser(
                    args.userContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            }
        }
        else {
            // Legacy endpoints take the same arguments in the same order as the ones above.
            if (args.encounterContext != null) {
                api.legacyRequestMyChartUrlForEncounter(
                    args.encounterContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            } else if (args.patientContext != null) {
                api.legacyRequestMyChartUrlForPatient(
                    args.patientContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            } else {
                api.legacyRequestMyChartUrlForUser(
                    args.userContext,
                    args.mode,
                    webSite,
                    tokenType.rawValue,
                    params
                )
            }
        }
    }

    @JvmStatic
    suspend fun requestMyChartUrlAsync(args: MyChartWebArgs): GetMyChartUrlResponse? {
        // Same pattern as getLoginTokenAsync: IO dispatcher, timeout of 3000, and null on error or
        // when the user context has no user.
        return withContext(Dispatchers.IO) {
            requestMyChartUrl(args)
                ?.apply { setTimeout(3000) }
                ?.let { suspendCoroutine<GetMyChartUrlResponse?> { continuation ->
                    it.setCompleteListener(OnWebServiceCompleteListener { response ->
                        continuation.resume(response)
                    })
                .setErrorListener(OnWebServiceErrorListener {
                    continuation.resume(null)
                })
                .run()
                } }
        }
    }
}
