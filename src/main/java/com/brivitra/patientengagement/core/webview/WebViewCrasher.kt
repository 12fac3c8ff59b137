package com.brivitra.patientengagement.core.webview

import android.webkit.WebView
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI

/**
 * An object to allow a [WebView] to crash for testing.
 *
 */
object WebViewCrasher {
    /**
     * Loading this makes the renderer crash, which reaches onRenderProcessGone.
     */
    private const val CRASH_URL = "chrome://crash"
    private const val EPIC_CRASH_URL = "epichttp://trigger-web-view-crash"

    /**
     * Crashes a given [WebView].
     *
     * @param webView The [WebView] to crash.
     */
    @JvmStatic
    fun crashWebView(webView: WebView) =
        webView.loadUrl(CRASH_URL)

    /**
     * Checks if the given url tells the app to crash the current web view for testing.
     *
     * @param url The url to check.
     */
    @JvmStatic
    fun shouldCrashWebView(url: String): Boolean {
        // Outside internal builds, or when the application API is unavailable, the trigger URL is
        // ignored; otherwise only an exact match counts.
        return if (ComponentAPIProvider[ComponentAPIKey.Application, IApplicationComponentAPI::class.java]?.isInternalBuild == true) {
            return url == EPIC_CRASH_URL
        } else {
            false
        }
    }
}
