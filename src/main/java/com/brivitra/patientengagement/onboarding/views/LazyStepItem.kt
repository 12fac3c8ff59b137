package com.brivitra.patientengagement.onboarding.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDot

/**
 * Draws one progress dot per onboarding step, highlighting the org terms step.
 */
internal class LazyStepItem(private val progressDotSteps: List<*>) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        p2: Int
    ) {
        renderStepItem(p1, p2)
    }

    @Composable
    private fun renderStepItem(
        scope: LazyItemScope,
        index: Int
    ) {
        // Every entry must be an OnboardingStep; any other type throws ClassCastException
        // here.
        val step = progressDotSteps[index] as IOnboardingComponentAPI.OnboardingStep
        ProgressDot(
            step == IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS
        )
    }

}
