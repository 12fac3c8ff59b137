/*
 * Sends two onboarding actions, enabling the positive button and toggling the loading indicator,
 * through BroadcastManager.sendLocalBroadcast, each either as a bare action string or as an Intent
 * with a boolean extra.
 */
package com.brivitra.patientengagement.onboarding.util

import android.content.Context
import android.content.Intent

import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager

object OnboardingBroadcasts {

    /**
     * Passes only the action string, so this broadcast carries no extra.
     */
    fun sendEnablePositiveButton(context: Context) {
        BroadcastManager.sendLocalBroadcast(
            context,
            "com.brivitra.patientengagement.onboarding.broadcast.OnboardingEnablePositiveButtonBroadcastReceiver#ACTION_ENABLE_ONBOARDING_POSITIVE_BUTTON"
        )
    }

    fun sendEnablePositiveButtonWithExtra(context: Context) {
        // Uses the same action as sendEnablePositiveButton, so one receiver filter matches both
        // calls; only this variant sets the extra.
        val intent = Intent("com.brivitra.patientengagement.onboarding.broadcast.OnboardingEnablePositiveButtonBroadcastReceiver#ACTION_ENABLE_ONBOARDING_POSITIVE_BUTTON").apply {
            putExtra("OnboardingEnablePositiveButtonBroadcastReceiver#EXTRA_ENABLE_POSITIVE_BUTTON", true)
        }
        BroadcastManager.sendLocalBroadcast(context, intent)
    }

    /**
     * Like sendEnablePositiveButton, sends the action with no state extra.
     */
    fun sendToggleLoadingIndicator(context: Context) {
        BroadcastManager.sendLocalBroadcast(
            context,
            "com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR"
        )
    }

    fun sendToggleLoadingIndicatorWithExtra(context: Context) {
        val intent = Intent("com.brivitra.patientengagement.onboarding.broadcast.OnboardingLoadingIndicatorBroadcastReceiver#ACTION_TOGGLE_ONBOARDING_LOADING_INDICATOR").apply {
            // The state is always true here, so this call never signals false.
            putExtra("OnboardingLoadingIndicatorBroadcastReceiver#EXTRA_LOADING_INDICATOR_STATE", true)
        }
        BroadcastManager.sendLocalBroadcast(context, intent)
    }
}
