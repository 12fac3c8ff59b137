/*
 * Decides whether the EULA consent prompt is due from stored update and consent instants plus a
 * window length, and records the consent instant that later checks compare against.
 */
package com.brivitra.patientengagement.onboarding.service

import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.onboarding.repository.EulaRepository
import java.time.Clock
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime

internal object EulaPromptGate {

    fun isEulaCheckboxHidden(): Boolean {
        return refApi?.shouldHideEulaCheckbox == true
    }

    suspend fun isEulaPromptDue(): Boolean {
        if (isEulaCheckboxHidden()) return false   // checkbox hidden — no prompt
        val lastUpdate = EulaRepository.getLastEulaUpdateInstant()
            ?: return false   // no recorded update — nothing to re-prompt for
        val lastConsent = EulaRepository.lastEulaConsentInstant
            ?: return true   // update exists, no consent recorded — prompt
        // Converts the Kotlin Duration to a java.time Duration so it can be added to the update
        // instant.
        val windowDuration = EulaPromptWindow.duration().toComponents { seconds, nanoseconds ->
            Duration.ofSeconds(seconds, nanoseconds.toLong())
        }
        val promptWindowEnd = lastUpdate.plus(windowDuration)
        val currentTime = ZonedDateTime.now(Clock.systemUTC())
        // Consent must predate the update and the window must have elapsed: an update at 10:00
        // with a 2-hour window prompts only after 12:00.
        return lastConsent < lastUpdate && currentTime > promptWindowEnd
    }

    fun recordEulaPrompt() {
        EulaRepository.lastEulaConsentInstant = ZonedDateTime.now(ZoneOffset.UTC)
    }
}
