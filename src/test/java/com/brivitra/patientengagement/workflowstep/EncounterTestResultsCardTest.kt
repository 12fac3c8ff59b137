/*
 * Drives the workflow step page end to end against a local HTTP server that records each request
 * and answers the workflow-step call with one canned step holding a test-results widget, and every
 * other call with a redirect reply. The test points the server URL at that server, marks the
 * network as online, signs in, registers one encounter, builds the step fragment inside a
 * ComponentActivity, waits for the card and taps it. It then checks that a test results web page
 * opened and that a login-token request carried the encounter's serial number. Teardown signs out,
 * clears the server URL and stops the server.
 */
package com.brivitra.patientengagement.workflowstep

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IWorkflowStepComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.session.BedsideContext
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEEncounter
import com.brivitra.patientengagement.mychartnow.models.NowEncounter
import com.brivitra.patientengagement.testresults.TestResultsFragmentManager
import com.google.gson.Gson
import com.health.ddmfv.WelmeVelApplication
import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.PortalSession.idleUntil
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The workflow step page of a hospital encounter shows a Test Results card; tapping it opens the
 * encounter's test results page, signed in with a login token for that encounter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class EncounterTestResultsCardTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The server's handler thread writes to this list while the test thread reads it in idleUntil
     * and the asserts, so it is a copy-on-write list; each entry is the path, a space, then the
     * body.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port; the
     * server starts as soon as the test instance is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            requests += exchange.requestURI.path + " " + body
            // Only paths ending in getCurrentWorkflowStep get the canned STEP; any other request,
            // the login-token call included, gets the redirect JSON with an empty AllowedHosts
            // list.
            val answer = if (exchange.requestURI.path.endsWith("getCurrentWorkflowStep")) STEP
                else """{"RedirectURL":"https://portal.example.org/MyChart/testresults","AllowedHosts":[]}"""
            val bytes = answer.toByteArray()
            // The exact byte count is sent as the content length, so the whole body must be
            // written before the stream closes.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @get:Rule
    val session = PortalSession.rule(ranApp = true)

    @After
    fun stopServer() {
        PortalSession.signOut()
        MyChartManager.setServerUrl(null)
        // stop(0) stops the server at once without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun theTestResultsCardOpensTheEncountersResults() {
        // Requests built on the server URL now reach the local server, whose "/" context catches
        // every path.
        MyChartManager.setServerUrl("http://127.0.0.1:${server.address.port}/")
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability, so code that checks connectivity sees
        // the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val user = PortalSession.signIn()
        // Only the contact serial number is set; the same csn9 goes into the encounter context and
        // must show up in the login-token request body.
        val encounter = Gson().fromJson("""{"ContactSerialNumber":"csn9"}""", NowEncounter::class.java)
        ContextProvider.get().updateEncounters(WebServer.currentServer, user, user.patientList.first(), listOf<IPEEncounter>(encounter))
        // The last argument matches the encounter's serial number, csn9.
        val encounterContext = BedsideContext("7", "u1", "p1", "csn9")
        // Both double bangs fail the test at once if no workflow-step component is registered or
        // it returns no fragment.
        val step = ComponentAPIProvider.get(ComponentAPIKey.WorkflowStep, IWorkflowStepComponentAPI::class.java)!!
            .getWorkflowStepWidgetteFragment(encounterContext)!!
        // setup() takes the activity through create, start and resume, so the step fragment is
        // shown and starts loading.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, ComponentActivity.makeIntent(context, step)).setup().get()
        val title = context.getString(R.string.wp_workflow_step_test_results_title)
        // Takes the first TextView showing the card title and walks up its parents to the view
        // with id widget_card_view; null until the card has rendered.
        fun card(): View? = activity.window.decorView.findViewsWithText(title)?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.id == R.id.widget_card_view } }
        idleUntil { card() != null }

        card()!!.performClick()
        // The tap's result arrives asynchronously, so the test waits until a request mentioning
        // LoginToken, in any letter case, has reached the server.
        idleUntil { requests.any { it.contains("LoginToken", ignoreCase = true) } }

        // The cast fails the test if the fragment filling the content area is not a
        // MyChartWebViewFragment.
        val page = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MyChartWebViewFragment
        assertEquals("clinical/testresults", page.args.mode)
        assertTrue(requests.toString(), requests.any { it.contains("LoginToken", ignoreCase = true) && it.contains("csn9") })
        // Reads the private _manager field by reflection to check that the page is driven by a
        // TestResultsFragmentManager.
        assertTrue(TestResultsFragmentManager::class.java.isInstance(MyChartWebViewFragment::class.java.getDeclaredField("_manager").apply { isAccessible = true }.get(page)))
    }

    /**
     * The inner call is the platform's three-argument method, which fills the list; this helper
     * returns only the first match, and null when there is none or it is not a TextView.
     */
    private fun View.findViewsWithText(text: String): TextView? =
        arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull() as? TextView

    private companion object {
        /**
         * A current step with category 40 and a single TEST_RESULTS_WIDGET entry, which is what
         * puts the test results card on the page.
         */
        const val STEP = """{"CurrentWorkflowStepDetails": {
            "CurrentStep": {"StepCategoryValue": "40", "TitleText": "Waiting for a provider", "DetailsText": "A provider will see you soon."},
            "WorkflowStepWidgets": [{"WidgetDescriptor": "TEST_RESULTS_WIDGET", "NewDataText": "2 new", "DetailsText": "Blood count, metabolic panel"}]}}"""
    }
}
