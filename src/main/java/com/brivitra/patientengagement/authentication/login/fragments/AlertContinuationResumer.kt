package com.brivitra.patientengagement.authentication.login.fragments

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Callback that resumes the [continuation] waiting on the organization not found alert.
 */
private class AlertContinuationResumer(private val continuation: Continuation<Unit>): () -> Unit {
    /**
     * Resuming the same continuation twice throws IllegalStateException, so this must run at most
     * once.
     */
    override fun invoke() {
        continuation.resume(Unit)
    }

}
