package com.brivitra.patientengagement.core.webview

import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Wraps the parse error with the offending URL string instead of throwing.
 */
internal fun Uri.toURL(): Result<URL> =
    try {
        Result.success(URL(toString()))
    } catch (e: MalformedURLException) {
        Result.failure(CoreWebViewDownloadManager.MalformedUrlException(toString(), e))
    }

@Throws(IOException::class)
internal inline fun <R> HttpURLConnection.use(block: (HttpURLConnection) -> R): R =
    try {
        // Connects before the block runs, and disconnects even if connect or the block throws.
        connect()
        block(this)
    } finally {
        disconnect()
    }
