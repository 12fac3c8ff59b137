package com.brivitra.patientengagement.onboarding.service

import kotlin.time.Duration
import kotlin.time.Duration.Companion.days

/**
 * How long after a License Agreement update the user is asked to accept it again.
 */
internal object EulaPromptWindow {
    fun duration(): Duration = 30.days
}

/**
 * How long after a Privacy Policy update the user is asked to acknowledge it again.
 */
internal object SubmittedAppPromptWindow {
    fun duration(): Duration = 30.days
}
