/*
 * Opens the login screen through FindCareTab and waits until the banner loaded into it shows a
 * tappable phone number, then snapshots it, taps the number and checks that a dial intent with a
 * tel: URI was opened. Tapping the banner's close icon must then hide it; the tab is closed after
 * each test.
 */
package com.health.app.ui.login

import android.content.Intent
import com.health.ddmfv.WelmeVelApplication
import com.health.ddmfv.ui.findcare.FindCareTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The login screen's banner, loaded from the API stand-in: its number dials, and Close hides it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginBannerTest {
    private val tab = FindCareTab()

    @After
    fun close() = tab.close()

    @Test
    fun theBannersNumberDialsAndCloseHidesIt() {
        val login = tab.openLogin()
        tab.installBrowser()
        val banner = login.binding.banner
        // The banner's content arrives asynchronously, so the test waits until its number can be
        // tapped.
        tab.waitFor("the banner's number") { tab.tapTarget(banner, "555-555-0199") }
        // One more second of idling before the snapshot is taken.
        tab.idle(1000)
        tab.snapshot("login-banner")
        tab.tapTarget(banner, "555-555-0199")!!.performClick()
        val dial = tab.opened()
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:555-555-0199", dial?.dataString)

        // tab.idle() runs the pending work so isShown reflects the close tap.
        banner.binding.ivClose.performClick()
        tab.idle()
        assertFalse(banner.isShown)
    }
}
