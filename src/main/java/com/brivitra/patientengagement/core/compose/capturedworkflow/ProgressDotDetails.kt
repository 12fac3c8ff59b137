package com.brivitra.patientengagement.core.compose.capturedworkflow

/**
 * The current step and the total number of steps shown by the progress dots.
 */
data class ProgressDotDetails(
    val currentStep: Int,
    val totalSteps: Int
)
