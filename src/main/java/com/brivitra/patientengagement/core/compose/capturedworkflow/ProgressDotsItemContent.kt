package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Item content for the progress dots list: the dot at the current step is shown as selected
internal fun progressDotsItemContent(
    progressDots: ProgressDotDetails
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    ProgressDot(progressDots.currentStep == index)
}
