/*
 * Adds a MyChart Central homepage fragment to an activity, calls its page-started and
 * page-finished callbacks directly, and waits past the page timeout to check that the error
 * listener is never called. The session rule uses a local server that answers an empty JSON
 * object. Sign-in must come before the ContextProvider lookup of the organization and first user.
 */
package com.brivitra.patientengagement.core.mychartcentral

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.session.ContextProvider
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The MyChart Central homepage page, shown without a loading overlay: a homepage that loads is not
 * reported to the listener as a loading error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class MyChartCentralHomepageWebViewFragmentTest {
    private val server = LocalWebServer(200, "{}")

    @get:Rule
    val session = PortalSession.rule(ranApp = true) { server }

    @Test
    fun aHomepageThatFinishesLoadingIsNotReportedAsTimedOut() {
        PortalSession.signIn()
        val provider = ContextProvider.get()
        // The !! calls fail the test at once if sign-in left no organization or user.
        val userContext = provider.getContext(provider.context!!.organization!!, provider.context!!.users!![0])!!
        var errors = 0
        val fragment = MyChartCentralHomepageWebViewFragment.newInstance(MyChartWebArgs(userContext, null, "home", null), null, null,
            object : MyChartCentralHomepageWebViewFragment.IOnMyChartCentralHomepageErrorListener {
                override fun onHomepageLoadingError() { errors++ }
            })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view exists before the page callbacks
        // are called.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        fragment.onPageStarted("https://central.example.org/central-home")
        fragment.onPageFinished("https://central.example.org/central-home")
        // Past the 20 second page timeout.
        Thread.sleep(21_000)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, errors)
    }
}
