package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.m
import androidx.compose.runtime.p

// Root content of the Compose view set up in onCreate
internal class TermsContent(private val view: OrgTermsConditionsView) :
    Function2<m, Int, Unit> {
    override fun invoke(p1: m, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(composer: m, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and composer.h() is true; otherwise
        // the whole screen is built through showComposeView.
        if (changed and 3 == 2 && composer.h()) {
            composer.I()
        } else {
            if (p.H()) {
                p.Q(
                    830551659,
                    changed,
                    -1,
                    "com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView.onCreate.<anonymous>.<anonymous> (OrgTermsConditionsView.kt:194)"
                )
            }
            OrgTermsConditionsView.showComposeView(view, composer, 0)
            if (p.H()) {
                p.P()
            }
        }
    }
}
