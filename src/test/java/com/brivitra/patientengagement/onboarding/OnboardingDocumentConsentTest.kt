/*
 * Drives OnboardingWelcomeViewModel directly with FirstTimeOnboarding and DocumentUpdate
 * workflows. Each test switches consent on or off through the model's per-document states and then
 * reads whether the complete button is enabled. The UI state is read only after the main looper
 * has been idled, so every read goes through completeEnabled. A null document gives a null state,
 * and that document does not hold completion back.
 */
package com.brivitra.patientengagement.onboarding

import android.net.Uri
import android.os.Looper
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeViewModel
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeViewModel.DocumentModel
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeViewModel.Workflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The consent rules of the onboarding welcome workflow: the workflow can be completed only once
 * every document it shows has been consented to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class OnboardingDocumentConsentTest {

    /**
     * Each document gets a parsed URI and an empty callback; the content is never loaded in these
     * tests.
     */
    private fun document(name: String) = DocumentModel(Uri.parse("https://documents.example/$name"), {})

    /**
     * Idles the main looper first, so uiState reflects the consent changes made since the last
     * read.
     */
    private fun completeEnabled(model: OnboardingWelcomeViewModel): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return model.uiState.value.isWorkflowCompleteButtonEnabled
    }

    @Test
    fun firstTimeOnboarding_needsConsentToEveryDocumentShown() {
        // The EULA is passed first and the privacy policy second, which matches the eulaState and
        // privacyPolicyState the test toggles.
        val model = OnboardingWelcomeViewModel(Workflow.FirstTimeOnboarding(document("eula"), document("privacy")))
        assertFalse(model.uiState.value.isDocumentUpdate)
        assertFalse(completeEnabled(model))

        model.privacyPolicyState!!.setHasUserConsent(true)
        // Consent to the privacy policy alone does not enable completion.
        assertFalse("the EULA is still unconsented", completeEnabled(model))

        model.eulaState!!.setHasUserConsent(true)
        assertTrue(completeEnabled(model))

        // Withdrawing one consent disables completion again.
        model.eulaState!!.setHasUserConsent(false)
        // Completion is tied to the current consents, not only to whether each was ever given.
        assertFalse(completeEnabled(model))
    }

    @Test
    fun missingDocumentsCountAsConsented() {
        // With no EULA, eulaState is null and completion waits only on the privacy policy.
        val privacyOnly = OnboardingWelcomeViewModel(Workflow.FirstTimeOnboarding(null, document("privacy")))
        assertEquals(null, privacyOnly.eulaState)
        assertFalse(completeEnabled(privacyOnly))
        privacyOnly.privacyPolicyState!!.setHasUserConsent(true)
        assertTrue(completeEnabled(privacyOnly))

        // A DocumentUpdate workflow sets isDocumentUpdate and, with only a EULA, needs just that
        // one consent.
        val eulaUpdateOnly = OnboardingWelcomeViewModel(Workflow.DocumentUpdate(document("eula"), null))
        assertTrue(eulaUpdateOnly.uiState.value.isDocumentUpdate)
        assertFalse(completeEnabled(eulaUpdateOnly))
        eulaUpdateOnly.eulaState!!.setHasUserConsent(true)
        assertTrue(completeEnabled(eulaUpdateOnly))

        // An update with neither document has nothing to consent to.
        assertTrue(completeEnabled(OnboardingWelcomeViewModel(Workflow.DocumentUpdate(null, null))))
    }
}
