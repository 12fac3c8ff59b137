/*
 * Turns WebView page-load events into a Boolean loading callback: true when a page starts and
 * false when it finishes. Each override calls CoreWebViewClient first and then reports the change.
 */
package com.brivitra.patientengagement.onboarding.ui

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.brivitra.patientengagement.core.webview.CoreWebViewClient

internal class DocumentWebViewClient(
    private val setLoading: (Boolean) -> Unit,
) : CoreWebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        setLoading(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        setLoading(true)
    }

    /**
     * Errors go only to the base class; the loading flag is not changed here.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
    }
}
