/*
 * Renders one lazy-list item: invoke forwards to renderStepItem, which reads the step at the index
 * and tells ProgressDot whether it is the org terms step.
 */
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
        scope: LazyItemScope,
        index: Int
    ) {
        renderStepItem(scope, index)
    }

    @Composable
    private fun renderStepItem(
        scope: LazyItemScope,
        index: Int
    ) {
        // The list is untyped, so this cast throws for any item that is not an OnboardingStep.
        val step = progressDotSteps[index] as IOnboardingComponentAPI.OnboardingStep
        ProgressDot(
            step == IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS
        )
    }

}
