package com.brivitra.patientengagement.core.mychartweb

import android.webkit.ValueCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback that resumes the continuation once the cookies for a domain have been cleared.
 */
internal class ClearCookiesValueCallback(
    private val continuation: Continuation<Unit>
) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        // Resumes whatever the result is, including false or null, so the waiting coroutine always
        // continues. A second call would throw, because a continuation resumes only once.
        continuation.resume(Unit)
    }
}
