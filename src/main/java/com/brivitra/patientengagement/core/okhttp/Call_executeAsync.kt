/*
 * Turns OkHttp's callback-based enqueue into a suspending call: a failure resumes the coroutine
 * with the IOException, a response resumes it normally.
 */
package com.brivitra.patientengagement.core.okhttp

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.closeQuietly

suspend fun Call.executeAsync(): Response = suspendCancellableCoroutine { continuation ->
    enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // If the coroutine was cancelled first, the undelivered response is closed here.
            continuation.resume(response) { response.closeQuietly() }
        }
    })
}
