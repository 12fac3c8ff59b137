package com.brivitra.patientengagement.core.webview

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import java.io.ByteArrayInputStream

/**
 * Our custom extension of a [WebViewClient] that provides some handling for some common edge cases during the web view life cycles.
 *
 */
open class CoreWebViewClient: WebViewClient() {

    @Suppress("SameReturnValue")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // A crash, or missing detail, is rethrown and ends the app; a renderer killed by the
        // system instead destroys this view and returns true so the app keeps running.
        if (detail == null || detail.didCrash()) {
            val message = "WebView with WebViewClient '$this' has crashed at url '${view?.url}'"
            throw RuntimeException(message)
        } else {
            view?.destroy()
            return true
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Intercept favicon requests and return an empty PNG stream.
        return if (request?.url.toString().endsWith("/favicon.ico", true)) {
            WebResourceResponse("image/png", null, ByteArrayInputStream(ByteArray(0)))
        } else {
            super.shouldInterceptRequest(view, request)
        }
    }
}
