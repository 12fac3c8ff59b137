/*
 * Checks that the passkey helper runs JavaScript in a web view only after a page on the MyChart
 * host has finished loading. The web view's MyChartWebViewClient is given the MyChart host, and
 * the helper is built with that web view. Each loadUrl is followed by a direct call to
 * handlePageFinished. The shadow's last evaluated script then shows whether the bridge was
 * injected.
 */
package com.brivitra.patientengagement.authentication.passkey

import android.app.Activity
import android.webkit.WebView
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewClient
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The passkey bridge a MyChart web view gives its pages. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PasskeyWebViewHelperTest {

    @Test
    fun theBridgeIsInstalledInMyChartPagesOnly() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity)
        // The host set here is the one the loaded URLs are judged against: the news page is on
        // another host and must leave no evaluated script.
        webView.webViewClient = MyChartWebViewClient(null).apply { myChartHost = "mychart.example.org" }
        val scope = MainScope()
        val helper = PasskeyWebViewHelper(webView, activity, scope)

        webView.loadUrl("https://news.example.com/story")
        helper.handlePageFinished()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        webView.loadUrl("https://mychart.example.org/MyChart/Home")
        helper.handlePageFinished()
        assertNotNull(shadowOf(webView).lastEvaluatedJavascript)
        // Cancels the MainScope so no coroutine the helper started outlives the test.
        scope.cancel()
    }
}
