/*
 * Connects the app's authentication interface to the MyChart SDK. Each override first checks
 * whether the AuthActions it was handed is this same instance, and otherwise passes the identical
 * call to that object, so only a self-handed call reaches the SDK. The password and biometric
 * logins start an SDK login and return a pending marker. handleDeepLink later reads the result
 * from the returning Intent, maps the SDK user to an account and stores it in UserSessionManager.
 * The person calls read the SDK's person list or current person and turn them into proxies or
 * session contexts through buildEpicUser. State is shared through UserSessionManager and the SDK's
 * current person, so a switch or sign-in changes what isCurrentUserSelf and hasFeatureAccess
 * report afterwards.
 */
package com.welmevel.myfairviewchart.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64

import com.welmevel.mhealthfairview.auth.AuthActions
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiFailure.ApiError
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.enums.LibraryErrorCode
import com.welmevel.mhealthfairview.enums.MHFLoginResult
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.epic.model.EpicUser
import com.welmevel.mhealthfairview.epic.model.mapper.EpicUserMapper
import com.welmevel.mhealthfairview.epic.model.mapper.ProxyMapper
import com.welmevel.mhealthfairview.epic.model.mapper.UserContextMapper
import com.welmevel.mhealthfairview.model.Proxy
import com.welmevel.mhealthfairview.model.ProxyData
import com.welmevel.mhealthfairview.model.ProxyResponse
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.util.AssetReader
import com.welmevel.mhealthfairview.util.SecurePrefs
import com.welmevel.myfairviewchart.navigation.FeatureUrlMap

import epic.mychart.android.library.api.classes.WPAPIActivity
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIInfectionControl
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAccessResult
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.IWPPerson
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener

import java.io.ByteArrayOutputStream
import java.util.Locale

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Each call acts on the AuthActions it is handed (the app hands it MockAuthProvider); handed
 * itself, it goes to the SDK. SDK login outcomes arrive later on the SDK listener, so the login
 * methods return at once, and handleDeepLink turns the finished login into a session.
 */
class MyChartAuthProvider : AuthActions, KoinComponent {

    /**
     * Koin resolves this lazily, on its first read rather than at construction.
     */
    private val assetReader: AssetReader by inject()

    /**
     * The username is lowercased with the default locale before it reaches the SDK. The cast
     * throws ClassCastException if the callback does not also implement IWPOnLoginListener.
     * Success here only means the login was started: the real outcome goes to that listener.
     */
    override fun startLogin(authImpl: AuthActions, listener: AuthCallback, username: String, password: String): ApiResult {
        // The check uses identity, not equality. When it forwards, it passes the other
        // implementation as authImpl, so that object's own check sees itself and runs its real
        // logic instead of forwarding again.
        if (authImpl !== this) return authImpl.startLogin(authImpl, listener, username, password)
        // Cast listener to the specific type expected by MyChart
        val mcListener = listener as IWPOnLoginListener

        // Call MyChart SDK
        WPAPIAuthentication.login(mcListener, username.lowercase(Locale.getDefault()), password, 4)

        // Return Pending/Success placeholder as result comes via listener
        return ApiResult.ApiResultSuccess("PENDING_LOGIN")
    }

    /**
     * Builds the proxy list from every SDK person, minus the one whose id equals userId. Each
     * person goes through buildProxy, and any that fails to build is silently dropped.
     */
    override fun startRegistration(
        authImpl: AuthActions,
        context: Context?,
        userId: String
    ): ApiResult {
        if (authImpl !== this) return authImpl.startRegistration(authImpl, context, userId)
        // A null person list skips straight to the generic error below. An empty list yields a
        // success with no proxies.
        val proxyData: List<IWPPerson?>? = WPAPIPersonManager.getPersonList()
        if (proxyData != null) {
            // 1. Convert IWPPersons to Proxies
            val allProxies: ArrayList<Proxy?>? = if (context != null) {
                ArrayList<Proxy?>().apply {
                    proxyData.forEach { proxyData ->
                        val proxy = proxyData?.let { buildProxy(context, it) }
                        if (proxy != null) add(proxy)
                    }
                }
            } else {
                // Without a Context no person can be built, so a null context also ends in the
                // generic error.
                null
            }

            // 2. Filter out the proxy matching the given user id
            if (allProxies != null) {
                // For example, persons with ids "1" and "2" and a userId of "1" give proxies
                // containing only "2". A userId that matches no one leaves the list whole.
                val filteredList: List<Proxy>? = allProxies.filterNotNull().filter { it.id != userId }

                // 3. Construct the Response
                return ApiResult.ApiResultSuccess(
                    ProxyResponse(
                        ProxyData(
                            proxies = filteredList,
                            message = "Proxy Data Received",
                            responseCode = "200"
                        )
                    )
                )
            }

        }

        // Reached when the SDK person list or the context is null.
        return ApiResult.ApiResultError(
            ApiFailure.ApiError(
                "UNKNOWN_ERROR",
                "Unknown Error"
            )
        )
    }

    /**
     * The result check runs first, so a failed SDK login returns its mapped key as the error code.
     * A null intent skips the check entirely and goes on to read the SDK user as though the login
     * had succeeded.
     */
    override fun handleDeepLink(authImpl: AuthActions, context: Context?, intent: Intent?): ApiResult {
        if (authImpl !== this) return authImpl.handleDeepLink(authImpl, context, intent)
        // 1. Process the login result delivered by MyChart
        intent?.let {
            val result = WPAPIAuthentication.getLoginResult(it)
            if (result != WPAPILoginResult.SUCCESS) {
                val errorMsg = mapLoginResultKey(result)
                // errorMsg is the MHFLoginResult key from mapLoginResultKey, for example the key
                // for BAD_USER_NAME_OR_PASSWORD.
                return ApiResult.ApiResultError(ApiError(errorMsg, "Login Error"))
            }
        }

        // 2. If successful, map the MyChart user to an Account and store it in the session
        context?.let { nonNullContext ->
            WPAPIUserManager.getUser()?.let { user ->
                val epicUser = buildEpicUser(nonNullContext, user)
                epicUser?.let {
                    val acct = EpicUserMapper().mapFromEpicUser(it)
                    if (acct != null) {
                        // isPrimary reflects the SDK's current person at this moment, through
                        // isCurrentUserSelf, not the account just built.
                        UserSessionManager.login(acct, isPrimary = isCurrentUserSelf())
                        // The value returned is read back from the session after login, rather
                        // than acct itself.
                        return ApiResult.ApiResultSuccess(UserSessionManager.loggedInAccount!!)
                    }
                }
            }
        }

        // This covers a missing context, no SDK user, a buildEpicUser failure or a null mapping.
        // All of them report SERVER_ERROR.
        return ApiResult.ApiResultError(ApiError("SERVER_ERROR", "Login Error"))
    }

    /**
     * Returns the username stored for secondary login. A null context and a null username both
     * give the same UNKNOWN error.
     */
    override fun startBiometricAuth(authImpl: AuthActions, context: Context?): ApiResult {
        if (authImpl !== this) return authImpl.startBiometricAuth(authImpl, context)
        return context?.let { nonNullContext ->
            WPAPIAuthentication.getUsernameForSecondaryLogin(nonNullContext)?.let { ApiResult.ApiResultSuccess(it) } ?: ApiResult.ApiResultError(ApiError(LibraryErrorCode.UNKNOWN.code.toString(), "Unknown Error"))
        } ?: ApiResult.ApiResultError(ApiError(LibraryErrorCode.UNKNOWN.code.toString(), "Unknown Error"))
    }


    /**
     * The app session is cleared before the SDK is called. If the SDK logout then throws, the
     * session is still gone and an UNKNOWN error is returned.
     */
    override fun startLogout(authImpl: AuthActions, activity: Activity): ApiResult {
        if (authImpl !== this) return authImpl.startLogout(authImpl, activity)
        // Clear the session before logging out of the SDK
        UserSessionManager.clearSession()

        return try {
            // Remove the logout listener
            WPAPIAuthentication.removeOnLogoutListener()
            WPAPIAuthentication.logout(activity)
            ApiResult.ApiResultSuccess(true)
        } catch (e: Exception) {
            ApiResult.ApiResultError(ApiError(LibraryErrorCode.UNKNOWN.code.toString(), "Unknown Error"))
        }
    }

    /**
     * The only work here is reading the SDK's prelogin COVID-status flag, which becomes the
     * success value. The session is not touched.
     */
    override fun startSessionRefresh(authImpl: AuthActions, context: Context): ApiResult {
        if (authImpl !== this) return authImpl.startSessionRefresh(authImpl, context)
        val covidFlag = WPAPIInfectionControl.isPreloginCovidStatusEnabled(context)
        return ApiResult.ApiResultSuccess(covidFlag)
    }

    /**
     * Maps the SDK's current person into the session. The context type starts as PROXY and becomes
     * USER only when the person's account matches the logged-in SDK user's account.
     */
    override fun startSignIn(authImpl: AuthActions, context: Context?): ApiResult {
        if (authImpl !== this) return authImpl.startSignIn(authImpl, context)
        val mapper = UserContextMapper()

        context?.let { nonNullContext ->
            WPAPIPersonManager.getCurrentPerson()?.let { nonNullPerson ->
                buildEpicUser(nonNullContext, nonNullPerson)?.let { nonNullEpicUser ->

                    var type: ContextType = ContextType.PROXY
                    // When the accounts match, both the primary and the current user are set. Each
                    // comes from a separate mapFromEpicUser call. Otherwise only the current user
                    // changes, with PROXY.
                    if (nonNullPerson.accountId == WPAPIUserManager.getUser().accountId) {
                        type = ContextType.USER
                        UserSessionManager.setPrimaryUser(
                            mapper.mapFromEpicUser(
                                nonNullEpicUser,
                                type,
                                proxyOnly = isCurrentUserSelf()
                            )
                        )
                    }

                    UserSessionManager.setCurrentUser(
                        mapper.mapFromEpicUser(
                            nonNullEpicUser,
                            type,
                            proxyOnly = isCurrentUserSelf()
                        )
                    )
                }
            }
        }

        // This returns whatever currentContext holds. If no current person or EpicUser was
        // available above, that is the context left by an earlier call, not an error.
        return UserSessionManager.currentContext?.let {
            ApiResult.ApiResultSuccess(it)
        } ?: ApiResult.ApiResultError(ApiError("UNKNOWN_ERROR", "Unknown Error"))
    }

    /**
     * single throws if no person matches user.id, and also if more than one does. It runs before
     * any session change.
     */
    override fun startUserSwitch(authImpl: AuthActions, context: Context?, user: UserContext): ApiResult {
        if (authImpl !== this) return authImpl.startUserSwitch(authImpl, context, user)
        // Exactly one person must match the requested user
        val nonNullPerson = WPAPIPersonManager.getPersonList().single { it.accountId == user.id }
        // This must run before the UserContext below is built. hasFeatureAccess and
        // isCurrentUserSelf both read the SDK's current person, so only then do they describe the
        // newly selected person.
        WPAPIPersonManager.setCurrentPerson(context, nonNullPerson)

        // Most fields are copied from the requested user. trackMyHealth, careCompanion and
        // proxyOnly are recomputed from the SDK for the new current person.
        UserSessionManager.setCurrentUser(
            UserContext(
                user.firstName,
                user.id,
                user.lastName,
                user.nickName,
                user.color,
                user.imageUrl,
                user.contextType,
                trackMyHealth = hasFeatureAccess(NavigationFeature.MY_HEALTH_DIARY),
                careCompanion = hasFeatureAccess(NavigationFeature.CARE_COMPANION),
                proxyOnly = isCurrentUserSelf()
            )
        )

        return ApiResult.ApiResultSuccess(true)
    }

    override fun startTokenExchange(authImpl: AuthActions, listener: AuthCallback): ApiResult {
        if (authImpl !== this) return authImpl.startTokenExchange(authImpl, listener)
        val prefs = SecurePrefs

        // Retrieve Credentials
        val biometricUsername = prefs.getString("login_username_biometric")?.lowercase(Locale.getDefault())
        val biometricPassword = prefs.getString("login_password_biometric")

        // Call Biometric Login
        WPAPIAuthentication.loginWithBiometric(listener as IWPOnLoginListener, 4)

        // As with startLogin, success only means the biometric login was started. The outcome
        // arrives on the listener.
        return ApiResult.ApiResultSuccess("PENDING_LOGIN")
    }

    /**
     * Returns the person count minus one: 3 persons give 2, a single person gives 0, and an empty
     * list gives -1.
     */
    override fun startAutoLogin(authImpl: AuthActions): ApiResult {
        if (authImpl !== this) return authImpl.startAutoLogin(authImpl)
        return WPAPIPersonManager.getPersonList()?.let {
            ApiResult.ApiResultSuccess(it.size - 1)
        } ?: ApiResult.ApiResultError(ApiError(LibraryErrorCode.UNKNOWN.code.toString(), "Unknown Error"))
    }

    /**
     * Returns the session's primaryContext, or an UNKNOWN error if none has been set. No SDK call
     * is made.
     */
    override fun startPasswordReset(authImpl: AuthActions, context: Context?): ApiResult {
        if (authImpl !== this) return authImpl.startPasswordReset(authImpl, context)
        return UserSessionManager.primaryContext?.let {
            ApiResult.ApiResultSuccess(it)
        }
            ?: ApiResult.ApiResultError(ApiError(LibraryErrorCode.UNKNOWN.code.toString(), "Unknown Error"))
    }

    /**
     * Whether the current person may open the MyChart activity mapped to the given feature.
     */
    fun hasFeatureAccess(feature: NavigationFeature): Boolean {
        // Returns false when there is no current person, or when FeatureUrlMap has no URL for the
        // feature. Any access result other than ACCESS_ALLOWED also counts as false.
        return WPAPIPersonManager.getCurrentPerson()
            ?.let {
                FeatureUrlMap.getUrls()[feature]
                    ?.let { url ->
                        WPAPIActivity.accessResultForActivity(url, it) == WPAPIAccessResult.ACCESS_ALLOWED
                    } ?: false
            } ?: false
    }

    fun encodeBitmapToBase64(bitmap: Bitmap?): String {
        // A null bitmap skips compression, so an empty byte array is encoded instead of throwing.
        // PNG is lossless, so the quality argument of 100 does not change the output.
        val outputStream = ByteArrayOutputStream()
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val byteArray = outputStream.toByteArray()
        // Base64.DEFAULT wraps the output with line breaks, so callers get a multi-line string.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * True only when three things hold: a current person exists, its accountId equals the
     * logged-in SDK user's accountId, and asPatient() returns null for it.
     */
    fun isCurrentUserSelf(): Boolean {
        val currentPerson = WPAPIPersonManager.getCurrentPerson()
        return currentPerson != null &&
                currentPerson.accountId == WPAPIUserManager.getUser().accountId &&
                currentPerson.asPatient() == null
    }

    /**
     * trackMyHealth and careCompanion come from hasFeatureAccess, which checks the SDK's current
     * person rather than proxyData. Every EpicUser built in one pass therefore carries the current
     * person's flags.
     */
    fun buildEpicUser(context: Context?, proxyData: IWPPerson?): EpicUser? = try {
        if (context != null && proxyData != null) {
            EpicUser(
                accountId = proxyData.accountId,
                color = proxyData.getColor(context),
                name = proxyData.getFullname(),
                nickName = proxyData.getNickname(),
                photo = encodeBitmapToBase64(proxyData.getPhoto(context, true, null)),
                textColor = proxyData.getTextColor(context),
                trackMyHealth = hasFeatureAccess(NavigationFeature.MY_HEALTH_DIARY),
                careCompanion = hasFeatureAccess(NavigationFeature.CARE_COMPANION)
            )
        } else {
            null
        }
    } catch (e: RuntimeException){
        // Any RuntimeException from the person getters becomes null. startRegistration then drops
        // that person, and handleDeepLink and startSignIn treat it as nothing to store.
        null
    }

    /**
     * Returns null when the context is null or the EpicUser cannot be built. Otherwise it converts
     * the EpicUser with ProxyMapper.
     */
    fun buildProxy(context: Context?, proxyData: IWPPerson?): Proxy? =
        context?.let {
            buildEpicUser(context, proxyData)?.let { epicUser ->
                ProxyMapper().mapFromEpicUser(epicUser)
            }
        }

    /**
     * The when has no else branch, so any WPAPILoginResult constant without a branch here stops
     * compilation. SUCCESS is mapped as well, even though handleDeepLink only calls this for
     * failures.
     */
    fun mapLoginResultKey(result: WPAPILoginResult): String {
        return when(result) {
            WPAPILoginResult.SUCCESS -> MHFLoginResult.LOGIN_SUCCEEDED.key
            WPAPILoginResult.WEBSERVICE_ERROR -> MHFLoginResult.ERROR_IN_WEB_SERVICE.key

            // Authentication Failures
            WPAPILoginResult.USERNAME_PASSWORD_FAILED -> MHFLoginResult.BAD_USER_NAME_OR_PASSWORD.key
            WPAPILoginResult.LOGIN_INACTIVE -> MHFLoginResult.ACCOUNT_INACTIVE.key
            WPAPILoginResult.LOGIN_DELETED -> MHFLoginResult.ACCOUNT_DELETED.key
            WPAPILoginResult.LOGIN_EXPIRED -> MHFLoginResult.ACCOUNT_EXPIRED.key
            WPAPILoginResult.LOGIN_SERVER_ERROR -> MHFLoginResult.SERVER_ERROR.key
            WPAPILoginResult.PROXY_ONLY -> MHFLoginResult.PROXY_ONLY.key
            WPAPILoginResult.APP_VERSION_TOO_LOW -> MHFLoginResult.APP_VERSION_TOO_LOW.key

            // Password & Security
            WPAPILoginResult.PASSWORD_EXPIRED -> MHFLoginResult.PASSWORD_EXPIRED.key
            WPAPILoginResult.PASSWORD_EXPIRED_FAILED -> MHFLoginResult.PASSWORD_EXPIRED_FAILED.key
            WPAPILoginResult.TWO_FACTOR_FAILED -> MHFLoginResult.TWO_FACTOR_FAILED.key
            WPAPILoginResult.MAX_ATTEMPTS_EXCEEDED -> MHFLoginResult.MAX_ATTEMPTS_EXCEEDED.key

            WPAPILoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED -> MHFLoginResult.SECONDARY_LOGIN_PASSWORD_CHANGED.key
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE -> MHFLoginResult.WRONG_PASSCODE.key
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_PASSCODE_DISABLED -> MHFLoginResult.PASSCODE_NOT_SET.key
            WPAPILoginResult.SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED -> MHFLoginResult.BIOMETRICS_NOT_AVAILABLE.key
            // A changed device biometric and a permanent lockout share the BIOMETRICS_FAILED key,
            // so callers cannot tell the two apart.
            WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_CHANGED -> MHFLoginResult.BIOMETRICS_FAILED.key
            WPAPILoginResult.SECONDARY_LOGIN_DEVICE_BIOMETRIC_PERMANENT_LOCKOUT -> MHFLoginResult.BIOMETRICS_FAILED.key
            WPAPILoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN -> MHFLoginResult.SECONDARY_LOGIN_INVALID_AUTH_TOKEN.key

            // Resets
            WPAPILoginResult.MAX_PASSWORD_RESET_TRIES_REACHED -> MHFLoginResult.MAX_PASSWORD_RESET_TRIES_REACHED.key
            WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_RESET -> MHFLoginResult.MAX_PASSWORD_ATTEMPTS_CAN_RESET.key
            WPAPILoginResult.MAX_PASSWORD_EXCEEDED_CAN_NOT_RESET -> MHFLoginResult.MAX_PASSWORD_ATTEMPTS_CANNOT_RESET.key

            // Connectivity & Context
            WPAPILoginResult.NETWORK_NOT_AVAILABLE -> MHFLoginResult.NETWORK_ERROR.key
            WPAPILoginResult.READ_ONLY_SERVER -> MHFLoginResult.READ_ONLY_SERVER.key
            WPAPILoginResult.EXPIRED_TEST_LIBRARY -> MHFLoginResult.TEST_LIBRARY_EXPIRED.key

            // Special Flows
            WPAPILoginResult.USER_CANCELED -> MHFLoginResult.USER_CANCELED.key
            // The load failure, the plain failure and the user declining the terms all map to the
            // single load-failed key.
            WPAPILoginResult.TERMS_AND_CONDITION_FAILED,
            WPAPILoginResult.TERMS_AND_CONDITION_LOAD_FAILED,
            WPAPILoginResult.TERMS_AND_CONDITION_DECLINED -> MHFLoginResult.TERMS_CONDITIONS_LOAD_FAILED.key
            WPAPILoginResult.MUST_USE_PASSWORD -> MHFLoginResult.MUST_USE_PASSWORD.key
            // This shares BIOMETRICS_NOT_AVAILABLE with
            // SECONDARY_LOGIN_INCORRECT_BIOMETRIC_DISABLED above.
            WPAPILoginResult.SECONDARY_LOGIN_METHOD_DISABLED -> MHFLoginResult.BIOMETRICS_NOT_AVAILABLE.key
            WPAPILoginResult.GENERIC_ERROR -> MHFLoginResult.GENERIC_MYCHART_ERROR.key
            WPAPILoginResult.UNKNOWN -> MHFLoginResult.UNKNOWN_ERROR.key
        }
    }
}
