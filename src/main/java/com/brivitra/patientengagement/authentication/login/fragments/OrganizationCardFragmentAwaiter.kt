package com.brivitra.patientengagement.authentication.login.fragments

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the org card fragment at [index] is added to the ViewPager2 adapter,
 * or returns null when there is no adapter.
 */
suspend fun LoginFragment.awaitOrganizationCardFragment(
    index: Int
): OrganizationCardFragment? = suspendCoroutine { continuation ->
    orgAdapter?.apply {
        val callback = OrganizationCardFragmentCallback(
            loginFragment = this@awaitOrganizationCardFragment,
            index = index,
            continuation = continuation,
            orgAdapter = this
        )

        // The coroutine stays suspended until a matching org card is added; if none ever is, it
        // never resumes.
        registerFragmentTransactionCallback(callback)
    } ?: continuation.resume(null)
}
