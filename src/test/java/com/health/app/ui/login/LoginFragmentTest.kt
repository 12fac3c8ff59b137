/*
 * Signs in on a LoginFragment hosted in a bare AppCompatActivity, using the mock user's
 * credentials or a wrong password, runs the main looper so the sign-in finishes, and checks
 * AppState, the user session and the login error views. setUp installs AndroidKeyStoreStandIn and
 * starts each test signed out; Koin is stopped after each test. One test then opens MainActivity
 * and checks that its home fragment resumes and that a pause and resume neither finishes the
 * activity nor starts another one.
 */
package com.health.app.ui.login

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.main.MainActivity
import com.health.portal.ui.home.HomeFragment
import com.health.patientportal.mock.MockData
import com.health.standin.AndroidKeyStoreStandIn
import com.welmevel.mhealthfairview.auth.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The login screen signs a mock user in through LoginViewModel and MockAuthProvider, and shows the
 * login error for a wrong password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class LoginFragmentTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // AppState and UserSessionManager keep sign-in state beyond a single test, so both are
        // reset first.
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
    }

    @After
    fun stopGraph() = stopKoin()

    private fun signIn(user: String, password: String): LoginFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment()
        // commitNow adds the fragment at once, so its binding exists before submit types into it.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.submit(user, password)
        // Runs the work the sign-in posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        // Pushes pending data-binding changes to the views, so visibility and error text reflect
        // the view model now.
        fragment.binding.executePendingBindings()
        return fragment
    }

    @Test
    fun knownUserSignsInAndTheScreenMovesOnToTheSignedInSession() {
        // The name is typed with capitals while the credentials key is lower-case, so sign-in must
        // not depend on the case of the user name.
        val fragment = signIn("DemoUser1", MockData.credentials.getValue("demouser1").toString())

        assertTrue(AppState.isSignedIn)
        // 101 is the id expected for demouser1.
        assertEquals("101", UserSessionManager.currentContext?.id)
        assertEquals(View.GONE, fragment.binding.loginStatusLayout.visibility)
        // The MuleSoft session that follows the sign-in finishes (through the mock interceptor).
        waitFor { fragment.viewModel.getProgress().value == true }
        assertEquals(true, fragment.viewModel.getProgress().value)
    }

    /**
     * Polls every 50 ms, running the main looper each time, for at most 10 s; it does not fail on
     * timeout, so the assert after it reports a miss.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun signedInMockUserStaysOnTheHomeScreen() {
        signIn("demouser1", MockData.credentials.getValue("demouser1").toString())
        // The main screen of the signed-in session opens on its home tab.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The home fragment may sit in a child fragment manager, hence the search over all nested
        // fragments.
        waitFor { main.get().supportFragmentManager.allFragments().any { it is HomeFragment && it.isResumed } }

        // The home screen's session check passes: its views start, and nothing restarts the main screen.
        val home = main.get().supportFragmentManager.allFragments().filterIsInstance<HomeFragment>().first()
        assertNotNull(home.binding.root)
        // The activity must survive a pause and resume while signed in and start no other screen.
        main.pause().resume()
        assertFalse(main.get().isFinishing)
        assertTrue(AppState.isSignedIn)
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndStaysSignedOut() {
        val fragment = signIn("demouser1", "not-the-password")

        assertFalse(AppState.isSignedIn)
        assertEquals(View.VISIBLE, fragment.binding.loginStatusLayout.visibility)
        // The error text must be exactly the login_unsuccessful string.
        assertEquals(fragment.getString(R.string.login_unsuccessful), fragment.binding.loginErrorText.text.toString())
    }
}
