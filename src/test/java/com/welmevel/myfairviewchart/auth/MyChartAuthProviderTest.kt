/*
 * Checks the two halves of the provider's sign-in. startLogin does not sign in. It returns
 * PENDING_LOGIN and hands the host, through the listener, an intent for the library's login screen
 * and a request code. handleDeepLink later takes the intent that screen returns and turns its
 * login event and result code into the app's ApiResult.
 */
package com.welmevel.myfairviewchart.auth

import android.content.Intent
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.authentication.login.utilities.LoginResultCode
import com.health.ddmfv.WelmeVelApplication
import com.welmevel.mhealthfairview.auth.AuthCallback
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.MHFLoginResult
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Sign-in through the portal library, as the app's AuthActions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class MyChartAuthProviderTest {

    /**
     * The application starts Koin for each test, so it is stopped after each one.
     */
    @After
    fun stopGraph() = stopKoin()

    @Test
    fun startLoginAsksTheHostToOpenTheLoginScreenWithTheLowercasedUsername() {
        // Written by the listener's onLoginRequested and read back once startLogin returns.
        var requested: Pair<Intent, Int>? = null
        // The same object is passed as the callback and implements both interfaces, so the
        // provider's request to open the login screen reaches it.
        val listener = object : AuthCallback, IWPOnLoginListener {
            override fun onTokenReceived(accessToken: String) {}
            override fun onLoginRequested(loginIntent: Intent, requestCode: Int) { requested = loginIntent to requestCode }
        }
        val provider = MyChartAuthProvider()

        // "Jane.Doe" is expected to reach the intent's "Username" extra as "jane.doe", and the
        // request code is expected to be 4.
        assertEquals(ApiResult.ApiResultSuccess("PENDING_LOGIN"), provider.startLogin(provider, listener, "Jane.Doe", "secret"))
        val (intent, requestCode) = requested!!
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        assertEquals("jane.doe", intent.getStringExtra("Username"))
        assertEquals(4, requestCode)
    }

    @Test
    fun aFailedLoginResultBecomesTheAppsErrorKey() {
        // The two extras mirror the keys the login screen's result carries: the LOGIN_ERROR event
        // and the USERNAME_PASSWORD_FAILED code.
        val provider = MyChartAuthProvider()
        // The login screen's result: the login event LoginHelper sent for the failure.
        val data = Intent().putExtra("LoginHelper.LoginEventCode", LoginHelper.LoginEventCode.LOGIN_ERROR.value)
            .putExtra("LoginHelper.LoginResultCode", LoginResultCode.USERNAME_PASSWORD_FAILED.value)

        val result = provider.handleDeepLink(provider, RuntimeEnvironment.getApplication(), data)

        // USERNAME_PASSWORD_FAILED maps to the BAD_USER_NAME_OR_PASSWORD key, with "Login Error"
        // as the message.
        assertEquals(ApiResult.ApiResultError(ApiFailure.ApiError(MHFLoginResult.BAD_USER_NAME_OR_PASSWORD.key, "Login Error")), result)
    }
}
