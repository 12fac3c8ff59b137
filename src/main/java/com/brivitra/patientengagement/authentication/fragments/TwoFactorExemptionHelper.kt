/*
 * Offers the same exemption-button behaviour to three screen types: a fragment, a dialog and a
 * sheet. Each bind overload shows the button only when bypass is allowed and routes clicks to its
 * own click handler. A click starts a coroutine in a shared main-thread scope, asks
 * TwoFactorHelper to exempt the user, and on success reports completion through the screen's
 * exemptionCallback. Because the scope's SupervisorJob is a child of the process lifecycle job,
 * one failed request does not cancel others.
 */
package com.brivitra.patientengagement.authentication.fragments

import android.content.Context
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.authentication.utilities.TwoFactorHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

internal object TwoFactorExemptionHelper {

    // Main-thread scope tied to the process lifecycle, so exemption requests survive the fragment.
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob(
        ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job))

    fun bindExemptionButton(fragment: TwoFactorExemptionFragment, context: Context) {
        // Only an explicit true shows the button; a null twoFactorInformation or a false flag both
        // give GONE.
        fragment.exemptionButton.visibility =
            if (fragment.twoFactorInformation?.allowBypassExemption == true)
                View.VISIBLE
            else
                View.GONE

        // A view holds one click listener, so binding again replaces the earlier one rather than
        // adding another.
        fragment.exemptionButton.setOnClickListener { onExemptionButtonClicked(fragment, context, it) }
    }

    private fun onExemptionButtonClicked(fragment: TwoFactorExemptionFragment, context: Context, view: View) {
        // Progress is shown before launching so it appears at once, not after the coroutine is
        // dispatched.
        fragment.showExemptionProgress()
        coroutineScope.launch {
            try {
                // With no userContext the coroutine ends without calling exemptUser, yet the
                // finally block still hides the progress.
                val userContext = fragment.userContext ?: return@launch
                val exemptUser = TwoFactorHelper.exemptUser(context, userContext, fragment.exemptionButton)
                if (exemptUser) {
                    // The callback fires only on a true result; a false result leaves the screen
                    // as it was.
                    fragment.exemptionCallback?.onExemptionComplete(true, false)
                }
            } finally {
                // This runs on the main dispatcher even if exemptUser throws, so the progress
                // never stays shown.
                fragment.hideExemptionProgress()
            }
        }
    }

    fun bindExemptionButton(fragment: TwoFactorExemptionDialog, context: Context) {
        fragment.exemptionButton.visibility =
            if (fragment.twoFactorInformation?.allowBypassExemption == true)
                View.VISIBLE
            else
                View.GONE

        fragment.exemptionButton.setOnClickListener { onExemptionButtonClicked(fragment, context, it) }
    }

    private fun onExemptionButtonClicked(fragment: TwoFactorExemptionDialog, context: Context, view: View) {
        // Same flow as the fragment overload: progress is shown here and hidden in the finally
        // block below.
        fragment.showExemptionProgress()
        coroutineScope.launch {
            try {
                val userContext = fragment.userContext ?: return@launch
                val exemptUser = TwoFactorHelper.exemptUser(context, userContext, fragment.exemptionButton)
                if (exemptUser) {
                    fragment.exemptionCallback?.onExemptionComplete(true, false)
                }
            } finally {
                fragment.hideExemptionProgress()
            }
        }
    }

    fun bindExemptionButton(fragment: TwoFactorExemptionSheet, context: Context) {
        fragment.exemptionButton.visibility =
            if (fragment.twoFactorInformation?.allowBypassExemption == true)
                View.VISIBLE
            else
                View.GONE

        fragment.exemptionButton.setOnClickListener { onExemptionButtonClicked(fragment, context, it) }
    }

    private fun onExemptionButtonClicked(fragment: TwoFactorExemptionSheet, context: Context, view: View) {
        coroutineScope.launch {
            // A null userContext ends the request quietly without contacting TwoFactorHelper.
            val userContext = fragment.userContext ?: return@launch
            val exemptUser = TwoFactorHelper.exemptUser(context, userContext, fragment.exemptionButton)
            if (exemptUser) {
                fragment.exemptionCallback?.onExemptionComplete(true, false)
            }
        }
    }
}
