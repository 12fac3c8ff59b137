/*
 * Copies a boolean extra from a broadcast into a Compose MutableState that is named for enabling
 * the positive button; createFilter supplies the action to register the receiver with.
 */
package com.brivitra.patientengagement.onboarding.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.MutableState
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf

internal class EnablePositiveButtonReceiver(
    private val enablePositiveButton: MutableState<Boolean>
) : BroadcastReceiver() {
    companion object {
        fun createFilter(): IntentFilter {
            return intentFilterOf("com.brivitra.patientengagement.onboarding.broadcast.OnboardingEnablePositiveButtonBroadcastReceiver#ACTION_ENABLE_ONBOARDING_POSITIVE_BUTTON")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra yields false, so such a broadcast turns the state off.
        this.enablePositiveButton.value =
            (intent?.getBooleanExtra("OnboardingEnablePositiveButtonBroadcastReceiver#EXTRA_ENABLE_POSITIVE_BUTTON", false) == true)
    }
}
