package com.health.ddmfv

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.health.app.ui.login.loginTab
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.standin.AndroidKeyStoreStandIn
import com.health.ddmfv.ui.main.MainActivity
import com.health.ddmfv.ui.onboarding.OnBoardingActivity
import com.health.ddmfv.ui.splash.SplashActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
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
        // Back on the splash before its slide starts: no screen opens after it.
        val left = Robolectric.buildActivity(SplashActivity::class.java).setup()
        left.pause().stop().destroy()
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        assertNull(shadowOf(left.get()).nextStartedActivity)
        assertEquals(OnBoardingActivity::class.java, openScreenAfterSplash().javaClass)
        // What the last onboarding page writes when the user finishes it.
        Preferences.putBoolean("app_first_launch", true)
        val main = openScreenAfterSplash() as MainActivity
        // Signed out, the main screen's tab opens the login screen.
        val login = main.loginTab()
        // Its submit button has a size and a tap on it lands on it, not on a view over it.
        val submit = login.binding.submitButton
        assertTrue(submit.width > 0 && submit.height > 0)
        assertSame(submit, viewUnderCentreOf(submit))
    }

    /** The topmost shown view under the centre of [target], found as a tap finds it. */
    private fun viewUnderCentreOf(target: View): View {
        val at = IntArray(2).also(target::getLocationInWindow)
        val x = at[0] + target.width / 2
        val y = at[1] + target.height / 2
        var hit = target.rootView
        while (hit is ViewGroup) {
            hit = (hit.childCount - 1 downTo 0).map(hit::getChildAt).firstOrNull { child ->
                val p = IntArray(2).also(child::getLocationInWindow)
                child.isShown && x in p[0] until p[0] + child.width && y in p[1] until p[1] + child.height
            } ?: break
        }
        return hit
    }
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
