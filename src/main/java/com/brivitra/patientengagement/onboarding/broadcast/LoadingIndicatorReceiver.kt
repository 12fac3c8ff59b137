package com.brivitra.patientengagement.onboarding.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.compose.runtime.MutableState
import com.brivitra.patientengagement.core.utilities.broadcast.intentFilterOf

/**
 * Turns the loading icon on the onboarding screen on or off.
 *
 * Code that wants to toggle the loading icon broadcasts the toggle action with the
 * loading indicator state extra via [Intent]; this receiver writes that state into [showLoadingIcon].
 */
internal class LoadingIndicatorReceiver(
    private val showLoadingIcon: MutableState<Boolean>
) : BroadcastReceiver() {
    /**
     * Register with this filter. A broadcast with any other action string never reaches this
     * receiver.
     */
    companion object {
        fun createFilter(): IntentFilter {
            return intentFilterOf("com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR")
        }
    }

    /**
     * The state comes from the extra, not from flipping the current value. A null intent or an
     * absent extra hides the icon.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        showLoadingIcon.value = intent?.getBooleanExtra("OnboardingLoadingIndicatorBroadcastReceiver#EXTRA_LOADING_INDICATOR_STATE", false) == true
    }
}
