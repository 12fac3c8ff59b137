package com.health.portal.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.health.app.ui.login.allFragments
import com.health.app.ui.login.loginTab
import com.health.app.ui.login.submit
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.openScreenAfterSplash
import com.health.ddmfv.ui.main.MainActivity
import com.health.standin.AndroidKeyStoreStandIn
import com.health.standin.server.ApiStandIn
import com.welmevel.mhealthfairview.auth.UserSessionManager
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From the launcher, a mock user signs in on the login tab; the home tab's appointments and
 * referrals cards then show that user's visits and orders from the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class HomeCardsTest {

    private lateinit var server: MockWebServer

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        server = ApiStandIn.start(0)
        Preferences.putString("environment_selection", ApiStandIn.environment(server))
        Preferences.putBoolean("app_first_launch", true)
        // Real calls, not MockInterceptor's files (the preference outlives other test classes).
        Preferences.putBoolean("mockJson", false)
    }

    @After
    fun tearDown() {
        Preferences.putString("environment_selection")
        Preferences.putBoolean("app_first_launch", false)
        server.shutdown()
        stopKoin()
    }

    @Test
    fun signedInHomeShowsTheUsersAppointmentsAndReferralsFromTheServer() {
        val start = openScreenAfterSplash() as MainActivity
        val login = start.loginTab()
        login.submit("demouser1")
        // The sign-in is done once its MuleSoft session (OAuth token, patient authentication) is.
        waitFor { login.viewModel.getProgress().value == true }

        // The main screen of the signed-in session opens on its home tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.allFragments().any { it is HomeFragment && it.isResumed } }
        val home = main.supportFragmentManager.allFragments().filterIsInstance<HomeFragment>().first()
        waitFor { home.viewModel.appointments.value != null && home.viewModel.referrals.value != null }

        // demouser1's visit and order in stubs/data/patients.json, shown in the two cards.
        assertEquals(listOf("2001"), home.viewModel.appointments.value!!.map { it.cSN })
        assertEquals(listOf("ORD-601"), home.viewModel.referrals.value!!.map { it.orderID })
        val shown = textsOf(home.binding.root)
        assertTrue(shown.toString(), "Follow-up" in shown && "John Roe, MD" in shown)
        assertTrue(shown.toString(), "Echocardiogram" in shown)
    }

    private fun textsOf(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
