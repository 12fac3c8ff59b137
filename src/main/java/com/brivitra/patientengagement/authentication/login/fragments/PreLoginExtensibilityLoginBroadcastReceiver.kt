/*
 * Forwards a pre-login result broadcast to the organization card whose org id is in the intent
 * extra. If no card matches, the broadcast is dropped.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class PreLoginExtensibilityLoginBroadcastReceiver(private val fragment: LoginFragment) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val orgId = intent.getStringExtra("OrganizationCardFragment#EXTRA_ORG_ID")
        val ocf = fragment.getOrganizationCardFragment(orgId) ?: return
        ocf.onHandlePreLoginResult(intent)
    }
}
