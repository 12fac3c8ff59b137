/*
 * Opens MyChartTestErrorsActivity against a local server that answers with an XML login token
 * response naming the page and its allowed host. openPage marks login complete, polls until the
 * web view's last loaded URL is that page and then calls onPageFinished itself, because the shadow
 * web view runs no page. The back tests answer each script the activity evaluates, one at a time,
 * through answer. The order is the popup count, then mobile back support, then the mobile back
 * handler, with web history as the last step. stopServer resets the server URL, the web session
 * state and the server after each test.
 */
package epic.mychart.android.library.customactivities

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.webapp.JavaScriptBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/**
 * The JavaScript web view: the test error screen asks the server for a login token address and
 * loads it; the page's "Android" bridge reaches the screen; back goes through the page's popups
 * and mobile-back support before the web history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class JavaScriptWebViewTest {
    private val page = "https://portal.example.org/MyChart/inside.asp"
    /**
     * Every request gets this one response, so the login token call receives this page address and
     * host list.
     */
    private val server = LocalWebServer(
        200,
        "<GetMyChartLoginTokenResponse><URL>$page</URL><AllowedHosts><Host>portal.example.org</Host></AllowedHosts>" +
            "<IsSSOPost>false</IsSSOPost></GetMyChartLoginTokenResponse>"
    )

    @After
    fun stopServer() {
        MyChartManager.setServerUrl(null)
        WebSessionManager.resetState()
        server.stop()
    }

    private fun openPage(): Pair<MyChartTestErrorsActivity, ShadowWebView> {
        // The screen opens after sign-in.
        WebSessionManager.onLoginComplete(RuntimeEnvironment.getApplication(), null)
        val activity = Robolectric.buildActivity(MyChartTestErrorsActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.wp_webview)
        val deadline = System.currentTimeMillis() + 5000
        while (shadowOf(webView).lastLoadedUrl != page && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Fails here when the address never loaded within five seconds.
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
        // Tells the screen the page has finished, because the shadow web view never loads it.
        shadowOf(webView).webViewClient.onPageFinished(webView, page)
        return activity to shadowOf(webView)
    }

    /** Answers the script the page was last asked to evaluate. */
    private fun ShadowWebView.answer(result: String) {
        // Answering the pending callback and then running main-thread work lets the activity react
        // with its next script, load or history step.
        lastEvaluatedJavascriptCallback.onReceiveValue(result)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loginTokenPageLoadsAndTheBridgeReachesTheScreen() {
        val (activity, webView) = openPage()

        // single() also requires that exactly one request was made; the path is followed by a
        // space in the request line.
        assertTrue(server.requests.single(), server.requests.single().startsWith("/api/2014/GetMyChartLoginToken "))
        assertTrue(server.requests.single().contains("handleepichttp"))

        (webView.getJavascriptInterface("Android") as JavaScriptBridge).setWebViewTitle("Test <b>errors</b>")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Test errors", activity.title.toString())
    }

    @Test
    fun backCallsThePagesMobileBackWhenItHasNoPopup() {
        val (activity, webView) = openPage()

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Back first asks the page how many popups it has open.
        assertEquals(activity.jsPopupCount, webView.lastEvaluatedJavascript)
        // Zero popups moves the activity on to asking whether the page supports mobile back.
        webView.answer("0")
        assertEquals(activity.jsIsMobileBackSupported, webView.lastEvaluatedJavascript)
        // The answer is a JSON string, so "true" arrives in quotes.
        webView.answer("\"true\"")

        // The mobile back call is loaded as a javascript: URL wrapped in a function that is called
        // at once.
        assertEquals("javascript:(function(){${activity.jsInvokeMobileBack}})()", webView.lastLoadedUrl)
    }

    @Test
    fun backWithoutPageSupportGoesBackInTheWebHistory() {
        val (activity, webView) = openPage()
        // Allows a history step, so that goBack is the last resort once the page offers no back
        // support.
        webView.setCanGoBack(true)

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        webView.answer("0")
        // With mobile back unsupported, the activity next asks for the page's mobile back handler.
        webView.answer("\"false\"")
        assertEquals(activity.jsHasMobileBackHandler, webView.lastEvaluatedJavascript)
        // A null handler makes the activity go back in the web history exactly once.
        webView.answer("null")

        assertEquals(1, webView.goBackInvocations)
    }

    @Test
    fun exactlyOnePopupSendsBackToTheChildOrganizationPopup() {
        val (activity, webView) = openPage()

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one popup leads to a question about the child organization's popups, instead of
        // the mobile back check.
        webView.answer("1")

        assertEquals(activity.jsChildOrgPopupCount, webView.lastEvaluatedJavascript)
    }

    @Test
    fun aMissingImageOnThePageLeavesThePageOpen() {
        val (activity, webView) = openPage()
        val shown = webView.lastLoadedUrl
        // A request for a sub-resource: not the main frame, a GET with no gesture and no headers.
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://portal.example.org/MyChart/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // A 404 on that image must neither move the page nor show a toast.
        webView.webViewClient.onReceivedHttpError(activity.findViewById(R.id.wp_webview), image, WebResourceResponse("image/png", null, 404, "Not Found", null, null))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(shown, webView.lastLoadedUrl)
        assertNull(ShadowToast.getLatestToast())
    }
}
