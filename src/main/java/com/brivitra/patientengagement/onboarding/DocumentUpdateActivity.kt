/*
 * Shows the onboarding welcome flow as a document-update workflow for the EULA, the privacy policy
 * or both, as chosen by a mode carried in the launching intent. Launcher.createIntent stores the
 * mode under the "mode" extra, and onCreate reads it back through the mode property. Each selected
 * document becomes a DocumentModel that pairs its URI with a callback into its prompt gate, and an
 * unselected document is passed as null. When the nav host reports completion, the activity sets
 * RESULT_OK and finishes.
 */
package com.brivitra.patientengagement.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.onboarding.repository.EulaRepository
import com.brivitra.patientengagement.onboarding.repository.PrivacyPolicyRepository
import com.brivitra.patientengagement.onboarding.service.EulaPromptGate
import com.brivitra.patientengagement.onboarding.service.SubmittedAppPromptGate
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeNavHost
import com.brivitra.patientengagement.onboarding.ui.OnboardingWelcomeViewModel

class DocumentUpdateActivity : CoreActivity() {
    /**
     * Both sets both flags, so isEula and isPrivacyPolicy are true together only for Both.
     */
    enum class DocumentUpdateMode {
        Eula,
        PrivacyPolicy,
        Both;

        val isEula: Boolean
            get() = (this == Eula) || (this == Both)

        val isPrivacyPolicy: Boolean
            get() = (this == PrivacyPolicy) || (this == Both)
    }

    companion object Launcher {
        fun createIntent(context: Context, mode: DocumentUpdateMode): Intent {
            val intent = Intent(context, DocumentUpdateActivity::class.java)
            // Enum values are Serializable, and the key must match the "mode" key read by the mode
            // property.
            return intent.putExtra("mode", mode)
        }
    }

    /**
     * The getter reads the intent again on each access, so it reflects the intent the activity
     * currently holds.
     */
    private val mode: DocumentUpdateMode? get() = intent.getSerializableExtraCompat("mode", DocumentUpdateMode::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing mode finishes the activity and returns before setContent, so no UI is built.
        val mode = this.mode ?: run { finish(); return }

        setContent {
            val eulaModel = if (mode.isEula) {
                val uri = EulaRepository.getEulaUri()
                // remember keeps the same callback instance across recompositions instead of
                // creating a new lambda each time.
                val updateEula = remember { { EulaPromptGate.recordEulaPrompt() } }
                OnboardingWelcomeViewModel.DocumentModel(uri, updateEula)
            } else null

            val privacyModel = if (mode.isPrivacyPolicy) {
                val uri = PrivacyPolicyRepository.buildPrivacyPolicyUri()
                val updatePrivacy = remember { { SubmittedAppPromptGate.recordPromptAndReset() } }
                OnboardingWelcomeViewModel.DocumentModel(uri, updatePrivacy)
            } else null

            val workflow = OnboardingWelcomeViewModel.Workflow.DocumentUpdate(eulaModel, privacyModel)
            // Keyed on the activity instance, so the completion callback is rebuilt only if that
            // instance changes.
            val onFinish = remember(this@DocumentUpdateActivity) {
                {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            OnboardingWelcomeNavHost(workflow, onWorkflowComplete = onFinish)
        }
    }
}
