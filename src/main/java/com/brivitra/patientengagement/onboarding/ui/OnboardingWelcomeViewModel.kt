package com.brivitra.patientengagement.onboarding.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.brivitra.patientengagement.core.component.util.applicationApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel responsible for directly managing [OnboardingWelcomeUiState].
 */
class OnboardingWelcomeViewModel(workflow: Workflow) : ViewModel() {
    private val _uiState = MutableStateFlow(
        OnboardingWelcomeUiState(
            isDocumentUpdate = workflow is Workflow.DocumentUpdate,
            backgroundDisplayMode = when {
                // A null application API is treated the same as a non-branded app, so the
                // background is animated.
                applicationApi?.isBrandedApp == true -> BackgroundDisplayMode.Static
                else -> BackgroundDisplayMode.Animated
            },
        ),
    )

    /**
     * [StateFlow] supplying the state consumed by the UI itself.
     */
    val uiState: StateFlow<OnboardingWelcomeUiState> = _uiState.asStateFlow()

    /**
     * A null model gives a null state, and no collector is started for that document.
     */
    val eulaState: DocumentState? = workflow.eulaModel?.let { eulaModel -> DocumentState(eulaModel) }
    val privacyPolicyState: DocumentState? = workflow.privacyPolicyModel?.let { privacyPolicyModel -> DocumentState(privacyPolicyModel) }

    /**
     * This block must stay below the declarations of _uiState, eulaState and privacyPolicyState.
     * Property initializers and init blocks run in source order, and refreshUiState reads all
     * three.
     */
    init {
        refreshUiState()
        viewModelScope.launch {
            // A StateFlow hands its current value to a new collector at once, so this runs
            // refreshUiState right after construction as well as on every later consent change. A
            // null eulaState skips the collect, and the coroutine simply ends.
            eulaState?.state?.collect {
                refreshUiState()
            }
        }
        viewModelScope.launch {
            privacyPolicyState?.state?.collect {
                refreshUiState()
            }
        }
    }

    /**
     * Sealed type representing the supplied [Workflow].
     */
    sealed interface Workflow {
        /**
         * Metadata related to the EULA document associated with the current user onboarding flow.
         */
        val eulaModel: DocumentModel?

        /**
         * Metadata related to the Privacy Policy document associated with the current user
         * onboarding flow.
         */
        val privacyPolicyModel: DocumentModel?

        /**
         * Describes the [Workflow] for first-time onboarding -- a privacy policy document _must_ be
         * supplied while an EULA document is optional.
         */
        data class FirstTimeOnboarding(
            override val eulaModel: DocumentModel?,
            override val privacyPolicyModel: DocumentModel,
        ) : Workflow

        /**
         * Describes the [Workflow] for document update processing. Neither the EULA nor the privacy
         * policy models are guaranteed to be present.
         */
        data class DocumentUpdate(
            override val eulaModel: DocumentModel?,
            override val privacyPolicyModel: DocumentModel?,
        ) : Workflow
    }

    /**
     * Metadata for some document required for the onboarding flow.
     */
    data class DocumentModel(
        /**
         * [Uri] associated with the content to show the user.
         */
        val uri: Uri,
        /**
         * Callback to invoke when the user consents to the respective document.
         */
        val updateLastConsentInstant: () -> Unit,
    )

    /**
     * Determines how the background of the onboarding welcome screen is displayed.
     */
    enum class BackgroundDisplayMode {
        /**
         * Show a static background.
         */
        Static,

        /**
         * Show an animated background.
         */
        Animated,
    }

    /**
     * State consumed by the onboarding welcome UI.
     */
    data class OnboardingWelcomeUiState(
        val isDocumentUpdate: Boolean,
        val backgroundDisplayMode: BackgroundDisplayMode,
        val isWorkflowCompleteButtonEnabled: Boolean = false,
    )

    /**
     * Holds the mutable consent state of a single document.
     */
    class DocumentState(
        uri: Uri,
        updateLastConsentInstant: () -> Unit,
    ) {
        constructor(documentModel: DocumentModel): this(
            uri = documentModel.uri,
            updateLastConsentInstant = documentModel.updateLastConsentInstant,
        )

        val uri = uri
        val updateLastConsentInstant = updateLastConsentInstant

        private val mutableState = MutableStateFlow(DocumentUiState())

        /**
         * [StateFlow] supplying the consent state of this document.
         */
        val state: StateFlow<DocumentUiState> = mutableState.asStateFlow()

        /**
         * Sets whether or not the user has consented to this document. Observers will be notified
         * of a state change only when the argument to [value] represents such a change.
         */
        fun setHasUserConsent(value: Boolean) {
            // DocumentUiState is a data class, so an equal copy is conflated by the StateFlow and
            // nothing is emitted.
            mutableState.update { previousState ->
                previousState.copy(hasUserConsent = value)
            }
        }

        /**
         * Immutable snapshot of a document's consent state.
         */
        data class DocumentUiState(
            val hasUserConsent: Boolean = false,
        )
    }

    private fun refreshUiState() {
        // Both documents are read through state.value, so a change in either one recomputes the
        // flag from the current consent of both. A missing document counts as consented. For
        // example, with no EULA and privacy consent true, the button is enabled.
        _uiState.update { previousState ->
            previousState.copy(
                isWorkflowCompleteButtonEnabled = (eulaState == null || eulaState.state.value.hasUserConsent) &&
                    (privacyPolicyState == null || privacyPolicyState.state.value.hasUserConsent),
            )
        }
    }

    companion object {
        /**
         * [CreationExtras.Key] for [Workflow].
         */
        private val WORKFLOW_KEY = object : CreationExtras.Key<Workflow> {}

        /**
         * Creates the [CreationExtras] supplying [workflow] to [FACTORY].
         */
        fun createCreationExtras(workflow: Workflow): CreationExtras = MutableCreationExtras().apply {
            set(WORKFLOW_KEY, workflow)
        }

        /**
         * [ViewModelProvider.Factory] for getting [OnboardingWelcomeViewModel].
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                // This throws IllegalArgumentException when the extras were not built by
                // createCreationExtras.
                OnboardingWelcomeViewModel(
                    workflow = requireNotNull(this[WORKFLOW_KEY]) {
                        "Workflow is required"
                    },
                )
            }
        }
    }
}
