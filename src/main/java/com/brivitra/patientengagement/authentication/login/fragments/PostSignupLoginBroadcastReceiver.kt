/*
 * Routes a post-signup login broadcast to the organization card for the org id in the intent. If
 * that card exists, it logs in at once. If not, the org is added to favorites and resolved to an
 * index among favorite and phonebook orgs. The card is then awaited asynchronously and given the
 * same intent.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.utilities.OrgResolutionUtil
import kotlinx.coroutines.launch

internal class PostSignupLoginBroadcastReceiver(private val fragment: LoginFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val authOrgId =
            intent.getStringExtra("IAuthenticationComponentAPI#EXTRA_POST_SIGNUP_AUTH_ORG_ID")
        val ocf = fragment.getOrganizationCardFragment(authOrgId)
        if (ocf == null && !authOrgId.isNullOrEmpty()) {
            // The org has no card yet: favorite it, then wait for its card to be created
            fragment.addOrgToFavorites(authOrgId)
            // Resolution matches entries by orgId. A null result means no login is attempted.
            OrgResolutionUtil.resolveOrg(
                authOrgId, fragment.favoriteOrgs,
                fragment.phonebookOrgs, true,
                { orgInfo -> orgInfo.orgId }
            )?.also { orgData ->
                fragment.lifecycleScope.launch {
                    // Looked up asynchronously by index because the card for a newly added
                    // favorite may not exist yet. A null card drops the login.
                    val newOcf = fragment.getOrganizationCardFragmentAsync(orgData.index)
                    newOcf?.performPostSignupLogin(intent)
                }
            }
        } else {
            // Also reached with a null or empty id and no card, in which case nothing is called.
            ocf?.performPostSignupLogin(intent)
        }
    }
}
