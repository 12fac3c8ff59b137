package com.brivitra.patientengagement.core.mychartweb

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * A listener that resumes the continuation with whether the web session is ready.
 */
internal class WebSessionReadyListener(
    private val continuation: Continuation<Boolean>
) : IWebSessionEventListener {

    override fun onWebSessionReady(isReady: Boolean) {
        // Forwards isReady unchanged. A second notification would throw, because a continuation
        // resumes only once.
        continuation.resume(isReady)
    }
}
