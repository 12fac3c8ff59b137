/*
 * Drives WebViewDeepCache and WebResourceLoader directly against a local server that answers every
 * request with a script numbered by how many requests it has seen. The first test turns caching on
 * for JavaScript and registers the site through a jump-token URL. It checks that two reads return
 * the first fetch, that a page URL is not served, and that the app preference stops serving. The
 * second loads one resource asynchronously and checks that the worker thread that ran the callback
 * ends. The After step disables and clears the cache and stops the server.
 */
package com.brivitra.patientengagement.core.mychartweb.cache

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.preferences.MyChartPreference
import epic.mychart.android.library.preferences.SwitchPreferenceItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The web session cache: once turned on, a portal script is fetched once and then served from
 * the cache; the app preference that turns it off stops it serving.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewDeepCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Counts every request the server receives; the body sent back carries the count, so a body
     * shows which fetch produced it.
     */
    private var fetches = 0
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            fetches++
            val bytes = "var portal = $fetches;".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/javascript")
            exchange.responseHeaders.add("Cache-Control", "max-age=600")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    /**
     * Port 0 above lets the system pick a free port, and this reads the one chosen.
     */
    private val site = "http://127.0.0.1:${server.address.port}/MyChart"

    @get:Rule
    val session = PortalSession.rule()

    @After
    fun turnOff() {
        WebViewDeepCache.setEnabled(false)
        WebViewDeepCache.fullClearRAMAndDisc()
        server.stop(0)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Returns the cached body as text, or null when the cache gives no resource for the URL.
     */
    private fun served(url: String) =
        WebViewDeepCache.getResourceFromDeepCache(request(url), false)?.data?.readBytes()?.decodeToString()

    @Test
    fun anEnabledCacheServesWhatItStored() {
        WebViewDeepCache.initCache(listOf(WebCachableResource.Javascript))
        // Registers the site from a jump-token URL under /MyChart; the script reads below show
        // URLs under that site are then served.
        WebViewDeepCache.addCacheableSiteForJumpTokenUrl("$site/authentication/jump?token=1")

        assertEquals("var portal = 1;", served("$site/scripts/app.js"))
        // The second read returns the same body and the count stays 1, so it came from the cache.
        assertEquals("var portal = 1;", served("$site/scripts/app.js"))
        assertEquals(1, fetches)
        // A page is no cacheable resource, so it is left to the web view.
        assertNull(served("$site/home.asp"))

        // Applies the EnableWebViewCache switch preference; afterwards the cache returns null even
        // for the script it stored.
        SwitchPreferenceItem(MyChartPreference.EnableWebViewCache, 0, null, true, true, true).applyPreference(context, false)
        assertNull(served("$site/scripts/app.js"))
    }

    @Test
    fun aQueuedLoadLeavesNoWorkerThreadBehind() {
        val loaded = CountDownLatch(1)
        // Written on the callback's thread and read after the await; the latch makes those writes
        // visible to the test thread.
        var worker: Thread? = null
        var body: String? = null
        WebResourceLoader.loadResourceAsync(request("$site/scripts/app.js")) {
            body = it?.bodyString
            worker = Thread.currentThread()
            loaded.countDown()
        }

        assertTrue(loaded.await(10, TimeUnit.SECONDS))
        assertEquals("var portal = 1;", body)
        // Waits up to five seconds for the worker to end; isAlive false shows it did not stay
        // parked waiting for more work.
        worker!!.join(5000)
        assertFalse(worker!!.isAlive)
        // Lets the finished run clear the loader's busy flag on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
