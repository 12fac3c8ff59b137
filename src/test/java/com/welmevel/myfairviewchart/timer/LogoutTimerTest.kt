/*
 * Checks that scheduling the session timeout makes the given activity class the library
 * application's idle-timeout screen. It also checks that a later library logout drives the app's
 * AuthLifecycle through pause, start and end, in that order.
 */
package com.welmevel.myfairviewchart.timer

import android.app.Activity
import com.welmevel.mhealthfairview.auth.AuthLifecycle
import epic.mychart.android.library.api.classes.WPAPIApplication
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The idle timer the app schedules: the timeout screen, and the library's logout reaching the app's session callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = WPAPIApplication::class)
class LogoutTimerTest {

    @Test
    fun libraryLogoutPausesStartsAndEndsTheAppSession() {
        val calls = mutableListOf<String>()
        // Each callback appends a tag, so the final assertion checks both which callbacks ran and
        // their order.
        val lifecycle = object : AuthLifecycle {
            override fun onSessionStart(activity: Activity) { calls += "start" }
            override fun onSessionEnd() { calls += "end" }
            override fun onSessionPause(activity: Activity) { calls += "pause" }
        }
        LogoutTimerImpl().scheduleSessionTimeout(lifecycle, false, Activity::class.java)
        // getApplication() can be asserted non-null here only because @Config makes
        // WPAPIApplication the test's application.
        assertEquals(Activity::class.java, WPAPIApplication.getApplication()!!.idleTimeoutActivityClass)

        // The activity is built but never created, so logout receives a bare instance.
        WPAPIAuthentication.logout(Robolectric.buildActivity(Activity::class.java).get())
        // Comparing the exact list also fails on any extra or repeated callback.
        assertEquals(listOf("pause", "start", "end"), calls)
    }
}
