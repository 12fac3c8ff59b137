/*
 * Ties the terms WebView's page events to the view's isLoadingComplete flag, false on start and
 * true on finish, which drives the spinner, and hands http and https links to an external
 * activity.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.webview.CoreWebViewClient

internal class TermsWebViewClient(
    private val termsView: OrgTermsConditionsView,
    private val webView: WebView
) : CoreWebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        termsView.isLoadingComplete.value = true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.setBackgroundColor(Color.White.toArgb())
        webView.isVerticalScrollBarEnabled = false
        termsView.isLoadingComplete.value = false
    }

    /**
     * Opens http(s) links in an external app; no navigation happens inside the WebView.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With a null request this yields the string "null", which fails the scheme check and so
        // starts nothing.
        val url = request?.url.toString()
        if (url.isNotEmpty() && (url.startsWith("http://") || url.startsWith("https://"))) {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            termsView.startActivity(intent)
        }

        // Returning true blocks every navigation in the WebView, including schemes that start no
        // intent.
        return true
    }
}
