/*
 * Top-level helpers, exposed to Java as WebViewGlobals. They turn a ValueCallback-style WebView
 * call into a suspending value and show a generic crash toast.
 */
@file:JvmName("WebViewGlobals")

package com.brivitra.patientengagement.core.webview

import android.content.Context
import android.webkit.ValueCallback
import android.widget.Toast
import com.brivitra.patientengagement.core.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the function invokes its callback. A second invocation makes resume throw
 * IllegalStateException, and if the callback is never invoked the coroutine stays suspended.
 */
suspend fun <T> getValueFromWebFunctionCallback(function: (callback: ValueCallback<T>) -> Unit): T = suspendCoroutine { cont ->
    function {
        cont.resume(it)
    }
}

/**
 * coroutineScope waits for its async child, so this returns only after the value has arrived, and
 * the Deferred it returns is already complete.
 */
suspend fun <T> getValueFromWebFunctionCallbackAsync(function: (callback: ValueCallback<T>) -> Unit): Deferred<T> = coroutineScope {
    async {
        getValueFromWebFunctionCallback(function)
    }
}

fun showWebViewCrashedToast(context: Context) {
    Toast.makeText(context, R.string.wp_web_view_generic_crash_message, Toast.LENGTH_LONG).show()
}
