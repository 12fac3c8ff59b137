package com.brivitra.patientengagement.onboarding.views

import androidx.compose.runtime.Composable

// Root content of the Compose view set up in onCreate
internal class TermsContent(private val view: OrgTermsConditionsView) {
    @Composable
    operator fun invoke() {
        renderContent()
    }

    @Composable
    private fun renderContent() {
        // The whole screen is built through the view's compose view.
        view.OrgTermsConditionsComposeView()
    }
}
