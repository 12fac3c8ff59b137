/*
 * Handles a pager page change on the fragment's lifecycle scope: it first clears or warns about
 * leaving a locked organization, then refreshes the page UI, then marks each visible organization
 * card selected or not by whether its orgId matches the organization at the new index.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun LoginFragment.handlePageChanged(index: Int) {
    lifecycleScope.launch {
        lockedOrgState?.let { lockedState ->
            if (shouldEnforceLockedOrgData(lockedState.org, index)) {
                if (lockedState.fromLocalAuth) {
                    clearLockedOrgState()
                } else {
                    lockedOrgState?.hasShownWarning = true
                    showOrgSwitchWarningAlert(lockedState.org) {
                        scrollToPage(lockedState.position, true)
                    }
                }
            }
        }

        updateUIForPage(index)

        if (visibleFragments.size <= 1) {
            // With only one visible fragment, wait briefly before updating the cards.
            delay(100)
        }
        val org = orgAdapter?.getOrgAtPosition(index);
        visibleFragments.forEach { fragment ->
            if (fragment is OrganizationCardFragment) {
                // With no adapter, org is null, so a card counts as selected only if its own orgId
                // is also null.
                fragment.setIsSelectedOrganizationCard(org?.orgId == fragment.orgId)
            }
        }
    }
}
