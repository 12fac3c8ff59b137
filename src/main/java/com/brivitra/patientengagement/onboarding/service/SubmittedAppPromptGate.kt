package com.brivitra.patientengagement.onboarding.service

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.onboarding.repository.PrivacyPolicyRepository
import java.time.Clock
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

internal object SubmittedAppPromptGate {

    /**
     * Either the elapsed window after an update or a newer ref policy update is enough to show the
     * prompt.
     */
    suspend fun shouldShowPrompt(): Boolean =
        isPromptWindowOpen() || isSubmittedAppPromptDue()

    fun recordPromptAndReset() {
        // Consent is stored first. The ref update instant is then recorded only for submitted
        // apps, and later checks compare against it.
        PrivacyPolicyRepository.lastPrivacyPolicyConsentInstant = ZonedDateTime.now(ZoneOffset.UTC)
        resetStoredPromptTime()
    }

    // Checks if the updated timestamp of the privacy policy is later than the last time the user
    // consented AND if the allowed prompt window after that update has passed.
    private suspend fun isPromptWindowOpen(): Boolean {
        val lastUpdate = PrivacyPolicyRepository.getLastPrivacyPolicyUpdateInstant() ?: return false
        // An update with no recorded consent makes the prompt due at once, without waiting for the
        // window.
        val lastConsent = PrivacyPolicyRepository.lastPrivacyPolicyConsentInstant ?: return true
        val promptWindowEnd = lastUpdate.plus(SubmittedAppPromptWindow.duration().toComponents { seconds, nanoseconds ->
            Duration.ofSeconds(seconds, nanoseconds.toLong())
        })
        val currentTime: ZonedDateTime = ZonedDateTime.now(Clock.systemUTC())
        return lastConsent < lastUpdate
                && currentTime > promptWindowEnd
    }

    // For Epic-submitted apps, checks if the ref privacy policy has an update after the
    // previously recorded update.
    private fun isSubmittedAppPromptDue(): Boolean {
        if (applicationApi?.isEpicSubmittedApp != true) return false
        // Without a ref update instant there is nothing to compare, so no prompt.
        val lastRefUpdate = PrivacyPolicyRepository.getLastPrivacyPolicyUpdateInstantFromRef() ?: return false
        val lastPolicyUpdate = PrivacyPolicyRepository.lastRecordedPrivacyPolicyUpdateInstantEpicSubmitted
            ?: return true
        // Equal instants mean this ref update was already recorded.
        return lastPolicyUpdate < lastRefUpdate
    }

    private fun resetStoredPromptTime() {
        if (applicationApi?.isEpicSubmittedApp != true) return
        val lastRefUpdate = PrivacyPolicyRepository.getLastPrivacyPolicyUpdateInstantFromRef() ?: return
        PrivacyPolicyRepository.lastRecordedPrivacyPolicyUpdateInstantEpicSubmitted = lastRefUpdate
    }
}
