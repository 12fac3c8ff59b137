package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Broadcast receiver that finishes off a SAML login performed in an SSO login activity by
 * passing the received intent into the matching organization card fragment.
 */
internal class SamlLoginBroadcastReceiver(private val loginFragment: LoginFragment) :
    BroadcastReceiver() {
    public override fun onReceive(context: Context, intent: Intent) {
        // The org ID extra key must match the key the SSO login activity uses when it sends the
        // broadcast.
        val orgId = intent.getStringExtra("SSOLoginActivity#EXTRA_SSO_LOGIN_ORG_ID")
        // With no org ID or no matching card fragment, the intent is dropped and the SAML login is
        // not completed.
        val orgFragment = loginFragment.getOrganizationCardFragment(orgId) ?: return
        orgFragment.performSAMLLogin(intent)
    }
}
