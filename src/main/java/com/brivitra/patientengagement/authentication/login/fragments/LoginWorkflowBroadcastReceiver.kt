/*
 * On any broadcast, takes the static pendingLoginWorkflowData and runs executeLoginWorkflow with
 * it in the fragment's lifecycle scope. With nothing pending, the broadcast does nothing.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LoginWorkflowBroadcastReceiver(private val fragment: LoginFragment) :
    BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        LoginFragment.pendingLoginWorkflowData?.also {
            // Cleared before launching, so a later broadcast or OnResumeJob cannot run the same
            // workflow again.
            LoginFragment.pendingLoginWorkflowData = null
            fragment.lifecycleScope.launch {
                fragment.executeLoginWorkflow(it)
            }
        }
    }
}
