/*
 * Runs after a matching card fragment's addition has been posted, handing that fragment to the
 * waiting coroutine and then detaching the watcher that created it.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ResumeOnPostCallback(
    private val continuation: Continuation<OrganizationCardFragment?>,
    private val fragment: Fragment,
    private val orgAdapter: OrgViewPagerAdapter,
    private val callback: OrganizationCardFragmentCallback
) : FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
    override fun onPost() {
        // The cast holds because the watcher only creates this listener for organization card
        // fragments.
        continuation.resume(fragment as OrganizationCardFragment)
        // Unregister so this callback isn't invoked again for later fragment transactions.
        orgAdapter.unregisterFragmentTransactionCallback(callback)
    }
}
