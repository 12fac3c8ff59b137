/*
 * Watches fragments added by the organization pager adapter for the card of the favorite
 * organization at a given index; only that card gets a listener that resumes the waiting coroutine
 * after the addition.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brivitra.patientengagement.authentication.login.utilities.OrgViewPagerAdapter
import kotlin.coroutines.Continuation

class OrganizationCardFragmentCallback(
    private val loginFragment: LoginFragment,
    private val index: Int,
    private val continuation: Continuation<OrganizationCardFragment?>,
    private val orgAdapter: OrgViewPagerAdapter
) : FragmentStateAdapter.FragmentTransactionCallback() {
    override fun onFragmentPreAdded(fragment: Fragment): FragmentStateAdapter.FragmentTransactionCallback.OnPostEventListener {
        if (fragment !is OrganizationCardFragment) return super.onFragmentPreAdded(fragment)
        // The favorite list is read at each added card, so index must stay within its bounds while
        // the callback is registered.
        if (fragment.orgId != loginFragment.favoriteOrgs[index].orgId) {
            // This org card fragment isn't the one we're waiting on. Wait for the next fragment transaction.
            return super.onFragmentPreAdded(fragment)
        }

        return ResumeOnPostCallback(continuation, fragment, orgAdapter, this)
    }
}
