/*
 * Lets a coroutine suspended on an organization update resume when that update arrives.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin
import com.brivitra.patientengagement.authentication.login.utilities.IOrganizationUpdateListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once, on the first organization update.
 */
class PhonebookUpdateListener(
    private val isResumed: AtomicBoolean,
    private val continuation: Continuation<Unit>
) : IOrganizationUpdateListener {
    override fun onOrgUpdated(updatedOrg: OrganizationLogin) {
        // compareAndSet lets only the first caller flip the shared flag, so a second resume, which
        // a continuation rejects, never happens even across threads.
        if (isResumed.compareAndSet(false, true)) {
            continuation.resume(Unit)
        }
    }
}
