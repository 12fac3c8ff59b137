/*
 * Runs the login workflow and reports its outcome as local broadcasts. Each public entry point
 * builds a login request for one auth type, records the org's last attempt type and hands the
 * request to performLogin. performLogin allows one login at a time and calls the login web
 * service. handleAuthResponse sorts the response into an error or a successful login. A successful
 * login enters completeFullLogin, a chain of steps that each either pass, report an error through
 * handleError, or start asynchronous work; progress flags on response.loginState make finished
 * steps pass when the chain is entered again. The object also shares the in-progress flag, one
 * broadcast receiver per waiting step and a launch deep link, and fills in missing names and icons
 * on login features.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.core.graphics.drawable.DrawableCompat
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.enums.TermsStatus
import com.brivitra.patientengagement.authentication.login.fragments.LoginFragment
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2017
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2019
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2022
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2024
import com.brivitra.patientengagement.authentication.login.models.LoginWorkflowData
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.login.models.MyChartUser
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.models.PasskeyLoginRequest
import com.brivitra.patientengagement.authentication.login.models.ServerConfigData
import com.brivitra.patientengagement.authentication.login.models.SupportedPreloginFeatures
import com.brivitra.patientengagement.authentication.login.models.TwoFactorAuthenticationStatus
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature
import com.brivitra.patientengagement.authentication.models.TicketEncryptionMethod
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation
import com.brivitra.patientengagement.authentication.passkey.PasskeyUtilities.CredentialResult
import com.brivitra.patientengagement.authentication.passkey.PasskeyUtilities
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.authenticationApi
import com.brivitra.patientengagement.core.component.util.homePageApi
import com.brivitra.patientengagement.core.component.util.onboardingApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource
import com.brivitra.patientengagement.core.model.ReportableIssue
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import java.io.Serializable

/**
 * A singleton, so every field below is process-wide state shared by all logins. Only one login's
 * state is meaningful at a time, which is why performLogin refuses overlapping requests.
 */
object LoginHelper {

    /**
     * Public key for the ReportableIssue extra. sendLoginEvent adds it only to error events that
     * come from a failed web service call.
     */
    const val LOGIN_REPORTABLE_ISSUE_KEY: String = "LoginHelper.ReportableIssue"

    /**
     * Private keys for the event intent's extras. sendLoginEvent writes them and the public
     * getters below read them back, so both sides always agree on the names.
     */
    private const val LOGIN_IS_TOKEN_KEY = "LoginHelper.IsTokenLogin"
    private const val LOGIN_RESULT_CODE_KEY = "LoginHelper.LoginResultCode"
    private const val LOGIN_DEEP_LINK_KEY = "LoginHelper.DeepLink"
    private const val LOGIN_ORG_ID_KEY = "LoginHelper.OrgId"
    private const val LOGIN_EVENT_CODE_KEY = "LoginHelper.LoginEventCode"

    /**
     * SharedPreferences file and key written by saveLastLoginOrg and read by getLastLoginOrg.
     */
    private const val LOGIN_LAST_ORG_PREFS = "LoginHelper_Prefs"
    private const val LOGIN_LAST_ORG_KEY = "LastLoginOrgId"

    private const val LAUNCH_DEEP_LINK_KEY = "DeepLinkMainActivity_launchDeepLink"

    /**
     * Set to true by performLogin once a request passes its checks. It is cleared by handleError,
     * by the success path at the end of completeFullLogin, and by clearLoginWithCentralState. The
     * setter is private, so only this object can change it.
     */
    @JvmStatic
    var alreadyLoggingIn = false
        private set

    /**
     * One receiver per step that waits on another screen or task. Each get…Receiver builds its
     * receiver lazily, and each reset… unregisters it and nulls it, so at most one receiver of
     * each kind is held at a time.
     */
    internal var termsAndConditionsBroadcastReceiver: BroadcastReceiver? = null
    internal var brandingSettingsBroadcastReceiver: BroadcastReceiver? = null
    internal var mychartRefBroadcastReceiver: BroadcastReceiver? = null
    internal var passwordChangeBroadcastReceiver: BroadcastReceiver? = null
    internal var twoFactorAuthenticationBroadcastReceiver: BroadcastReceiver? = null
    internal var pushNotificationSetupBroadcastReceiver: BroadcastReceiver? = null
    internal var secondaryLoginSetupBroadcastReceiver: BroadcastReceiver? = null

    // Used in later phases of the startup workflow.
    internal var deepLinkForLaunch: IDeepLink? = null

    /**
     * Performs a MyChart central access token login
     */
    @JvmStatic
    fun performCentralAccessTokenLogin(org: OrganizationLogin?, token: String?) {
        // A null org makes this call do nothing at all: no event is sent and the in-progress flag
        // is left alone.
        org?.let {
            // The attempt type is recorded before performLogin runs, so it is set even if that
            // login is then refused as overlapping or expired.
            it.lastAttemptType = OrganizationLogin.LoginAttemptType.CentralAccessToken
            // A null token is sent as an empty string, so this method itself never stops the login
            // for a missing token.
            val request = IAuthenticationComponentAPI.LoginRequest(
                it.phonebookEntry,
                "",
                token ?: "",
                IAuthenticationComponentAPI.LoginRequest.AuthType.CENTRAL_ACCESS_TOKEN,
                false,
                false,
                deepLinkManager?.getDeepLinkPendedForLogin(),
                isLegacyAuthOverrideSet(),
                false,
            )
            // From here on, the shared performLogin path handles concurrency, the web call and
            // result routing for every auth type.
            performLogin(request)
        }
    }

    /**
     * Performs a token login using the specified access token
     */
    @JvmStatic
    fun performOAuthTokenLogin(org: OrganizationLogin?, token: String?) {
        // Same shape as the central token login, but the request is tagged OAUTH_TOKEN.
        // sendLoginEvent still marks its events as token events.
        org?.let {
            it.lastAttemptType = OrganizationLogin.LoginAttemptType.OAuthToken
            val request = IAuthenticationComponentAPI.LoginRequest(
                it.phonebookEntry, "", token ?: "",
                IAuthenticationComponentAPI.LoginRequest.AuthType.OAUTH_TOKEN,
                false,
                false,
                deepLinkManager?.getDeepLinkPendedForLogin(),
                isLegacyAuthOverrideSet(),
            )
            performLogin(request)
        }
    }

    /**
     * Performs a token login using the specified username and user token
     */
    @JvmStatic
    fun performTokenLogin(org: OrganizationLogin?, username: String?, token: String?, usernameEncrypted: Boolean) {
        // A null org does nothing. The usernameEncrypted flag is passed through unchanged, and
        // null username or token become empty strings.
        org?.let {
            it.lastAttemptType = OrganizationLogin.LoginAttemptType.Token
            val request = IAuthenticationComponentAPI.LoginRequest(
                it.phonebookEntry, username ?: "", token ?: "",
                IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN,
                usernameEncrypted, false,
                deepLinkManager?.getDeepLinkPendedForLogin(),
                isLegacyAuthOverrideSet(),
            )
            // Token logins go through the same single-login guard as every other entry point.
            performLogin(request)
        }
    }

    /**
     * Performs a device token login (e.g. passcode) using the specified username and device token
     */
    @JvmStatic
    fun performDeviceTokenLogin(
        org: OrganizationLogin?,
        username: String?,
        deviceToken: String?,
        isBiometric: Boolean,
    ) {
        // One flag chooses both the recorded attempt type and the secondary login method carried
        // in the request. Later, cleanupAndBlockSecondaryLoginIfNecessary compares that method
        // with the host app's passcode and biometric settings.
        org?.let {
            it.lastAttemptType =
                if (isBiometric) OrganizationLogin.LoginAttemptType.Biometric
                else OrganizationLogin.LoginAttemptType.Passcode

            // This request carries a SecondaryLoginMethod that the other entry points do not pass,
            // so getSecondaryLoginMethod can be present on it.
            val request = IAuthenticationComponentAPI.LoginRequest(
                it.phonebookEntry, username ?: "", deviceToken ?: "",
                IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN,
                false,
                false,
                if (isBiometric) IMyChartRefComponentAPI.SecondaryLoginMethod.BIOMETRIC
                else IMyChartRefComponentAPI.SecondaryLoginMethod.PASSCODE,
                deepLinkManager?.getDeepLinkPendedForLogin(),
                isLegacyAuthOverrideSet(),
            )
            // A device token login whose password has since expired is turned back into a password
            // login in handleAuthResponse.
            performLogin(request)
        }
    }

    /**
     * Performs a username/password login. This workflow can also support a myChart Central login if withCentral is true.
     */
    @JvmStatic
    @JvmOverloads
    fun performUsernamePasswordLogin(
        org: OrganizationLogin?,
        username: String?,
        password: String?,
        saveUsername: Boolean,
        withCentral: Boolean = false,
        centralPasskeyState: MyChartCentralLoginInfo.PasskeyState = MyChartCentralLoginInfo.PasskeyState.NONE,
    ) {
        // A null org, or a central login whose org has no central authority entry, returns quietly
        // without any event.
        if (org == null) {
            return
        }

        // With central, the request is sent to the central authority's phonebook entry instead of
        // the org's own entry.
        val phonebookEntry = if (withCentral) org.phonebookEntry.centralConfig?.centralAuthorityPBEntry else org.phonebookEntry
        if (phonebookEntry == null) {
            return
        }

        // A missing preloginFeatures object counts as no explicit central support.
        val hasExplicitCentralSupport =
            org.preloginFeatures?.isPreloginFeatureAvailable(
                SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL,
            ) ?: false
        // Central info is built in two cases: an explicit central login, or an org that advertises
        // central support. It always keeps the org's own entry as the member entry, even when the
        // request targets the central authority. completeFullLogin and
        // getMyChartCentralAccessToken read that member entry later.
        val centralInfo =
            if (withCentral || hasExplicitCentralSupport) {
                MyChartCentralLoginInfo(
                    username,
                    centralPasskeyState,
                    org.phonebookEntry,
                    hasExplicitCentralSupport,
                )
            } else {
                null
            }

        // The attempt type depends only on withCentral, not on whether the org merely supports
        // central login.
        org.lastAttemptType =
            if (withCentral) {
                OrganizationLogin.LoginAttemptType.WithCentralPassword
            } else {
                OrganizationLogin.LoginAttemptType.UsernamePassword
            }

        // For central logins the pending deep link is dropped and legacy auth is forced off. Only
        // member-org logins carry them.
        val request = IAuthenticationComponentAPI.LoginRequest(
            phonebookEntry,
            username ?: "",
            password ?: "",
            IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD,
            false,
            saveUsername,
            if (!withCentral) deepLinkManager?.getDeepLinkPendedForLogin() else null,
            if (!withCentral) isLegacyAuthOverrideSet() else false,
            withCentral,
            centralInfo,
        )
        // The username is saved inside performLogin before the web call, and only for logins that
        // are not central.
        performLogin(request)
    }

    /**
     * First step in resolving central passkey selection.
     */
    internal suspend fun tryPasskeyAuthentication(
        org: OrganizationLogin?,
        activity: Activity,
        onFoundPasskeys: ((Boolean) -> Unit)?,
        loginIdentifier: String?,
        withCentral: Boolean = false
    ): CredentialResult {
        // Failures that happen before any passkey lookup come back as
        // CredentialResult.UnknownError instead of an exception, so the caller handles every
        // outcome through the result type.
        if (org == null) {
            return CredentialResult.UnknownError
        }
        // This picks the same target entry as performUsernamePasswordLogin, so the passkey lookup
        // and the later login reach the same server.
        val phonebookEntry = if (withCentral) org.phonebookEntry.centralConfig?.centralAuthorityPBEntry else org.phonebookEntry
        if (phonebookEntry == null) {
            return CredentialResult.UnknownError
        }

        // This suspends until the passkey lookup finishes. onFoundPasskeys is passed through, so
        // the caller can react once it is known whether any passkeys were found.
        return PasskeyUtilities.getPasskeyCredential(phonebookEntry, activity, onFoundPasskeys, loginIdentifier)
    }

    /**
     * Final step in resolving a passkey selection.
     */
    internal fun performPasskeyLogin(
        org: OrganizationLogin?,
        passkeyAuthResult: CredentialResult.Success,
        loginIdentifier: String?,
        withCentral: Boolean = false
    ) {
        // This builds no request when the org is null or, for central, when the org has no central
        // authority entry.
        if (org == null) {
            return
        }
        val phonebookEntry = org.phonebookEntry
        // targetEntry only decides where the request is sent. The central info below still refers
        // to the org's own phonebookEntry.
        val targetEntry = if (withCentral) phonebookEntry.centralConfig?.centralAuthorityPBEntry else phonebookEntry
        if (targetEntry == null) {
            return
        }

        val hasExplicitCentralSupport =
            org.preloginFeatures?.isPreloginFeatureAvailable(
                SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL,
            ) ?: false
        val centralInfo =
            if (withCentral || hasExplicitCentralSupport) {
                // The passkey state is fixed at USED. canPerformSecondaryLogin reads that state
                // and refuses to offer secondary login setup for this login.
                MyChartCentralLoginInfo(
                    loginIdentifier,
                    MyChartCentralLoginInfo.PasskeyState.USED,
                    phonebookEntry,
                    hasExplicitCentralSupport,
                )
            } else {
                null
            }

        // As with passwords, the attempt type depends only on withCentral.
        org.lastAttemptType =
            if (withCentral) {
                OrganizationLogin.LoginAttemptType.WithCentralPasskey
            } else {
                OrganizationLogin.LoginAttemptType.Passkey
            }

        // The username is saved only when loginIdentifier has non-blank text. For example, a null
        // or "  " identifier gives saveUsername = false.
        performLogin(
            PasskeyLoginRequest(
                phonebookEntry = targetEntry,
                credential = passkeyAuthResult.passkeyCredential,
                sessionAffinityCookie = passkeyAuthResult.sessionAffinityCookie,
                username = loginIdentifier,
                authType = IAuthenticationComponentAPI.LoginRequest.AuthType.PASSKEY,
                isAuthValueEncrypted = false,
                saveUsername = !loginIdentifier.isNullOrBlank(),
                deepLink = if (!withCentral) deepLinkManager?.getDeepLinkPendedForLogin() else null,
                useLegacyAuthentication = if (withCentral) false else isLegacyAuthOverrideSet(),
                isWithCentral = withCentral,
                centralLoginRequestInfo = centralInfo,
            ),
        )
    }

    /**
     * A missing extra gives UNKNOWN's value (-1), and fromInt turns any value it does not
     * recognise into UNKNOWN. For example, 3 gives LOGIN_SUCCESS and 9 gives UNKNOWN.
     */
    @JvmStatic
    fun getEventCode(intent: Intent?): LoginEventCode = if (intent != null) {
        LoginEventCode.fromInt(
            intent.getIntExtra(
                LOGIN_EVENT_CODE_KEY,
                LoginEventCode.UNKNOWN.value,
            ),
        )
    } else {
        LoginEventCode.UNKNOWN
    }

    /**
     * When the extra is missing, UNKNOWN's value is used as the default before conversion. A null
     * intent gives UNKNOWN directly.
     */
    @JvmStatic
    fun getResultCode(intent: Intent?): LoginResultCode = if (intent != null) {
        LoginResultCode.fromInt(
            intent.getIntExtra(
                LOGIN_RESULT_CODE_KEY,
                LoginResultCode.UNKNOWN.value,
            ),
        )
    } else {
        LoginResultCode.UNKNOWN
    }

    /**
     * sendLoginEvent adds this extra only when it is given a deep link. In this object that
     * happens only for LOGIN_SUCCESS with a non-null deepLinkForLaunch, so other events give null.
     */
    @JvmStatic
    fun getDeepLink(intent: Intent?): IDeepLink? = intent?.getSerializableExtraCompat(LOGIN_DEEP_LINK_KEY, IDeepLink::class.java)

    /**
     * The org id comes from the request's phonebook entry. For central password logins that is the
     * central authority's entry.
     */
    @JvmStatic
    fun getOrgId(intent: Intent?): String? = intent?.getStringExtra(LOGIN_ORG_ID_KEY)

    /**
     * True for OAUTH_TOKEN, TOKEN and CENTRAL_ACCESS_TOKEN requests. It is false when the extra is
     * missing.
     */
    @JvmStatic
    fun isTokenAuthEvent(intent: Intent?): Boolean = intent?.getBooleanExtra(LOGIN_IS_TOKEN_KEY, false) ?: false

    /**
     * Only one login may run at a time. A request that arrives while another is in flight is
     * reported as GENERIC_ERROR and is not queued; the running login keeps its session and flag.
     */
    private fun performLogin(loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        // The rejection event is sent directly instead of through handleError. That leaves the
        // running login's idle timer, session and flag untouched.
        if (alreadyLoggingIn) {
            sendLoginEvent(LoginEventCode.LOGIN_ERROR, hashMapOf(LOGIN_RESULT_CODE_KEY to LoginResultCode.GENERIC_ERROR.value), loginRequest, null, null)
            return
        }

        // The test library expiry is checked before the flag is set. handleError still clears the
        // session and sets the flag to false.
        val loginPermissionCheckError = canPerformLogin()
        if (loginPermissionCheckError != LoginResultCode.SUCCESS) {
            handleError(loginPermissionCheckError, loginRequest)
            return
        }

        // The flag is raised before START_LOGIN is broadcast, so any login started while this one
        // is pending is rejected.
        alreadyLoggingIn = true
        sendLoginEvent(LoginEventCode.START_LOGIN, null, loginRequest, null, null)

        // Be sure to save the username if the user chose to do so
        if (loginRequest.shouldRememberUsername() && !loginRequest.isWithCentral) {
            // Central logins do not save the username here. Their remembered info is saved after
            // success in completeFullLogin through saveCentralLoginInfo.
            loginRequest.phonebookEntry.saveUsername(loginRequest.username)
        }

        // The success callback treats a null response body as GENERIC_ERROR. Only a non-null
        // response reaches handleAuthResponse.
        LoginWebServiceAPI.performLogin(
            loginRequest,
            { response: AuthenticateResponse? ->
                if (response != null) {
                    handleAuthResponse(response, loginRequest)
                } else {
                    handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
                }
            },
            { exception: WebServiceFailedException ->
                when (exception.type) {
                    WebServiceExceptionType.NoNetworkConnectionError -> handleError(LoginResultCode.NETWORK_NOT_AVAILABLE, loginRequest)
                    WebServiceExceptionType.TooManyRequestsError -> handleError(LoginResultCode.SERVER_OVERLOAD, loginRequest)
                    else -> {
                        val issue = ReportableIssue(loginRequest.phonebookEntry, exception, appContext)
                        issue.prepareAndSend()

                        // Central requests get the central-specific result code, so the user sees
                        // a central failure instead of a generic web service error.
                        handleError(
                            if (loginRequest.isWithCentral) {
                                LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID
                            } else {
                                LoginResultCode.WEBSERVICE_ERROR
                            },
                            loginRequest,
                            issue,
                        )
                    }
                }
            },
        ).run()
    }

    /**
     * Turns a raw authenticate response into either an error event or the start of the full login
     * chain. The read-only server check and the hosting application check come before the status
     * is even read.
     */
    private fun handleAuthResponse(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        val serverData: ServerConfigData = response.serverData
        val userData: MyChartUser = response.userData

        // A read-only server is rejected even when the status is Success.
        if (serverData.readOnlyServer) {
            handleError(LoginResultCode.READ_ONLY_SERVER, loginRequest)
            return
        }

        // The hosting application is needed later for onInitialLoginCompleted and password reset
        // checks, so its absence fails the login at this point.
        val hostingApplication: IAuthenticationComponentHostingApplication? = IAuthenticationComponentHostingApplication.getInstance()
        if (hostingApplication == null) {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
            return
        }
        // The central marker is set on the user before any branch runs, so it is in place for the
        // rest of the chain.
        userData.setIsLoginWithCentral(loginRequest.isWithCentral)

        when (response.loginStatus) {
            LoginStatus.Success,
            LoginStatus.PasswordExpired,
            -> {
                // OAUTH2_WITH_AES128 sessions turn off two things: the device-token
                // password-expiry redirect and the copy of the user into patient data below.
                val allowUrlLoginRoute = userData.selectedEncryptionMethod != TicketEncryptionMethod.OAUTH2_WITH_AES128
                // Login was successful -- either with a fresh password, or with a recently expired password
                if (response.loginStatus == LoginStatus.PasswordExpired) {
                    // Expired passwords can be handled only when the server offers
                    // PASSWORD_SERVICES among its 2017 features.
                    val canHandlePasswordExpiration = canHandleExpiredPassword(response)
                    // Cases: expired + device token + URL route + handleable gives
                    // MUST_USE_PASSWORD. Expired + device token + URL route + not handleable
                    // removes the secondary login and gives SECONDARY_LOGIN_PASSWORD_CHANGED.
                    // Expired + not handleable gives PASSWORD_EXPIRED. Expired + handleable
                    // continues, and performPasswordExpired shows the change screen later.
                    if (allowUrlLoginRoute && loginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN) {
                        // If the client can handle an expired password, return a specific error so that we can transition
                        // to the expired password handling code. Otherwise, delete the secondary login and transition
                        // back to the username password login.
                        if (canHandlePasswordExpiration) {
                            handleError(LoginResultCode.MUST_USE_PASSWORD, loginRequest)
                        } else {
                            // Device token logins can no longer be used -- remove this secondary login
                            loginRequest.phonebookEntry.removeSecondaryLogin(appContext)
                            handleError(LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED, loginRequest)
                        }
                        return
                    }
                    if (!canHandlePasswordExpiration) {
                        handleError(LoginResultCode.PASSWORD_EXPIRED, loginRequest)
                        return
                    }
                }

                // Save the actual username (not the email address or username that the user entered)
                userData.username = StringUtils.unwrap(userData.username) ?: loginRequest.username

                // The user is copied into a MyChartPatient by writing it to JSON and reading it
                // back. patientData becomes a one-entry list holding the user as patient.
                // getInitialPatientAccess later appends proxy patients to this same list.
                if (userData.isPatient && allowUrlLoginRoute) {
                    // Store patient data from the login data
                    val gson = GsonUtil.getGson(MyChartPatient::class.java)
                    val userStr = gson.toJson(userData)
                    val patient = gson.fromJson(userStr, MyChartPatient::class.java)
                    userData.patientData = mutableListOf(patient)
                }
                // The host is told about the initial login before the onboarding steps are worked
                // out and before the secondary login policy is enforced.
                hostingApplication.onInitialLoginCompleted(
                    appContext,
                    response,
                    loginRequest.phonebookEntry,
                    response.loginData.pushNotificationDetails,
                )
                // The onboarding step list is built once per response here. Entering
                // completeFullLogin again does not rebuild it.
                populateOnboardingWorkflow(response, loginRequest)
                // True means an error event has already been sent, so the full login must not
                // start.
                if (cleanupAndBlockSecondaryLoginIfNecessary(loginRequest)) {
                    return
                }
                // Assume login was a success; start the full login flow!
                completeFullLogin(response, loginRequest)
            }
            // The checks run in a fixed order and the first match wins. For example, a central
            // password login whose data allows a password reset redirect gets a
            // MAX_PASSWORD_EXCEEDED code, not the central code, because the reset check comes
            // first.
            LoginStatus.Failed -> {
                // MyChart Central (MyChart Fully Linked Account) login fails the bearer token workflow with password failed message.
                val result =
                    if (loginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.CENTRAL_ACCESS_TOKEN) {
                        LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID
                    } else if (response.loginData.canRedirectToPasswordReset) {
                        // The reset outcome depends on whether the host can launch its reset
                        // workflow for this org.
                        if (hostingApplication.canLaunchResetPasswordWorkflow(appContext, loginRequest.phonebookEntry)) {
                            LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_RESET
                        } else {
                            LoginResultCode.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET
                        }
                    } else if (response.loginData.maxPasswordResetTriesReached) {
                        LoginResultCode.MAX_PASSWORD_RESET_TRIES_REACHED
                    } else if (loginRequest.isWithCentral) {
                        LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID
                    } else {
                        LoginResultCode.getCodeForStatus(response.loginStatus)
                    }
                handleError(result, loginRequest)
            }
            LoginStatus.SecondaryLoginPasswordChanged -> {
                if (loginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN) {
                    // We know deleting the secondary login here is fine since we forbid the user to change password using non-password login method.
                    // Otherwise we would have to send requests to server to ensure that we delete the correct one.
                    // With the current workflow, we have enough information that the secondary login we want to delete is the current one.
                    loginRequest.phonebookEntry.removeSecondaryLogin(appContext)
                    handleError(LoginResultCode.SECONDARY_LOGIN_PASSWORD_CHANGED, loginRequest)
                } else {
                    handleError(LoginResultCode.getCodeForStatus(response.loginStatus), loginRequest)
                }
            }
            // For any of these secondary login failures, the org's stored secondary login is
            // removed unless app review mode is reported as on. A missing application API counts
            // as not on, so the removal still happens.
            LoginStatus.SecondaryLoginInvalidAuthToken,
            LoginStatus.SecondaryLoginDeviceInActive,
            LoginStatus.SecondaryLoginUnknownError,
            LoginStatus.SecondaryLoginDeviceNotFound,
            LoginStatus.SecondaryLoginDisabledByOrganization,
            -> {
                if (applicationApi?.isAppReviewModeEnabled != true) {
                    myChartRefApi?.removeSecondaryLogin(appContext, loginRequest.phonebookEntry.orgId)
                }

                handleError(LoginResultCode.getCodeForStatus(response.loginStatus), loginRequest)
            }
            else -> handleError(LoginResultCode.getCodeForStatus(response.loginStatus), loginRequest)
        }
    }

    /**
     * Completes the full login workflow by retrieving state information from the server
     */
    internal fun completeFullLogin(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        // The web session is reset only on the first pass. Later passes see hasSessionBeenCleared
        // and skip it.
        resetWebSessionState(response)

        // Start the idle timer now, since the login process may not proceed to completion.
        applicationApi?.startIdleTimer()

        // Save this org as the most recently logged into org
        saveLastLoginOrg(appContext, loginRequest)

        // Workflow steps for setting up the app
        if (!loadCustomStrings(response, loginRequest)) {
            // A false result means either an error was reported or the step is waiting for a
            // callback or broadcast. A callback that calls completeFullLogin again resumes the
            // chain, and the steps already done pass through their flags.
            return
        }

        // Steps without a done flag, such as the idle timer and saveLastLoginOrg above, run again
        // on every pass through this chain.
        if (!performLoadBrandingSettings(response, loginRequest)) {
            return
        }

        // The preferred locale is applied after branding and custom strings, so it can override
        // what they set. Branded apps keep their default locale.
        if (applicationApi?.isBrandedApp != true) {
            // Now that the branding/custom strings update is done, apply the user's preferred locale if it overrides the default.
            applicationApi?.applyStoredPreferredLocale(appContext, loginRequest.phonebookEntry)
        }

        // Two-factor runs before the password-expired step and before any patient access is
        // loaded.
        if (!performTwoFactor(response, loginRequest)) {
            return
        }

        // This step does something only when the status is PasswordExpired and the server can
        // handle it. Otherwise it passes straight through.
        if (!performPasswordExpired(response, loginRequest)) {
            return
        }

        // Proxy patients must be loaded here before photos are preloaded and before terms are
        // shown.
        if (!getInitialPatientAccess(response, loginRequest)) {
            return
        }

        // Photo preloading never stops the chain. It only starts loads and has no result to check.
        preloadPatientAndUserImages(response)

        // Terms are checked only after initial patient access, so patient data is already in
        // place.
        if (!performTermsAndConditions(response, loginRequest)) {
            return
        }

        // Full patient access never waits: it always returns true unless the organization is
        // missing.
        if (!getFullPatientAccess(response, loginRequest)) {
            return
        }

        // Central logins skip the MyChartRef async tasks and the custom string loading.
        if (!performMyChartRefAsyncLogin(response, loginRequest)) {
            return
        }

        // Secondary login setup is offered only after MyChartRef tasks finish.
        if (!performSecondaryLoginSetup(response, loginRequest)) {
            return
        }

        // The push notification step applies only to self-submitted apps.
        if (!performMMFCMPushNotificationSetup(response, loginRequest)) {
            return
        }

        // The federated logout URL fetch is started here and never holds up completion.
        performOIDCFederatedLogoutUrlIfNeeded(response, loginRequest)

        // Full login completed. Set up complete; notify the hosting app
        IAuthenticationComponentHostingApplication.getInstance()?.handleLoginCompleted(appContext, loginRequest.isWithCentral)?.let {
            // handleLoginCompleted returns a nullable Boolean. Both false and a missing hosting
            // instance end in GENERIC_ERROR, and the flag is then cleared by handleError.
            if (it) {
                // If the hosting app successfully handled the login state, proceed with the full login workflow
                // Track a completed myChart login
                refApi?.incrementLoginCounter()

                // The SAML token is stored only when unwrap gives a non-null value.
                StringUtils.unwrap(response.loginData.samlToken)?.let { samlToken ->
                    SamlSessionManager.setSamlToken(samlToken)
                }

                // When a launch deep link is waiting, it is told to switch person context as it
                // runs.
                deepLinkForLaunch?.launchOptions?.add(DeepLinkOption.SwitchPersonContext)
                // Save the MyChart Central login info
                if (loginRequest.isWithCentral || loginRequest.centralLoginRequestInfo?.isMyChartCentral == true) {
                    // Remembered central info is saved on the member entry only when the user
                    // chose to remember their username.
                    if (loginRequest.shouldRememberUsername()) {
                        val memberEntry = loginRequest.centralLoginRequestInfo?.memberPhonebookEntry
                        // For an explicit central login the id comes from the member's central
                        // config. Otherwise it comes from the org entry that the request itself
                        // used.
                        val centralDxoId =
                            if (loginRequest.isWithCentral) {
                                memberEntry?.centralConfig?.myChartCentralDxoId
                            } else {
                                loginRequest.phonebookEntry.dxoId
                            }
                        memberEntry?.saveCentralLoginInfo(centralDxoId, loginRequest.centralLoginRequestInfo)
                    }
                }
                // Member-org logins finish with LOGIN_SUCCESS here. Central logins send no success
                // event and instead fetch a central access token, which leads to either a new
                // login workflow or an error.
                if (!loginRequest.isWithCentral) {
                    sendLoginEvent(LoginEventCode.LOGIN_SUCCESS, null, loginRequest, null, deepLinkForLaunch)
                } else {
                    getMyChartCentralAccessToken(loginRequest)
                }
            } else {
                handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
                return
            }
        } ?: run {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
            return
        }

        // The flag is cleared here only on the success path. Error paths clear it inside
        // handleError, and waiting steps leave it set until the chain resumes.
        alreadyLoggingIn = false
    }

    /**
     * Every use of appContext throws IllegalStateException when the application API is missing.
     * Methods that read it cannot fail quietly in that case.
     */
    private val appContext: Context
        get() = applicationApi?.appContext ?: throw IllegalStateException(
            "IApplicationComponentAPI::getAppContext is null!",
        )

    /**
     * Runs once per response and never for central logins. On success the callback marks it done
     * and calls completeFullLogin again. On failure it sends GENERIC_ERROR.
     */
    private fun loadCustomStrings(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        if (response.loginState.isCustomStringsLoadingDone || loginRequest.isWithCentral) {
            return true
        }
        // handleError always returns false, so returning it stops the chain.
        val hostingApplication: IAuthenticationComponentHostingApplication =
            authHostingApi ?: return handleError(
                LoginResultCode.GENERIC_ERROR,
                loginRequest,
            )
        hostingApplication.loadCustomStrings { success ->
            if (success) {
                response.loginState.isCustomStringsLoadingDone = true
                completeFullLogin(response, loginRequest)
            } else {
                handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
            }
        }

        return false
    }

    /**
     * Waits for the host's branding tasks through a receiver. The old receiver is removed and a
     * new one is registered before the tasks start, so a completion broadcast is never sent with
     * no one listening.
     */
    private fun performLoadBrandingSettings(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        // Check to see if the app is setup
        if (response.loginState.isBrandingSettingsLoadedDone) {
            return true
        }

        // If branding settings are not configured yet, launch app setup
        val hostingApplication: IAuthenticationComponentHostingApplication =
            authHostingApi ?: return handleError(
                LoginResultCode.GENERIC_ERROR,
                loginRequest,
            )

        // This reset drops any receiver left from an earlier pass, so the lazy getter builds a new
        // one with this response and request.
        resetBrandingSettingsBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getBrandingSettingsBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_BRANDING_SETTINGS_TASKS_COMPLETE",
        )
        hostingApplication.performLoadingBrandingTasks(appContext)
        return false
    }

    /**
     * Cases: NotRequired and Disabled pass. Unknown fails when allowed destinations are present
     * and passes otherwise. Any other status passes once twoFactorSuccessful is set, and otherwise
     * starts enrollment (for EnrollmentRequired) or authentication.
     */
    private fun performTwoFactor(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        // Some servers may not support 2FA -- if no status was provided with the server data, skip 2FA
        val accessCodeStatus: TwoFactorAuthenticationStatus = response.loginData.twoFactorStatus
        when (accessCodeStatus) {
            TwoFactorAuthenticationStatus.NotRequired, TwoFactorAuthenticationStatus.Disabled -> return true
            TwoFactorAuthenticationStatus.Unknown -> {
                // "2FA is unknown" means that we don't support 2FA. Protect against this if possible
                if (response.loginData.twoFactorAllowedDestinations != null) {
                    return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
                }
            }
            else -> {
                // If the patient has completed the 2FA workflow, proceed
                if (response.loginState.twoFactorSuccessful) {
                    return true
                }
                // Otherwise, check to see what auth flow to perform
                beginTwoFactorWorkflow(response, accessCodeStatus == TwoFactorAuthenticationStatus.EnrollmentRequired, loginRequest)
                return false
            }
        }
        return true
    }

    /**
     * If the user was not the patient, ensure that they are now configured for Full Access
     */
    private fun getFullPatientAccess(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        if (response.loginState.fullPatientAccessDone) {
            return true
        }
        // The done flag is set before any check, so this step is tried once per response even if
        // it then errors.
        response.loginState.fullPatientAccessDone = true

        if (guard(response.userData.hasSecurityPoint("PROXYACCESS")) != null) {
            return true
        }
        // The organization comes from the current session context, not from the login request.
        val organization = ContextProvider.get().context?.organization
            ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        // A null value means the ref API is missing. It fails the == true test, so no request is
        // made.
        val hasDynamicPatientsList: Boolean? = refApi?.hasDynamicPatientAccessList(appContext)
        if (organization.isFeatureAvailable(SupportedFeature.REMOTE_PROXY_ACCESS) &&
            response.loginData.remoteProxyFollowUpRequired &&
            hasDynamicPatientsList == true
        ) {
            // The request is sent without waiting for it, and the step passes right away.
            authenticationApi?.getFullFeatureAccessInformation(appContext, null)
        }
        return true
    }

    /**
     * Ensures some minimal access is available for a non-patient proxy user.
     */
    private fun getInitialPatientAccess(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        if (response.loginState.isGetPatientAccessDone) {
            return true
        }
        // Both APIs are checked before the done flag is set. A missing API therefore fails the
        // login without marking the step done.
        val myChartRefApi = refApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        val userContext =
            applicationApi?.getCurrentUserContext() ?: return handleError(
                LoginResultCode.GENERIC_ERROR,
                loginRequest,
            )

        // The flag is set before the request starts, so when the callback calls completeFullLogin
        // this step passes at once.
        response.loginState.isGetPatientAccessDone = true

        val userData = response.userData
        // Patient accesses are fetched only for users with PROXYACCESS, outside headless auth and
        // outside central logins. A null headless flag counts as not headless.
        if (authenticationApi?.isCurrentSessionHeadlessAuth != true &&
            (!loginRequest.isWithCentral && userData.hasSecurityPoint("PROXYACCESS"))
        ) {
            // The dynamic access list is requested only when all three hold: the 2024
            // REMOTE_PROXY_ACCESS feature, the follow-up flag, and the ref API having a dynamic
            // list.
            val isDynamicAccessList = userData.available2024Features.contains(EpicServicesAvailable2024.REMOTE_PROXY_ACCESS) &&
                response.loginData.remoteProxyFollowUpRequired &&
                myChartRefApi.hasDynamicPatientAccessList(appContext)
            // A null access list is treated as empty. The accesses are appended to patientData,
            // which may already hold the user as patient, and the host is told before the chain
            // resumes.
            GeneratedLoginWebServiceAPI.getApi()
                .getPatientAccesses(userContext, true, isDynamicAccessList)
                .setCompleteListener { patientAccesses ->
                    userData.patientData.addAll(patientAccesses ?: emptyList())
                    authHostingApi?.onPatientsLoaded(userData.patientData)

                    // The proxy's patients need loaded before finishing off the full login
                    completeFullLogin(response, loginRequest)
                }.setErrorListener {
                    handleError(LoginResultCode.WEBSERVICE_ERROR, loginRequest)
                }.run()
            return false
        }

        // Users who do not need a fetch still trigger onPatientsLoaded once, with the patient data
        // already present.
        authHostingApi?.onPatientsLoaded(userData.patientData)
        return true
    }

    /**
     * Checks to see if we should allow the user's terms and conditions before trying to proceed further in the app.
     */
    private fun performTermsAndConditions(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        // Terms are skipped when the server says DoNotShow or when this response has already
        // finished them.
        if (response.serverData.showTerms === TermsStatus.DoNotShow) {
            return true
        }

        if (response.loginState.termsAndConditionsSuccessful) {
            return true
        }

        val onboardingComponent =
            onboardingApi ?: return handleError(
                LoginResultCode.GENERIC_ERROR,
                loginRequest,
            )
        val phonebookEntry: IPEPhonebookEntry = loginRequest.phonebookEntry
        // The org's login logo URL is passed to the terms screen under the "LogoURL" extra.
        val intent: Intent = onboardingComponent.getOrgTermsConditionsActivityIntent(appContext)
        intent.putExtra(
            "LogoURL",
            phonebookEntry.orgLoginLogoUrl,
        )

        resetTermsAndConditionsBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getTermsAndConditionsBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE",
        )

        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(intent)

        return false
    }

    /**
     * Attempts to obtain the information needed to initialize MyChartRef (if applicable)
     */
    private fun performMyChartRefAsyncLogin(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        // Waits for the host's async login tasks through a receiver, using the same reset,
        // register, then start order as branding.
        if (response.loginState.isMyChartRefAsyncLoginDone || loginRequest.isWithCentral) {
            return true
        }
        val hostingApplication: IAuthenticationComponentHostingApplication =
            authHostingApi ?: return handleError(
                LoginResultCode.GENERIC_ERROR,
                loginRequest,
            )

        resetMyChartRefBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getMyChartRefBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_MY_CHART_REF_TASKS_COMPLETE",
        )
        hostingApplication.performAsyncLoginTasks(appContext)
        return false
    }

    /**
     * Builds the list of onboarding steps the user will meet during login. If any of the four
     * component APIs is missing, it returns without updating the steps at all.
     */
    private fun populateOnboardingWorkflow(response: AuthenticateResponse, login: IAuthenticationComponentAPI.LoginRequest) {
        val onboardingComponentAPI = onboardingApi ?: return
        val application = applicationApi ?: return
        val myChartRefComponent = refApi ?: return
        val homePageComponent = homePageApi ?: return
        val serverData: ServerConfigData = response.serverData
        val context = appContext

        // The list order matches the order in which the later chain steps run.
        val workflow = arrayListOf<IOnboardingComponentAPI.OnboardingStep>()

        if (response.loginData.twoFactorStatus === TwoFactorAuthenticationStatus.EnrollmentRequired) {
            workflow.add(IOnboardingComponentAPI.OnboardingStep.TWO_FACTOR_ENROLLMENT)
        }

        // The required reset step is listed only when the expired password can actually be
        // handled.
        if (response.loginStatus === LoginStatus.PasswordExpired && canHandleExpiredPassword(response)) {
            workflow.add(IOnboardingComponentAPI.OnboardingStep.REQUIRED_PASSWORD_RESET)
        }

        if (serverData.showTerms !== TermsStatus.DoNotShow) {
            workflow.add(IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS)
        }

        // The same check also decides whether performSecondaryLoginSetup launches setup, so the
        // list and the real flow agree.
        if (canPerformSecondaryLogin(myChartRefComponent, login)) {
            workflow.add(IOnboardingComponentAPI.OnboardingStep.SECONDARY_LOGIN_SETUP)
        }

        if (application.isSelfSubmittedApp && !myChartRefComponent.hasUserViewedNotificationsOnboarding()) {
            workflow.add(IOnboardingComponentAPI.OnboardingStep.SELF_SUBMITTED_PUSH_NOTIFICATIONS_SETUP)
        }

        // With no current user context the welcome step is left out.
        application.getCurrentUserContext()?.let { userContext ->
            if (response.userData.isPatient && !homePageComponent.getOnboardingCompleteStatus(context, userContext)) {
                // Welcome is left out only for self-submitted apps that do not use the homepage.
                // For example, a self-submitted app with isSelfSubmittedCustomerUsingHomepage true
                // still gets it.
                if (!(application.isSelfSubmittedApp && !myChartRefComponent.isSelfSubmittedCustomerUsingHomepage)) {
                    workflow.add(IOnboardingComponentAPI.OnboardingStep.HOME_PAGE_WELCOME)
                }
            }
        }

        onboardingComponentAPI.updateMidLoginOnboardingSteps(workflow)
    }

    /**
     * Says whether to offer secondary login setup. It is false once the user has seen it, when
     * nothing is available to set up, after a central passkey was used, after a central token or
     * passkey login, or when passkey setup is available and the login was neither password nor
     * device token.
     */
    private fun canPerformSecondaryLogin(myChartRefComponent: IMyChartRefComponentAPI, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        if (myChartRefComponent.hasUserViewedSecondaryLogin()) {
            return false
        }

        val availableLoginMethods = myChartRefComponent.getAvailableSecondaryLoginMethodsToSetUp(appContext)
        if (availableLoginMethods.isEmpty()) {
            return false
        }

        val loginWithCentralPasskeyState =
            loginRequest.centralLoginRequestInfo?.passkeyState
                ?: MyChartCentralLoginInfo.PasskeyState.NONE
        // If the user tried passkey login in myChart central and didn't fully link, we should block secondary login.
        return if (loginWithCentralPasskeyState == MyChartCentralLoginInfo.PasskeyState.USED) {
            false
        } else {
            // Skip passkey login if the user tried passkey in central login. Bypass this check if they can select it again.
            if (loginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.CENTRAL_ACCESS_TOKEN ||
                loginRequest.authType == IAuthenticationComponentAPI.LoginRequest.AuthType.PASSKEY
            ) {
                false
            } else if (availableLoginMethods.contains(IMyChartRefComponentAPI.SecondaryLoginMethod.PASSKEY) &&
                loginRequest.authType != IAuthenticationComponentAPI.LoginRequest.AuthType.PASSWORD &&
                loginRequest.authType != IAuthenticationComponentAPI.LoginRequest.AuthType.DEVICE_TOKEN
            ) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Returns true when an error has already been sent and the caller must stop. Stored secondary
     * logins that the host has turned off are removed first, whether or not this request is then
     * refused.
     */
    private fun cleanupAndBlockSecondaryLoginIfNecessary(loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        val hostingApplication = authHostingApi ?: run {
            handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
            return true
        }
        // Enforce app's secondary login policy. If any disabled kind of secondary login is available, remove it.
        if (!hostingApplication.isSecondaryLoginFeatureAvailable()) {
            loginRequest.phonebookEntry.removeSecondaryLogin(appContext)
        } else {
            if (!hostingApplication.isPasscodeLoginFeatureAvailable()) {
                loginRequest.phonebookEntry.removePasscodeLogin(appContext)
            }
            if (!hostingApplication.isBiometricLoginFeatureAvailable()) {
                loginRequest.phonebookEntry.removeBiometricLogin(appContext)
            }
        }

        // Enforce organization's secondary login method policy. Only allow the intended type of secondary login.
        if (loginRequest.getSecondaryLoginMethod().isPresent) {
            // A request made with a turned-off method is refused. For example, a passcode device
            // token login while passcode is off has its stored passcode login removed and then
            // fails.
            val requestedMethod = loginRequest.getSecondaryLoginMethod().get()
            if ((
                    (
                            requestedMethod == IMyChartRefComponentAPI.SecondaryLoginMethod.PASSCODE &&
                                !hostingApplication.isPasscodeLoginFeatureAvailable()
                        ) ||
                        (
                            requestedMethod == IMyChartRefComponentAPI.SecondaryLoginMethod.BIOMETRIC &&
                                !hostingApplication.isBiometricLoginFeatureAvailable()
                        )
                    )
            ) {
                handleError(LoginResultCode.SECONDARY_LOGIN_METHOD_DISABLED_BY_ORGANIZATION, loginRequest)
                return true
            }
        }

        return false
    }

    /**
     * Both APIs are required before any skip check, so a missing API fails the login even when
     * setup would not be offered.
     */
    private fun performSecondaryLoginSetup(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        val myChartRefApi = refApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        val onboardingComponent = onboardingApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        // Setup is offered only when the 2019 HomePage feature is present and setup has not
        // already succeeded for this response.
        if (!response.userData.available2019Features.contains(EpicServicesAvailable2019.HomePage) ||
            response.loginState.secondaryLoginSetupSuccessful
        ) {
            return true
        }

        // If the client can't launch the secondary login setup workflow for any reason, bail
        if (!canPerformSecondaryLogin(myChartRefApi, loginRequest)) {
            return true
        }

        val secondaryLoginSetupActivityIntent = onboardingComponent.getSecondaryLoginSetupActivityIntent(appContext)

        // Reset, register, then launch, so the completion broadcast reaches a receiver built with
        // this response and request.
        resetSecondaryLoginSetupBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getSecondaryLoginSetupBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_SECONDARY_LOGIN_SETUP_COMPLETE",
        )
        secondaryLoginSetupActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(secondaryLoginSetupActivityIntent)

        return false
    }

    /**
     * Offers push notification setup once per response, and only for self-submitted apps where the
     * ref API neither suppresses it nor reports it already seen.
     */
    private fun performMMFCMPushNotificationSetup(
        response: AuthenticateResponse,
        loginRequest: IAuthenticationComponentAPI.LoginRequest,
    ): Boolean {
        if (response.loginState.pushNotificationSetupSuccessful) {
            return true
        }

        // The three APIs are checked after the done flag but before the app type, so a missing API
        // fails the login even for apps that would skip this step.
        val application = applicationApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        val myChartRefApi = refApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
        val onboardingComponent = onboardingApi ?: return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)

        if (!application.isSelfSubmittedApp) {
            return true
        }

        if (myChartRefApi.shouldSuppressNotificationsOnboarding(appContext)) {
            return true
        }

        if (myChartRefApi.hasUserViewedNotificationsOnboarding()) {
            return true
        }

        val pushNotificationSetupActivityIntent = onboardingComponent.getPushNotificationSetupActivityIntent(appContext)

        resetPushNotificationSetupBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getPushNotificationSetupBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_PUSH_NOTIFICATION_SETUP_COMPLETE",
        )
        pushNotificationSetupActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(pushNotificationSetupActivityIntent)

        return false
    }

    /**
     * Opens the two-factor screen. The information comes either from the login response or from a
     * separate server call.
     */
    private fun beginTwoFactorWorkflow(response: AuthenticateResponse, enrollRequired: Boolean, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        val authComponent = authenticationApi ?: return
        val application = applicationApi ?: return
        val currentUserContext = application.getCurrentUserContext() ?: return
        val context = appContext

        // Without the 2022 TWO_FACTOR_INFO_FOR_LOGIN feature, and when not enrolling, the screen's
        // information is built from the login response. Enrollment and newer servers load it from
        // the server instead.
        if (!enrollRequired && !response.userData.available2022Features.contains(EpicServicesAvailable2022.TWO_FACTOR_INFO_FOR_LOGIN)) {
            val allowedDestinations: String? = response.loginData.twoFactorAllowedDestinations
            // Destinations are a comma-separated string. For example, "x,y" gives two entries,
            // while an empty string gives one empty entry because Kotlin's split keeps it.
            val destinations: List<String> = allowedDestinations?.split(",") ?: emptyList()
            // Trusted devices are not offered when the password is expired and cannot be handled.
            val allowTrustedDevice: Boolean = response.loginData.allowTrustedDevices && !shouldHandleExpiredPassword(response)
            val maskedEmail: String? = response.loginData.maskedEmail
            val maskedPhone: String? = response.loginData.maskedPhone
            val intent: Intent? =
                authComponent.getIntentForTwoFactorAuthentication(
                    context,
                    currentUserContext,
                    TwoFactorInformation(destinations.toTypedArray(), allowTrustedDevice, maskedEmail, maskedPhone),
                )
            if (intent != null) {
                launchActivityForTwoFactorWorkflow(response, intent, loginRequest)
            } else {
                handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
            }
        } else {
            // Both the enrollment and authentication intents are built from the loaded
            // information. A null intent gives GENERIC_ERROR and a failed load gives
            // WEBSERVICE_ERROR.
            authComponent.loadTwoFactorInformation(
                currentUserContext,
                { information ->
                    val intent: Intent? =
                        if (enrollRequired) {
                            authComponent.getIntentForTwoFactorEnrollment(context, currentUserContext, information)
                        } else {
                            authComponent.getIntentForTwoFactorAuthentication(context, currentUserContext, information)
                        }
                    if (intent != null) {
                        launchActivityForTwoFactorWorkflow(response, intent, loginRequest)
                    } else {
                        handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
                    }
                },
                {
                    handleError(LoginResultCode.WEBSERVICE_ERROR, loginRequest)
                },
            )
        }
    }

    /**
     * The receiver for two-factor completion is reset and registered before the activity starts,
     * using the same pattern as the other waiting steps.
     */
    private fun launchActivityForTwoFactorWorkflow(
        response: AuthenticateResponse,
        intent: Intent,
        loginRequest: IAuthenticationComponentAPI.LoginRequest,
    ) {
        resetTwoFactorAuthenticationBroadcastReceiver()
        BroadcastManager.registerLocalReceiver(
            appContext,
            getTwoFactorAuthenticationBroadcastReceiver(response, loginRequest),
            "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TWO_FACTOR_COMPLETE",
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appContext.startActivity(intent)
    }

    /**
     * Only an expired test library blocks a login before it starts. A missing application API does
     * not block it.
     */
    private fun canPerformLogin(): LoginResultCode =
        if (applicationApi?.isTestLibraryExpired == true) {
            LoginResultCode.EXPIRED_TEST_LIBRARY
        } else {
            LoginResultCode.SUCCESS
        }

    private fun canHandleExpiredPassword(response: AuthenticateResponse): Boolean =
        response.userData.available2017Features.contains(EpicServicesAvailable2017.PASSWORD_SERVICES)

    /**
     * Runs only for a handleable expired password that has not yet been changed for this response.
     * If the host gives no change-password intent, the login fails with GENERIC_ERROR.
     */
    private fun performPasswordExpired(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): Boolean {
        if (response.loginStatus !== LoginStatus.PasswordExpired || !canHandleExpiredPassword(response)) {
            return true
        }

        // Password was expired. Check to see if we already handled that
        if (response.loginState.passwordExpiredSuccessful) {
            return true
        }

        // Password was expired, but we haven't handled it yet, so we do it now
        val intent: Intent? = authHostingApi?.getPasswordChangeExpireActivity(appContext)
        if (intent != null) {
            resetPasswordExpiredBroadcastReceiver()
            BroadcastManager.registerLocalReceiver(
                appContext,
                getPasswordChangeBroadcastReceiver(response, loginRequest),
                "com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_PASSWORD_CHANGE_COMPLETE",
            )
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appContext.startActivity(intent)
            return false
        }
        return handleError(LoginResultCode.GENERIC_ERROR, loginRequest)
    }

    /**
     * True only for an expired password that the server cannot handle. It is used to withhold the
     * trusted device option.
     */
    private fun shouldHandleExpiredPassword(response: AuthenticateResponse): Boolean = response.loginStatus === LoginStatus.PasswordExpired && !canHandleExpiredPassword(response)

    /**
     * Every failure path ends here. It stops the idle timer, sends the error event, clears the
     * login session and drops the flag, in that order. It always returns false, so Boolean steps
     * can return its result directly.
     */
    internal fun handleError(result: LoginResultCode, loginRequest: IAuthenticationComponentAPI.LoginRequest, reportableIssue: ReportableIssue? = null): Boolean {
        applicationApi?.stopIdleTimer()
        val eventCode = hashMapOf(LOGIN_RESULT_CODE_KEY to result.value)
        sendLoginEvent(LoginEventCode.LOGIN_ERROR, eventCode, loginRequest, reportableIssue, null)
        applicationApi?.clearLoginSession(appContext)
        alreadyLoggingIn = false
        return false
    }

    /**
     * Every login event carries the event code, the org id of the request's entry and whether the
     * request was a token type. Extras, an issue and a deep link are added only when given.
     */
    private fun sendLoginEvent(eventCode: LoginEventCode, extras: Map<String, Int>?, request: IAuthenticationComponentAPI.LoginRequest, issue: ReportableIssue?, deepLink: IDeepLink?) {
        val intent = Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_LOGIN_EVENT")

        val data: MutableMap<String, Serializable?> =
            mutableMapOf(
                Pair(LOGIN_EVENT_CODE_KEY, eventCode.value),
                Pair(LOGIN_ORG_ID_KEY, request.phonebookEntry.orgId),
                Pair(
                    LOGIN_IS_TOKEN_KEY,
                    (
                        request.authType === IAuthenticationComponentAPI.LoginRequest.AuthType.OAUTH_TOKEN ||
                            request.authType === IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN ||
                            request.authType === IAuthenticationComponentAPI.LoginRequest.AuthType.CENTRAL_ACCESS_TOKEN
                        ),
                ),
            )
        extras?.let {
            // Extras are merged after the base entries, so a key that matches a base key replaces
            // its value.
            data.putAll(it)
        }
        issue?.let {
            data[LOGIN_REPORTABLE_ISSUE_KEY] = it
        }
        deepLink?.let {
            data[LOGIN_DEEP_LINK_KEY] = it
        }

        data.forEach {
            intent.putExtra(it.key, it.value)
        }

        // Leverage this mechanism to handle a context-transition scenario
        LoginFragment.pendingLoginEvent = intent

        // The same intent is kept on LoginFragment and also broadcast, so the event is available
        // both ways.
        BroadcastManager.sendLocalBroadcast(appContext, intent)
    }

    // ========================================= Post-login Workflow =========================================

    private fun resetWebSessionState(response: AuthenticateResponse) {
        // The shared web session is reset at most once per response, even though completeFullLogin
        // may run many times.
        if (response.loginState.hasSessionBeenCleared) {
            return
        }
        response.loginState.hasSessionBeenCleared = true
        WebSessionManager.resetState()
    }

    @SuppressLint("ApplySharedPref")
    private fun saveLastLoginOrg(context: Context?, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        val org = ContextProvider.get().context?.organization

        // In MyChart Central/Fully Linked Account, centralLoginRequestInfo contains the orgId to be saved.
        val centralOrgId = loginRequest.centralLoginRequestInfo?.memberPhonebookEntry?.orgId
        // Central logins save the member org's id. Other logins save the current context's
        // organization identifier. If the chosen id is null, nothing is written.
        val orgId = (if (loginRequest.isWithCentral) centralOrgId else org?.identifier) ?: return

        context?.getSharedPreferences(LOGIN_LAST_ORG_PREFS, Context.MODE_PRIVATE)?.edit()?.run {
            putString(LOGIN_LAST_ORG_KEY, orgId)
            commit()
        }
    }

    @JvmStatic
    fun getLastLoginOrg(context: Context?): String? = context?.getSharedPreferences(LOGIN_LAST_ORG_PREFS, Context.MODE_PRIVATE)?.getString(LOGIN_LAST_ORG_KEY, null)

    /**
     * Only adds the white question mark icon when a context exists and both icon sources are
     * empty.
     */
    private fun populateMissingIcon(context: Context?, loginFeature: LoginFeature): LoginFeature {
        // If there is no icon, add a default
        if (context != null && loginFeature.getIcon(context) == null && loginFeature.icon == null) {
            val questionIcon = LocalImageDataSource(context, R.drawable.wp_circle_with_question_mark)
            questionIcon.localImage?.let { DrawableCompat.setTint(it, Color.WHITE) }
            loginFeature.icon = questionIcon
        }
        return loginFeature
    }

    /**
     * Attempts to populate the name or icon for an existing feature. Missing icons will be set as a white question mark icon.
     */
    @JvmStatic
    fun populateMissingInfo(context: Context, loginFeature: LoginFeature): LoginFeature {
        // If the feature already has all of the information it needs, just return it
        if (!StringUtils.isNullOrEmpty(loginFeature.name) && (loginFeature.getIcon(context) != null || loginFeature.icon != null)) {
            // A feature with a name and either kind of icon is returned unchanged.
            return loginFeature
        }
        // If no URI exists, short-circuit and return. No further action can be taken on this feature
        if (StringUtils.isNullOrEmpty(loginFeature.uri)) {
            // Without a URI, nothing is filled in, not even the default icon.
            return loginFeature
        }

        // The URI type picks the filler. Phone and SMS share one filler, and any other type gets
        // only the default icon.
        when (loginFeature.appUriType) {
            LoginFeature.AppUriType.FAQ -> {
                return populateMissingInfoForFAQ(context, loginFeature)
            }
            LoginFeature.AppUriType.Mail -> {
                return populateMissingInfoForMail(context, loginFeature)
            }
            LoginFeature.AppUriType.Phone,
            LoginFeature.AppUriType.SMS,
            -> {
                return populateMissingInfoForPhone(context, loginFeature)
            }
            else -> {
                return populateMissingIcon(context, loginFeature)
            }
        }
    }

    @JvmStatic
    fun populateMissingInfoForFAQ(context: Context, loginFeature: LoginFeature): LoginFeature {
        // Unlike the mail and phone fillers, this one also replaces a name made only of
        // whitespace.
        if (StringUtils.isNullOrWhiteSpace(loginFeature.name)) {
            loginFeature.name = context.resources.getString(R.string.wp_login_faqs)
        }
        return populateMissingIcon(context, loginFeature)
    }

    @JvmStatic
    fun populateMissingInfoForMail(context: Context?, loginFeature: LoginFeature): LoginFeature {
        if (context != null) {
            // The email icon is set only when the feature has no icon of either kind. The name
            // falls back to the native URI target.
            if (loginFeature.getIcon(context) == null && loginFeature.icon == null) {
                loginFeature.icon = LocalImageDataSource(context, R.drawable.wp_icon_email)
            }
        }

        if (StringUtils.isNullOrEmpty(loginFeature.name)) {
            loginFeature.name = loginFeature.nativeAppUriTarget
        }
        return populateMissingIcon(context, loginFeature)
    }

    @JvmStatic
    fun populateMissingInfoForPhone(context: Context?, loginFeature: LoginFeature): LoginFeature {
        if (context != null) {
            if (loginFeature.getIcon(context) == null && loginFeature.icon == null) {
                loginFeature.icon =
                    if (loginFeature.uri.contains("sms")) {
                        LocalImageDataSource(context, R.drawable.wp_sms_delivery_method_icon)
                    } else {
                        LocalImageDataSource(context, R.drawable.wp_icon_call)
                    }
            }
        }

        if (StringUtils.isNullOrEmpty(loginFeature.name)) {
            loginFeature.name = loginFeature.nativeAppUriTarget
        }
        return populateMissingIcon(context, loginFeature)
    }

    /**
     * Preloads person photos into ImageLoader's memory cache
     */
    private fun preloadPatientAndUserImages(response: AuthenticateResponse) {
        // Runs at most once per response. It needs a current user context with a user, and
        // otherwise does nothing.
        if (response.loginState.isPreloadPatientAndUserImagesDone) {
            return
        }
        response.loginState.isPreloadPatientAndUserImagesDone = true

        applicationApi?.getCurrentUserContext()?.let { userContext ->
            val context = appContext
            val user = userContext.user ?: return

            // Invalidate existing memory cached photos
            ImageLoader.invalidateCache(PersonPhotoDataSource(user))
            userContext.patients?.forEach { patient ->
                ImageLoader.invalidateCache(PersonPhotoDataSource(patient))
            }

            // One listener is shared by the user's photo load and every patient's photo load.
            val photoLoadListener = PhotoLoadListener()
            // Load the user and patient photos
            user.getPhoto(context, false, photoLoadListener)
            userContext.patients?.forEach { patient ->
                patient.getPhoto(context, false, photoLoadListener)
            }
        }
    }

    /**
     * If a receiver already exists, it is returned even if it was built with an older response and
     * request. Callers therefore reset first, so the new receiver gets the current arguments.
     */
    @Synchronized
    private fun getTermsAndConditionsBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (termsAndConditionsBroadcastReceiver == null) {
            termsAndConditionsBroadcastReceiver = TermsAndConditionsBroadcastReceiver(response, loginRequest)
        }
        return termsAndConditionsBroadcastReceiver!!
    }

    /**
     * Unregistering before clearing the field means a replaced receiver can no longer resume an
     * earlier chain.
     */
    @Synchronized
    private fun resetTermsAndConditionsBroadcastReceiver() {
        termsAndConditionsBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            termsAndConditionsBroadcastReceiver = null
        }
    }

    /**
     * Same lazy rule as the terms receiver: create only when the field is null.
     */
    @Synchronized
    private fun getMyChartRefBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (mychartRefBroadcastReceiver == null) {
            mychartRefBroadcastReceiver = MyChartRefBroadcastReceiver(response, loginRequest)
        }
        return mychartRefBroadcastReceiver!!
    }

    @Synchronized
    private fun resetMyChartRefBroadcastReceiver() {
        mychartRefBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            mychartRefBroadcastReceiver = null
        }
    }

    @Synchronized
    private fun getBrandingSettingsBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (brandingSettingsBroadcastReceiver == null) {
            brandingSettingsBroadcastReceiver = BrandingSettingsBroadcastReceiver(response, loginRequest)
        }
        return brandingSettingsBroadcastReceiver!!
    }

    @Synchronized
    private fun resetBrandingSettingsBroadcastReceiver() {
        brandingSettingsBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            brandingSettingsBroadcastReceiver = null
        }
    }

    @Synchronized
    private fun getTwoFactorAuthenticationBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (twoFactorAuthenticationBroadcastReceiver == null) {
            twoFactorAuthenticationBroadcastReceiver = TwoFactorAuthenticationBroadcastReceiver(response, loginRequest)
        }
        return twoFactorAuthenticationBroadcastReceiver!!
    }

    @Synchronized
    private fun resetTwoFactorAuthenticationBroadcastReceiver() {
        twoFactorAuthenticationBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            twoFactorAuthenticationBroadcastReceiver = null
        }
    }

    /**
     * The reset paired with this getter is resetPasswordExpiredBroadcastReceiver, which clears the
     * same field.
     */
    @Synchronized
    private fun getPasswordChangeBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (passwordChangeBroadcastReceiver == null) {
            passwordChangeBroadcastReceiver = PasswordChangeBroadcastReceiver(response, loginRequest)
        }
        return passwordChangeBroadcastReceiver!!
    }

    @Synchronized
    private fun resetPasswordExpiredBroadcastReceiver() {
        passwordChangeBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            passwordChangeBroadcastReceiver = null
        }
    }

    @Synchronized
    private fun getPushNotificationSetupBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (pushNotificationSetupBroadcastReceiver == null) {
            pushNotificationSetupBroadcastReceiver = PushNotificationSetupBroadcastReceiver(response, loginRequest)
        }
        return pushNotificationSetupBroadcastReceiver!!
    }

    @Synchronized
    private fun resetPushNotificationSetupBroadcastReceiver() {
        pushNotificationSetupBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            pushNotificationSetupBroadcastReceiver = null
        }
    }

    @Synchronized
    private fun getSecondaryLoginSetupBroadcastReceiver(response: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest): BroadcastReceiver {
        if (secondaryLoginSetupBroadcastReceiver == null) {
            secondaryLoginSetupBroadcastReceiver = SecondaryLoginSetupBroadcastReceiver(response, loginRequest)
        }
        return secondaryLoginSetupBroadcastReceiver!!
    }

    @Synchronized
    private fun resetSecondaryLoginSetupBroadcastReceiver() {
        secondaryLoginSetupBroadcastReceiver?.let {
            BroadcastManager.unregisterReceiver(appContext, it)
            secondaryLoginSetupBroadcastReceiver = null
        }
    }

    /**
     * The legacy auth override follows the host's isHeadlessAuthDisabled flag. Without a host it
     * is false.
     */
    private fun isLegacyAuthOverrideSet(): Boolean = authHostingApi?.let {
        it.isHeadlessAuthDisabled
    } ?: false

    /**
     * Central follow-up after a successful central password or passkey login. A missing user
     * context, member entry or central client id each give COULD_NOT_AUTHENTICATE_WITH_EPIC_ID.
     * Otherwise an access token is requested from the login entry's URL with
     * "/accesstoken/authenticate" appended.
     */
    private fun getMyChartCentralAccessToken(loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        val currentUserContext = applicationApi?.getCurrentUserContext()
        if (currentUserContext != null) {
            val centralLoginRequestInfo = loginRequest.centralLoginRequestInfo
            val memberPhonebookEntry = centralLoginRequestInfo?.memberPhonebookEntry
            if (memberPhonebookEntry != null) {
                val clientId = memberPhonebookEntry.centralConfig?.myChartCentralClientId
                if (clientId != null) {
                    // The double bang throws if the request's entry has no URL.
                    val url = loginRequest.phonebookEntry.url!!
                    MyChartCentralAccessTokenServiceAPI.getMyChartCentralAccessTokenService(
                        url,
                        clientId,
                        url + "/accesstoken/authenticate",
                        "token",
                        "openid",
                        { response -> didFinishGetMyChartCentralAccessToken(response, memberPhonebookEntry, loginRequest) },
                        {
                            didFinishGetMyChartCentralAccessToken(null, null, loginRequest)
                            handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
                        },
                    ).run()
                } else {
                    handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
                }
            } else {
                handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
            }
        } else {
            handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
        }
    }

    /**
     * Ends the central session before acting on the result. It stops the timer, clears the
     * session, drops the flag and clears the user's cookie and central marker, so a following
     * login can start cleanly.
     */
    private fun didFinishGetMyChartCentralAccessToken(response: MyChartCentralAccessTokenServiceAPI.MyChartCentralAccessTokenResponse?, loginPhonebookEntry: IPEPhonebookEntry?, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        clearLoginWithCentralState()
        if (response == null) {
            handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
            return
        }
        if (!response.accessToken.isNullOrEmpty()) {
            // A non-empty token starts a central access token login workflow for the member org. A
            // missing member entry gives COULD_NOT_AUTHENTICATE_WITH_EPIC_ID.
            loginPhonebookEntry?.let { entry ->
                LoginFragment.launchLoginWorkflow(appContext, LoginWorkflowData(entry.orgId, LoginWorkflowData.Workflow.CentralAccessTokenLogin(response.accessToken)))
            }
                ?: handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
        } else {
            // An empty token with a positive lifetime means no linked accounts. For example,
            // expiresIn 3600 gives EPIC_ID_NO_LINKED_ACCOUNTS, while 0 gives
            // COULD_NOT_AUTHENTICATE_WITH_EPIC_ID.
            if (response.expiresIn > 0) {
                handleError(LoginResultCode.EPIC_ID_NO_LINKED_ACCOUNTS, loginRequest)
            } else {
                handleError(LoginResultCode.COULD_NOT_AUTHENTICATE_WITH_EPIC_ID, loginRequest)
            }
        }
    }

    /**
     * Undoes login state without sending an event. didFinishGetMyChartCentralAccessToken calls it
     * before reporting any result.
     */
    private fun clearLoginWithCentralState() {
        applicationApi?.stopIdleTimer()
        applicationApi?.clearLoginSession(appContext)
        alreadyLoggingIn = false
        val currentUserContext = applicationApi?.getCurrentUserContext()
        currentUserContext?.user?.sessionAffinityCookie = null
        currentUserContext?.user?.setIsLoginWithCentral(false)
    }

    /**
     * Attempts to fetch the OIDC federated logout url if it doesn't already exist
     * and local preconditions are satisfied
     * @param data the response from the login workflow
     * @param loginRequest the original login request
     */
    private fun performOIDCFederatedLogoutUrlIfNeeded(data: AuthenticateResponse, loginRequest: IAuthenticationComponentAPI.LoginRequest) {
        // Default Return Conditions
        if (data.loginState.oidcFederatedLogoutRequested) return
        // The flag is set before the eligibility checks, so each response is checked at most once,
        // whether or not it is eligible.
        data.loginState.oidcFederatedLogoutRequested = true

        // Only token logins are eligible
        when (loginRequest.authType) {
            // Only the three token auth types continue. Password, device token and passkey logins
            // return here.
            IAuthenticationComponentAPI.LoginRequest.AuthType.TOKEN,
            IAuthenticationComponentAPI.LoginRequest.AuthType.OAUTH_TOKEN,
            IAuthenticationComponentAPI.LoginRequest.AuthType.CENTRAL_ACCESS_TOKEN,
            -> Unit
            else -> return
        }

        val context = ContextProvider.get().context ?: return
        val organization = context.organization ?: return

        // The request uses a context built from the organization and its first user. If either
        // context is missing, nothing is fetched.
        val authenticatedContext = ContextProvider.get().getContext(
            context.organization,
            context.users?.firstOrNull(),
        ) ?: return

        // Server Check
        if (!organization.isFeatureAvailable(SupportedFeature.OIDC_FEDERATED_LOGOUT)) return

        // The fetch runs without an error listener. Only a non-null unwrapped mobile logout URL is
        // stored.
        GeneratedLoginWebServiceAPI.getApi()
            .getFederatedOIDCLogout(authenticatedContext)
            .setCompleteListener { result ->
                StringUtils.unwrap(
                    result.mobileLogoutUrl,
                )?.let { url -> SamlSessionManager.setJumpLogoutUrl(url) }
            }.run()
    }

    /**
     * Event codes carried as ints in the event intent. UNKNOWN (-1) is what getEventCode returns
     * for a missing or unknown value.
     */
    enum class LoginEventCode(val value: Int) {
        UNKNOWN(-1),
        START_LOGIN(1),
        LOGIN_ERROR(2),
        LOGIN_SUCCESS(3),
        ;

        companion object {
            /**
             * Any int without a matching entry becomes UNKNOWN. For example, fromInt(2) is
             * LOGIN_ERROR and fromInt(0) is UNKNOWN.
             */
            fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }
}
