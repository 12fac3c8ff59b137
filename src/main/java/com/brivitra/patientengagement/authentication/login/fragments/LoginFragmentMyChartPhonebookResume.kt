package com.brivitra.patientengagement.authentication.login.fragments

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes a continuation suspended while the phonebook loading failed alert is shown, as in
 * [loadMyChartCentralPhonebookIfNeeded] and [loadOrganizations].
 *
 * @param continuation The suspended continuation to resume.
 *
 * @internal
 *
 */
internal class LoginFragmentMyChartPhonebookResume constructor(private val continuation: Continuation<Unit>): () -> Unit {
    override fun invoke() {
        // Resuming a continuation twice throws IllegalStateException, so the alert callback must
        // run this once.
        continuation.resume(Unit)
    }
}
