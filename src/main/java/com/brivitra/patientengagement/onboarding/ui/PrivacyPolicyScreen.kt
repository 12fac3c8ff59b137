/*
 * Serializable singleton key for the privacy policy screen route.
 */
package com.brivitra.patientengagement.onboarding.ui

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeRoute.PrivacyPolicyScreen")
internal data object PrivacyPolicyScreen {
    /**
     * toString gives the plain object name rather than the longer serial name.
     */
    override fun toString(): String {
        return "PrivacyPolicyScreen"
    }
}
