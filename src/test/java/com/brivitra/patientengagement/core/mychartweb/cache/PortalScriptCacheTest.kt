/*
 * A local HttpServer plays the portal. Requests ending in .js get a script numbered by the fetch
 * count; any other request gets JSON redirecting to a jump-token URL. The test signs in, marks the
 * device online, reports login as complete, then opens two portal pages through deep links and
 * asks each page's client for the same script. The first page's call returns null while the cache
 * fetches in the background, and the second gets the stored body with the server fetched once. The
 * After step turns the cache off, clears it, signs out and resets the server URL so no state
 * carries into other tests.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.health.ddmfv.WelmeVelApplication
import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.PortalSession.idleUntil
import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import org.junit.After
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.InetSocketAddress

/**
 * Two portal pages of one organization load the same script: once the sign-in completes, the first
 * page's request fetches it and the second page is served it from the web session cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class PortalScriptCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Volatile because the server's handler thread increments it while the test thread reads it
     * inside idleUntil.
     */
    @Volatile private var fetches = 0
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.requestBody.readBytes()
            val script = exchange.requestURI.path.endsWith(".js")
            if (script) fetches++
            val bytes = (if (script) "var portal = $fetches;" else """{"RedirectURL":"$site/authentication/jump?token=1","AllowedHosts":[]}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", if (script) "application/javascript" else "application/json")
            // max-age=600 marks every response as storable for ten minutes.
            exchange.responseHeaders.add("Cache-Control", "max-age=600")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * A getter, read on each use, including inside the handler; port 0 above lets the system
     * choose a free port, and this reads the one it chose.
     */
    private val site: String get() = "http://127.0.0.1:${server.address.port}/MyChart"

    @get:Rule
    val session = PortalSession.rule(ranApp = true)

    @After
    fun stopServer() {
        // Undoes every global the test set: the cache switch and its memory and disk contents, the
        // session, and the server URL, before the server stops.
        WebViewDeepCache.setEnabled(false)
        WebViewDeepCache.fullClearRAMAndDisc()
        PortalSession.signOut()
        MyChartManager.setServerUrl(null)
        server.stop(0)
    }

    /**
     * A GET for the site's app.js that is not the main frame, the kind of request a page makes for
     * its script.
     */
    private fun script() = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse("$site/scripts/app.js")
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /** Opens the page of [link]; its web view once it has loaded the page. */
    private fun open(link: String): WebView {
        val intent = DeepLinkRouter.resolveIntent(WebDeepLink(link), context)!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MyChartWebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.wp_mychart_webview)!!
        // Waits until the web view has loaded a URL before the page's client is used.
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        return webView
    }

    @Test
    fun aScriptTwoPagesUseIsFetchedOnce() {
        MyChartManager.setServerUrl("http://127.0.0.1:${server.address.port}/")
        PortalSession.signIn()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // Reports the finished login to the hosting application after sign-in and the network are
        // set, before any page opens.
        IAuthenticationComponentHostingApplication.getInstance()!!.handleLoginCompleted(context, false)

        val messages = open("epichttp://messages")
        // The web view loads it itself this time, while the cache fetches and keeps it.
        assertNull(shadowOf(messages).webViewClient.shouldInterceptRequest(messages, script()))
        idleUntil { fetches == 1 }
        // After the count reaches 1, this short wait gives the cache time to store the body before
        // the second page asks for it.
        Thread.sleep(200)

        val visits = open("epichttp://visits")
        val served = shadowOf(visits).webViewClient.shouldInterceptRequest(visits, script())
        // The body carries the fetch number, so 1 shows it is the first fetch's copy.
        assertEquals("var portal = 1;", served?.data?.readBytes()?.decodeToString())
        // The count staying at 1 shows the second request never reached the server.
        assertEquals(1, fetches)
    }
}
