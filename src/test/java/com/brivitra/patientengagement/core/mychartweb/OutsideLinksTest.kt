/*
 * Opens the messages deep link in a ComponentActivity against a local server whose JSON gives the
 * page to load and the allowed hosts. It then calls the page's WebViewClient with links to see
 * which stay in the web view and which raise an ExternalJumpDialogFragment. A false result from
 * shouldOverrideUrlLoading leaves the load to the web view; true means the app took the link.
 * Agreeing to the prompt must start an ACTION_VIEW intent. Last, the download listener gets a blob
 * URL of the portal's origin, and the test waits for injected JavaScript that fetches it.
 */
package com.brivitra.patientengagement.core.mychartweb

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.health.ddmfv.WelmeVelApplication
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.PortalSession
import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.DeepLinkRouter
import epic.mychart.android.library.general.WebDeepLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
 * Links in a portal page (the messages page, for a signed-in user): the portal's own pages and the
 * organization's allowed host load in the page's web view; a host outside the allowed list does not,
 * and the user is asked before it opens outside the app. A file of the portal's own page is read in the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class OutsideLinksTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val page = "https://portal.example.org/MyChart/messages"
    /**
     * RedirectURL is the page the web view must end up loading; AllowedHosts names the one other
     * host that may load inside it.
     */
    private val server = LocalWebServer(200, """{"RedirectURL":"$page","AllowedHosts":["allowed.example.org"]}""")

    @get:Rule
    val session = PortalSession.rule(ranApp = true) { server }

    @Test
    fun outsideHostsLeaveThePageAndAllowedOnesStay() {
        PortalSession.signIn()
        // Gives the active network internet capability on the shadow so the app sees the device as
        // online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        // The !! fails the test if the messages link does not resolve to an intent.
        val intent = DeepLinkRouter.resolveIntent(WebDeepLink("epichttp://messages"), context)!!
        val activity = Robolectric.buildActivity(ComponentActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as MyChartWebViewFragment
        val webView = fragment.requireView().findViewById<WebView>(R.id.wp_mychart_webview)!!
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds, idling the main looper between sleeps, until the web view
        // has loaded some URL.
        while (shadowOf(webView).lastLoadedUrl == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The server's recorded requests are the failure message, so a wrong or missing URL shows
        // what was asked of the server.
        assertEquals(server.requests.toString(), page, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // After each decision, idles the main looper for 200 ms so any prompt it posts is attached
        // before prompts() counts it.
        fun follow(url: String): Boolean = client.shouldOverrideUrlLoading(webView, url).also {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        // Counts prompt fragments now attached to the activity.
        fun prompts() = activity.supportFragmentManager.fragments.count { it is ExternalJumpDialogFragment }

        // The portal's own host and the listed host both return false and add no prompt.
        assertFalse(follow("https://portal.example.org/MyChart/visits"))
        assertFalse(follow("https://allowed.example.org/parking"))
        assertEquals(0, prompts())
        assertTrue(follow("https://outside.example.com/offer"))
        assertEquals(1, prompts())
        // Agreeing opens the link outside the app.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://outside.example.com/offer", opened?.dataString)
        // A second outside link is taken over again. Its prompt is left open, and
        // nextStartedActivity was already consumed above, so null shows nothing new started.
        assertTrue(follow("https://evil.example.net/login"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)

        // A file the portal page itself offers (a blob of its own origin) is read in the app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val blob = "blob:https://portal.example.org/4f2c"
        // Calls the listener directly with the blob URL and a PDF type, and null user agent and
        // content disposition.
        shadowOf(webView).downloadListener.onDownloadStart(blob, null, null, "application/pdf", -1L)
        val readBy = System.currentTimeMillis() + 5000
        // The read happens later, so the test polls until the last evaluated script names the blob
        // or five seconds pass.
        while (shadowOf(webView).lastEvaluatedJavascript?.contains(blob) != true && System.currentTimeMillis() < readBy) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The script must fetch the blob inside the page, since a blob URL can be read only from
        // the origin that made it.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.orEmpty().contains("fetch('$blob')"))
    }
}
