/*
 * Signs in through a PortalSession rule backed by a local web server that answers 200 with "{}",
 * then resolves four portal deep links to intents and checks that each one targets
 * ComponentActivity hosting MyChartWebViewFragment with the expected web mode. The fragment class
 * and its arguments travel as intent extras under string keys, and the mode sits in a
 * MyChartWebArgs parcelable inside the argument bundle. A feature with no page must resolve to
 * null.
 */
package epic.mychart.android.library.general

import android.content.Context
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.components.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Deep links to the portal's messages, test results, visits and e-check-in open their pages in
 * the library's component screen for the signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PortalFeatureLinkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built when the class is constructed, before the rule's lambda reads it, so the session
     * always talks to this instance.
     */
    private val server = LocalWebServer(200, "{}")

    @get:Rule
    val session = PortalSession.rule { server }

    @Test
    fun messagesResultsVisitsAndCheckInLinksOpenTheirPages() {
        // Resolution happens for a signed-in user, so sign-in must come before any resolveIntent
        // call.
        PortalSession.signIn()
        for ((url, mode) in listOf(
            "epichttp://messages" to "messages",
            "epichttp://clinical/testresults" to "clinical/testresults",
            "epichttp://visits" to "visits",
            "epichttp://echeckin?csn=5" to "echeckin",
        )) {
            // The url is the assertion message, so a failure names the link. The mode drops the
            // query: "echeckin?csn=5" expects the mode "echeckin".
            assertFalse(url, WebDeepLink(url).isUnsupportedDeepLink)
            val intent = DeepLinkRouter.resolveIntent(WebDeepLink(url), context)!!
            assertEquals(url, ComponentActivity::class.java.name, intent.component!!.className)
            assertEquals(MyChartWebViewFragment::class.java.name, intent.getStringExtra("ComponentActivity#FragmentClass"))
            val args = intent.getBundleExtra("ComponentActivity#FragmentArgs")!!
            // The untyped getParcelable(String) is deprecated from API 33 on, and the test runs at
            // SDK 35.
            @Suppress("DEPRECATION")
            assertEquals(mode, args.getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!.mode)
        }
        // A feature the library has no page for stays unsupported.
        assertNull(DeepLinkRouter.resolveIntent(WebDeepLink("epichttp://nosuchfeature"), context))
    }
}
