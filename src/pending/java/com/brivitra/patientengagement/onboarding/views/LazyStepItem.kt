package com.brivitra.patientengagement.onboarding.views

import androidx.compose.foundation.lazy.c
import androidx.compose.runtime.m
import androidx.compose.runtime.p
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDot
import kotlin.jvm.internal.Lambda

/**
 * Draws one progress dot per onboarding step, highlighting the org terms step.
 */
internal class LazyStepItem(private val progressDotSteps: List<*>) :
    Lambda<Unit>(4), Function4<c, Int, m, Int, Unit> {
    override fun invoke(
        p1: c,
        p2: Int,
        p3: m,
        p4: Int
    ) {
        renderStepItem(p1, p2, p3, p4)
    }

    private fun renderStepItem(
        scope: c,
        index: Int,
        composer: m,
        changed: Int
    ) {
        // When bits 0x6 of changed are unset, R(scope) decides whether 4 or 2 is recorded for the
        // scope.
        var dirty = if (changed and 6 == 0) {
            (if (com.brivitra.patientengagement.onboarding.R(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 0x30 hold the same kind of flag for index, set to 32 or 16 from composer.c(index).
        if (changed and 0x30 == 0) {
            dirty = dirty or if (composer.c(index)) 32 else 16
        }
        // Drawing is skipped only when the masked bits equal 146 and composer.h() is true.
        if (dirty and 0x93 == 146 && composer.h()) {
            composer.I()
        } else {
            if (p.H()) {
                p.Q(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // Every entry must be an OnboardingStep; any other type throws ClassCastException
            // here.
            val step = progressDotSteps[index] as IOnboardingComponentAPI.OnboardingStep
            composer.S(270409990)
            ProgressDot(
                step == IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS, composer, 0
            )
            composer.M()
            if (p.H()) {
                p.P()
            }
        }
    }

}
