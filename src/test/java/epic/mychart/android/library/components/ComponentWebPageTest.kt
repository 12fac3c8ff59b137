/*
 * Signs in through PortalSession, marks the device online through the connectivity shadows and
 * opens the welcome wizard in ComponentActivity. A local server answers every request with a JSON
 * redirect. openWelcomeWizard polls until the server has seen a request mentioning LoginToken,
 * asserts that one exists and returns the activity with that request text. One test drives the
 * page's JavaScript interface to set the title and close the window. The other counts the
 * stepLimit entries in the request.
 */
package epic.mychart.android.library.components

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import com.brivitra.patientengagement.core.mychartweb.MyChartJavascriptInterface
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.R
import epic.mychart.android.library.welcomewizard.WelcomeWizardWebViewFragmentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/**
 * A portal page in the library's component screen, for a signed-in user with two patients and
 * the organization's server on this machine: the page is signed in with a login token, its title
 * shows in the screen's action bar, and the page closing its window closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class ComponentWebPageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The address the server returns as RedirectURL; its host is also the only entry in
     * AllowedHosts.
     */
    private val page = "https://portal.example.org/MyChart/welcomewizard"
    private val server = LocalWebServer(200, """{"RedirectURL":"$page","AllowedHosts":["portal.example.org"]}""")

    @get:Rule
    val session = PortalSession.rule(ranApp = true) { server }

    /** Opens the welcome wizard limited to the address and insurance steps; its login token request. */
    private fun openWelcomeWizard(): Pair<ComponentActivity, String> {
        PortalSession.signIn()
        // The device is online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // A capability set with internet access, attached to the active network so that the screen
        // reads the device as online.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Two step names, each of which should appear as its own stepLimit in the login token
        // request.
        val intent = WelcomeWizardWebViewFragmentManager.createIntent(context, false, listOf("address", "insurance"))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        val deadline = System.currentTimeMillis() + 5000
        // The request text is matched without regard to case. Polling stops at the first such
        // request or after five seconds.
        while (server.requests.none { it.contains("LoginToken", ignoreCase = true) } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val request = server.requests.firstOrNull { it.contains("LoginToken", ignoreCase = true) }
        // On failure the message lists every request and the latest dialog, which tells a request
        // never sent apart from an error shown to the user.
        assertNotNull("${server.requests} ${ShadowDialog.getLatestDialog()}", request)
        return activity to request!!
    }

    @Test
    fun thePagesTitleAndCloseReachTheComponentScreen() {
        val (activity) = openWelcomeWizard()
        // The web view fragment is hosted in the activity's content container.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MyChartWebViewFragment
        assertNotNull(activity.supportActionBar)
        val webView = fragment.requireView().findViewById<WebView>(R.id.wp_mychart_webview)!!
        // The bridge object registered on the web view under the fragment's interface name.
        val bridge = shadowOf(webView).getJavascriptInterface(MyChartWebViewFragment.JAVASCRIPT_INTERFACE_NAME) as MyChartJavascriptInterface

        // The title contains HTML markup; the expected "Welcome Alex" shows that the tags are
        // stripped before the title is set.
        bridge.setWebViewTitle("Welcome <b>Alex</b>")
        // Advances the main looper by 500 ms so that the posted title update runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("Welcome Alex", activity.title.toString())

        bridge.closeWindow()
        shadowOf(Looper.getMainLooper()).idle()
        // The page is asked for its logout address before the screen closes.
        shadowOf(webView).lastEvaluatedJavascriptCallback?.onReceiveValue("\"\"")
        // Runs the work posted after the logout-address answer; the screen then finishes.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun eachRepeatedStepLimitIsSentWithTheLoginTokenRequest() {
        val (_, request) = openWelcomeWizard()
        // Exactly two stepLimit occurrences, one for each of the two step names.
        assertEquals(request, 2, Regex("stepLimit").findAll(request).count())
        assertTrue(request, request.contains("address") && request.contains("insurance"))
    }
}
