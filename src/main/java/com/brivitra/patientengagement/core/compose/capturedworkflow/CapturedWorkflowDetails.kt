/*
 * Bundles what one captured-workflow screen shows: a title, composable slots for the header image,
 * body and buttons, optional progress dots, and optional cancel, back and system-back handlers.
 * Cancel and back buttons default to hidden, and body and button padding default to on.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.runtime.Composable

data class CapturedWorkflowDetails(
    val activityTitle: String,
    val headerImageContent: (@Composable (Boolean) -> Unit)?,
    val bodyContent: @Composable () -> Unit,
    val buttonContent: @Composable () -> Unit,
    val progressDots: ProgressDotDetails?,
    val showCancelButton: Boolean = false,
    val onCancelButtonPressed: (() -> Unit)? = null,
    val showBackButton: Boolean = false,
    val onBackButtonPressed: (() -> Unit)? = null,
    val onSystemBackButtonPressed: (() -> Unit)? = null,
    val applyBodyPadding: Boolean = true,
    val applyButtonPadding: Boolean = true
)
