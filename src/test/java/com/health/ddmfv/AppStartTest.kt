package com.health.ddmfv

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.health.app.ui.login.LoginFragment
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.standin.AndroidKeyStoreStandIn
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.onboarding.OnBoardingActivity
import com.health.ddmfv.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The start: the real Application and the manifest's launcher, which leads to onboarding, then to the main screen and its login screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class AppStartTest {

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun launcherShowsOnboardingThenMainOnceFirstLaunchIsDone() {
        AndroidKeyStoreStandIn.install()
        assertEquals(OnBoardingActivity::class.java, openScreenAfterSplash().javaClass)
        // What the last onboarding page writes when the user finishes it.
        Preferences.putBoolean("app_first_launch", true)
        val main = openScreenAfterSplash() as MainActivity
        // Signed out, the main screen's tab opens the login screen.
        assertTrue(main.supportFragmentManager.allFragments().any { it is LoginFragment })
    }

    private fun FragmentManager.allFragments(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }
}

/** Launches the launcher, lets its splash finish and opens the screen it starts. */
internal fun openScreenAfterSplash(): Activity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    val next = shadowOf(splash).nextStartedActivity
    val screen = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next).setup().get()
    assertFalse(screen.isFinishing)
    return screen
}
