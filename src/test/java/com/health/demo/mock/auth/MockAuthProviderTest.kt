/*
 * Drives MockAuthProvider with Koin started on the utility module and a cleared, inactive
 * UserSessionManager, so each test starts signed out. Login answers through ApiResult values
 * rather than thrown errors: a success puts the user into the session's current and primary
 * context, which the later deep-link, biometric, proxy and auto-login calls read. The provider
 * also keeps a flag for user 101's proxy request that each sign-in resets.
 */
package com.health.demo.mock.auth

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.health.patientportal.mock.MockData
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.di.UtilityModule
import com.welmevel.mhealthfairview.enums.MHFLoginResult
import com.welmevel.mhealthfairview.enums.ProxyErrorCodes
import com.welmevel.mhealthfairview.model.Account
import com.welmevel.mhealthfairview.model.ProxyResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The mock sign-in rules, read from the auth and proxy assets.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MockAuthProviderTest {
    private lateinit var provider: MockAuthProvider
    /**
     * The callback does nothing; the tests read the results the provider calls return instead.
     */
    private val callback = AuthCallback { }

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(UtilityModule.getUtilityModule())
        }
        UserSessionManager.clearSession()
        UserSessionManager.sessionActive = false
        provider = MockAuthProvider()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * The password goes through toString, so a name with no entry in MockData.credentials is sent
     * as the text "null" rather than null.
     */
    private fun login(user: String, password: String?) =
        provider.startLogin(provider, callback, user, password.toString())

    @Test
    fun knownUserWithItsPasswordSignsInAndBecomesTheCurrentContext() {
        // The name is given in mixed case while the password comes from the lower-case key; the
        // test expects the sign-in to succeed.
        val result = login("DemoUser1", MockData.credentials["demouser1"])

        assertEquals(ApiResult.ApiResultSuccess("200"), result)
        assertEquals("101", UserSessionManager.currentContext?.id)
        assertEquals("101", UserSessionManager.primaryContext?.id)
        // The finished login hands back the account, and biometric sign-in now knows the user.
        val account = provider.handleDeepLink(provider, null, Intent().putExtra("loginResponseCode", "200"))
        assertEquals("101", ((account as ApiResult.ApiResultSuccess).data as Account).id)
        // Biometric sign-in answers with the lower-case user name, though the login used
        // "DemoUser1".
        assertEquals(ApiResult.ApiResultSuccess("demouser1"), provider.startBiometricAuth(provider, null))
    }

    @Test
    fun wrongPasswordOrUnknownUserAnswersBadCredentialsAndLeavesNoSession() {
        val bad = ApiResult.ApiResultSuccess(MHFLoginResult.BAD_USER_NAME_OR_PASSWORD.key)
        // Both a wrong password and an unknown name get a success result carrying the
        // bad-credentials key, not an error result.
        assertEquals(bad, login("demouser1", "not-the-password"))
        assertEquals(bad, login("nobody", MockData.credentials["demouser1"]))
        assertNull(UserSessionManager.currentContext)
        // With no session, biometric sign-in has no user to answer with and returns an error.
        assertTrue(provider.startBiometricAuth(provider, null) is ApiResult.ApiResultError)
    }

    @Test
    fun lockedAccountAnswersItsResponseCodeWithoutSigningIn() {
        val result = login("test.locked", MockData.credentials["test.locked"])

        // The locked account's correct password still yields the max-attempts key and leaves no
        // current context.
        assertEquals(ApiResult.ApiResultSuccess(MHFLoginResult.MAX_ATTEMPTS_EXCEEDED.key), result)
        assertNull(UserSessionManager.currentContext)
        // On the deep-link path the response code comes back as an error code instead of an
        // account.
        val deepLink = provider.handleDeepLink(provider, null, Intent().putExtra("loginResponseCode", "maxAttemptsExceeded"))
        assertEquals("maxAttemptsExceeded", ((deepLink as ApiResult.ApiResultError).error as ApiFailure.ApiError).code)
    }

    @Test
    fun user101IsRefusedProxiesOnTheFirstAttemptAfterEachLogin() {
        login("demouser1", MockData.credentials["demouser1"])

        val first = provider.startRegistration(provider, null, "101")
        // The first request after a login is refused with the no-access code.
        assertEquals(ProxyErrorCodes.USER_NO_ACCESS.value, ((first as ApiResult.ApiResultError).error as ApiFailure.ApiError).code)

        val second = provider.startRegistration(provider, null, "101")
        val proxies = ((second as ApiResult.ApiResultSuccess).data as ProxyResponse).data?.proxies
        // The retry returns user 101's two proxies, 102 and 404, in that order.
        assertEquals(listOf("102", "404"), proxies?.map { it.id })

        // A new login resets the flag, so the next attempt is refused again.
        login("demouser1", MockData.credentials["demouser1"])
        assertTrue(provider.startRegistration(provider, null, "101") is ApiResult.ApiResultError)
    }

    @Test
    fun autoLoginCountsThePrimaryUsersProxies() {
        login("demouser", MockData.credentials["demouser"])

        // The primary user behind "demouser" has two proxies, and the auto-login result is that
        // count.
        assertEquals(ApiResult.ApiResultSuccess(2), provider.startAutoLogin(provider))
    }
}
