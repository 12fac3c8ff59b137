/*
 * Answers each AuthActions call locally, from bundled JSON assets and the shared
 * UserSessionManager state. Login, token exchange, registration and auto-login look up per-user
 * asset names in MockData, read them through the lazily resolved AssetReader and parse them into
 * response models. authenticate turns a user id into session state: on a 200 response it records
 * loggedInUser, which biometric login later returns, and logs the account into UserSessionManager.
 * Sign-in and password reset then only read the contexts that login stored.
 */
package com.health.demo.mock.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.welmevel.mhealthfairview.auth.AuthActions
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.LibraryErrorCode
import com.welmevel.mhealthfairview.enums.MHFLoginResult
import com.welmevel.mhealthfairview.enums.ProxyErrorCodes
import com.welmevel.mhealthfairview.model.AuthenticationResponse
import com.welmevel.mhealthfairview.model.ProxyResponse
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.util.AssetReader
import com.welmevel.mhealthfairview.util.SecurePrefs
import com.welmevel.mhealthfairview.util.parseJson
import com.health.patientportal.mock.MockData
import java.util.Locale
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent

class MockAuthProvider : AuthActions, KoinComponent {
    // Track the currently logged-in user for mock biometric login
    private var loggedInUser: String? = null

    /**
     * Resolved from Koin the first time utilService is read, then cached;
     * LazyThreadSafetyMode.NONE adds no locking, so concurrent first reads are not synchronised.
     */
    private val utilServiceLazy: Lazy<AssetReader> = lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get()
    }

    val utilService: AssetReader
        get() = utilServiceLazy.value

    override fun startLogin(
        authImpl: AuthActions,
        listener: AuthCallback,
        username: String,
        password: String
    ): ApiResult {
        // Only the user name is lowercased, with the default locale, so "JDoe" and "jdoe" are the
        // same user while the password is compared exactly.
        val lowerUserName = username.lowercase(Locale.getDefault())
        return authenticate(lowerUserName, password)
    }

    override fun startRegistration(
        authImpl: AuthActions,
        context: Context?,
        userId: String
    ): ApiResult {
        val mockFile = MockData.proxyFiles[userId]
        val jsonString = mockFile?.let { utilService.readAsset(it) }

        // Simulate a user without proxy access on the first attempt
        if (userId == "101" && !UserSessionManager.sessionActive) {
            // Setting the flag lets the next call for "101" skip this branch; authenticate clears
            // it on each successful login, so every fresh login again fails its first
            // registration.
            UserSessionManager.sessionActive = true
            return ApiResult.ApiResultError(
                ApiFailure.ApiError(ProxyErrorCodes.USER_NO_ACCESS.value, "Unknown Error")
            )
        }
        // Successfully returns mock data
        return jsonString?.let { it.parseJson(ProxyResponse::class.java) as? ProxyResponse }
            ?.let {
                // Reached only when a file is mapped for userId, reading it gave text and that
                // text parsed as a ProxyResponse; a null at any of those steps falls through to
                // SERVER_ERROR.
                ApiResult.ApiResultSuccess(it)
            } ?:
            // Simulate general server error
            ApiResult.ApiResultError(
                ApiFailure.ApiError(ProxyErrorCodes.SERVER_ERROR.value, "Unknown Error")
            )
    }

    override fun handleDeepLink(
        authImpl: AuthActions,
        context: Context?,
        intent: Intent?
    ): ApiResult {
        val loginResponseCode: String? = intent?.getStringExtra("loginResponseCode")
        // Success needs both the "200" extra and an account already stored by a prior login; a
        // missing extra also fails, with the null turned into the text "null" as the error code.
        return if (loginResponseCode == "200") {
            val account = UserSessionManager.loggedInAccount
            if (account != null) {
                ApiResult.ApiResultSuccess(account)
            } else {
                ApiResult.ApiResultError(
                    ApiFailure.ApiError(loginResponseCode.toString(), "Login Error")
                )
            }
        } else {
            return ApiResult.ApiResultError(
                ApiFailure.ApiError(loginResponseCode.toString(), "Login Error")
            )
        }
    }

    override fun startBiometricAuth(authImpl: AuthActions, context: Context?): ApiResult {
        // loggedInUser is set only by a successful authenticate, so this returns the lowercased id
        // of the last 200 login, or the library's unknown-error code before any such login.
        return loggedInUser?.let {
            ApiResult.ApiResultSuccess(it)
        } ?: ApiResult.ApiResultError(
            ApiFailure.ApiError(
                LibraryErrorCode.UNKNOWN.code.toString(),
                "Unknown Error"
            )
        )
    }

    // Always succeed
    override fun startLogout(authImpl: AuthActions, activity: Activity): ApiResult {
        UserSessionManager.clearSession()
        return ApiResult.ApiResultSuccess(true)
    }

    override fun startSessionRefresh(authImpl: AuthActions, context: Context): ApiResult {
        return ApiResult.ApiResultSuccess(true)
    }

    override fun startSignIn(authImpl: AuthActions, context: Context?): ApiResult {
        var currentContext = UserSessionManager.currentContext
        // Simulate an unknown error for this user
        if (currentContext?.id == "1276") {
            return ApiResult.ApiResultError(ApiFailure.ApiError("UNKNOWN_ERROR", "Unknown Error"))
        }

        return UserSessionManager.currentContext
            ?.let {
                ApiResult.ApiResultSuccess(it)
            } ?: ApiResult.ApiResultError(
            ApiFailure.ApiError("UNKNOWN_ERROR", "Unknown Error")
        )
    }

    // Always succeed
    override fun startUserSwitch(
        authImpl: AuthActions,
        context: Context?,
        user: UserContext
    ): ApiResult {
        UserSessionManager.setCurrentUser(user)
        return ApiResult.ApiResultSuccess(true)
    }

    override fun startTokenExchange(authImpl: AuthActions, listener: AuthCallback): ApiResult {
        // The saved user name is lowercased like in startLogin and passed with no password, so the
        // credentials check passes only where MockData maps that id to a null password.
        val userId = SecurePrefs.getString("login_username")?.lowercase(Locale.getDefault())
        return authenticate(userId.toString())
    }

    override fun startAutoLogin(authImpl: AuthActions): ApiResult {
        val userId = UserSessionManager.primaryContext?.id
        val mockFile = userId?.let { MockData.proxyFiles[it] }
        val jsonString = mockFile?.let { utilService.readAsset(it) }

        // The success value is the number of proxies in the primary user's proxy file, not the
        // response itself: a file listing three proxies gives ApiResultSuccess(3), an empty list
        // gives 0, and a null anywhere on the way gives SERVER_ERROR.
        return jsonString?.let { it.parseJson(ProxyResponse::class.java) as? ProxyResponse }
            ?.data
            ?.proxies
            ?.let { it.size }?.let {
                ApiResult.ApiResultSuccess(it)
            } ?: ApiResult.ApiResultError(
            ApiFailure.ApiError(ProxyErrorCodes.SERVER_ERROR.value, "Unknown Error")
        )
    }

    override fun startPasswordReset(authImpl: AuthActions, context: Context?): ApiResult {
        return UserSessionManager.primaryContext
            ?.let {
                ApiResult.ApiResultSuccess(it)
            }
            ?: ApiResult.ApiResultError(
                ApiFailure.ApiError(
                    (LibraryErrorCode.UNKNOWN.code).toString(),
                    "Unknown Error"
                )
            )
    }

    /**
     * Checks the id and password against MockData.credentials, then loads that user's profile
     * asset as an AuthenticationResponse. Every outcome is wrapped as ApiResultSuccess, so callers
     * must read the carried code: "200" means logged in, any other response code is passed through
     * without touching the session, and a failed credential check or a missing file, data or
     * response code all give the BAD_USER_NAME_OR_PASSWORD key.
     */
    fun authenticate(userId: String, password: String? = null): ApiResult {
        // Validate credentials
        if (MockData.credentials.containsKey(userId) && MockData.credentials[userId] == password) {
            // get authentication response
            val mockFile = MockData.profileFiles[userId]
            val jsonString = mockFile?.let { utilService.readAsset(it) }
            jsonString?.let { it.parseJson(AuthenticationResponse::class.java) as? AuthenticationResponse }?.let { it ->
                // handle responses
                it.data?.let { responseData ->
                    responseData.responseCode?.let { responseCode ->
                        return if (responseCode == "200") {
                            loggedInUser = userId
                            responseData.account?.let {
                                // Resetting sessionActive re-arms the simulated first-attempt
                                // failure in startRegistration; the second argument to login is
                                // true only when the account id is "301".
                                UserSessionManager.sessionActive = false
                                UserSessionManager.login(it, responseData.account?.id == "301")
                            }
                            ApiResult.ApiResultSuccess(responseCode)
                        } else {
                            ApiResult.ApiResultSuccess(responseCode)
                        }
                    }
                }
            }
        }
        return ApiResult.ApiResultSuccess(MHFLoginResult.BAD_USER_NAME_OR_PASSWORD.key)
    }
}
