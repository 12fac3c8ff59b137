package com.brivitra.patientengagement.core.onboarding

/**
 * Told when an onboarding screen is dismissed.
 */
interface IOnboardingListener {
    /**
     * @param onboardingActionCompleted whether the user did what the onboarding offered
     */
    fun onboardingDismissed(onboardingActionCompleted: Boolean)
}
