/*
 * Runs ExtensibilityLaunchManager against a local server that answers with a launch URL and an
 * allowed host list, then checks where that URL goes. The launch helper starts a fresh server and
 * signs in for each URL. It registers a listener that records any internal launch and the
 * completion, then pumps the main looper until completion or five seconds. An allowed host reaches
 * performInternalLaunch and starts no activity; another host starts an ACTION_VIEW intent instead.
 */
package com.brivitra.patientengagement.core.extensibility

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.extensibility.interfaces.IOnExtensibilityActionListener
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.general.WPUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * An extensibility link the organization allows opens inside the app; one on a host it does not
 * list opens in the outside browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExtensibilityLaunchTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The session rule is handed a lambda that reads this field, not its value at construction,
     * and each launch replaces the server.
     */
    private var server: LocalWebServer? = null

    @get:Rule
    val session = PortalSession.rule { server }

    /** Runs the link service with the organization answering [url]; the internal launch, if any, and the activity. */
    private fun launch(url: String): Pair<String?, FragmentActivity> {
        // Stops the previous launch's server before making the next one.
        server?.stop()
        // Only apps.example.org is listed, so the two tests' URLs fall on either side of the host
        // check.
        server = LocalWebServer(200, """{"Url":"$url","allowedHosts":["apps.example.org"],"launchMode":"1"}""")
        PortalSession.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var internal: String? = null
        var done = false
        val manager = ExtensibilityLaunchManager(context, activity, WPUser.getPatientContext(1), "fdi1", false, null, null, null, null)
        manager.setExtensibilityActionListener(object : IOnExtensibilityActionListener {
            override fun onExtensibilityWebServiceStarted() {}
            override fun onExtensibilityWebServiceComplete() { done = true }
            override fun onLaunchFailure() {}
            override fun performInternalLaunch(url: String, allowedHosts: List<String>) { internal = url }
        })
        manager.runExtensibilityLinkService()
        val deadline = System.currentTimeMillis() + 5000
        // Sleeping lets background work go on, and idling runs whatever it posted to the main
        // looper; the deadline keeps a service that never completes from hanging the test.
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle runs work posted along with the completion, such as starting the browser.
        shadowOf(Looper.getMainLooper()).idle()
        return internal to activity
    }

    @Test
    fun allowedHostsOpenInsideAndOthersInTheBrowser() {
        val (inside, insideActivity) = launch("https://apps.example.org/tool")
        assertEquals("https://apps.example.org/tool", inside)
        // An internal launch must not also start an outside activity.
        assertNull(shadowOf(insideActivity).nextStartedActivity)

        val (outside, outsideActivity) = launch("https://elsewhere.example.com/tool")
        assertNull(outside)
        val browser = shadowOf(outsideActivity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://elsewhere.example.com/tool", browser.dataString)
    }
}
