/*
 * Builds the first screen of a two-step COVID status onboarding shown before sign-in, and decides
 * whether that screen may be created at all. The factory asks the infection control component
 * whether the patient may see this content, and returns no fragment when the component is missing
 * or access is not allowed. When it is allowed, the patient context goes into the fragment
 * arguments, and the screen reads it back to pick its description and to start the next step. Next
 * opens the confirmation fragment as a new workflow and closes this one. Back and the cancel
 * button only close it.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments

import android.os.Bundle

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.component.NavigationType
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.infectioncontrol.R
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidOnboardingStatusContentFactory
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidOnboardingConfirmationFragment
import com.brivitra.patientengagement.infectioncontrol.utilities.InfectionControlUtils

class CovidOnboardingStatusPreviewFragment : ComposableHostComponentFragment() {
    companion object Factory {
        @JvmStatic
        fun create(patientContext: PatientContext): CovidOnboardingStatusPreviewFragment? {
            // The component lookup can return null, for example when no infection control
            // component is registered; the factory then returns null instead of a fragment.
            val icApi = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.InfectionControl,
                IInfectionControlComponentAPI::class.java
            ) ?: return null

            val result = icApi.hasAccessForPreloginCovidStatus(patientContext)
            // Any result other than ACCESS_ALLOWED also yields null, so every caller of create
            // must handle a missing fragment.
            if (result != ComponentAccessResult.ACCESS_ALLOWED) return null

            return CovidOnboardingStatusPreviewFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in getPatientContext, or the screen sees no
                    // patient context.
                    putParcelable("Onboarding_UserContext", patientContext)
                }
            }
        }
    }

    override fun shouldShowTopBar(): Boolean {
        // Top bar is disabled in onboarding.
        return false
    }

    override fun shouldShowCloseButton(): Boolean {
        // Top bar is disabled for onboarding, we don't need close button.
        return false
    }

    @Composable
    override fun ComposableContent(innerPadding: Float) {
        Box(modifier = Modifier.fillMaxSize()) {
            val context = LocalContext.current
            val title =
                context.getString(R.string.wp_infection_control_prelogin_onboarding_title)
            // Kept as a composable lambda, so the description is looked up from the arguments when
            // the body is composed, not when the fragment is built.
            val header = @Composable {
                BasicBodyView(
                    title = LocalContext.current.getString(R.string.wp_infection_control_prelogin_onboarding_header),
                    content = getOnboardingDescription()
                )
            }

            val footer = @Composable {
                val primaryButtonDetail =
                    ButtonDetail(
                        text = LocalContext.current.getString(R.string.wp_core_onboarding_next),
                        action = {
                            val userContext = getPatientContext()
                            if (null != userContext) {
                                // The confirmation step receives the same patient context that
                                // create stored in the arguments.
                                val confirmationFragment = CovidOnboardingConfirmationFragment.newInstance(
                                    userContext
                                )
                                // NavigationType.NEW_WORKFLOW starts the confirmation as a
                                // workflow of its own, and the next line then closes this preview
                                // by its own id.
                                getComponentHost()?.launchComponentFragment(
                                    confirmationFragment, NavigationType.NEW_WORKFLOW
                                )
                                // Closing happens after the launch, so this fragment and its host
                                // are still in place when the confirmation is launched.
                                getComponentHost()?.closeComponentFragment(id)
                            } else {
                                // Without a patient context there is nothing to review, so onboarding just closes.
                                getComponentHost()?.closeComponentFragment(id)
                            }
                        },
                        buttonPriority = ButtonPriority.PRIMARY,
                        buttonTone = ButtonTone.POSITIVE,
                        buttonDisabled = null
                    )
                // Back, the cancel button and the no-context branch of Next all end the same way:
                // they close this fragment and open nothing.
                val secondaryButtonDetail =
                    ButtonDetail(
                        text = LocalContext.current.getString(R.string.wp_core_onboarding_back),
                        action = { getComponentHost()?.closeComponentFragment(id) },
                        buttonPriority = ButtonPriority.SECONDARY,
                        buttonTone = ButtonTone.NEUTRAL,
                        buttonDisabled = null
                    )
                val buttons = listOf(primaryButtonDetail, secondaryButtonDetail)
                BasicButtonView(buttons = buttons)
            }
            // Step index 0 out of 2 dots marks this screen as the first step, ahead of the
            // confirmation.
            val progressDetails = ProgressDotDetails(currentStep = 0, 2)
            // The window insets come from the host's insetsState; start and end insets are applied
            // by the content, as composableContentWillHandleStartAndEndInsets declares.
            CapturedWorkflowView(
                details = CapturedWorkflowDetails(
                    activityTitle = title,
                    headerImageContent = CovidOnboardingStatusContentFactory,
                    bodyContent = header,
                    buttonContent = footer,
                    progressDots = progressDetails,
                    showCancelButton = true,
                    onCancelButtonPressed = {
                        getComponentHost()?.closeComponentFragment(id)
                    },
                ),
                customWindowInsets = insetsState.value
            )
        }
    }

    /**
     * Returns null when the fragment has no arguments, as it would if built without create.
     * Without this check, requireArguments would throw.
     */
    private fun getPatientContext(): PatientContext? {
        if (null == arguments) {
            return null
        }
        return requireArguments().getParcelableCompat(
            "Onboarding_UserContext",
            PatientContext::class.java
        )
    }

    /**
     * The context may be null here. The choice of text is left to
     * InfectionControlUtils.shouldShowTestResults, which picks between the full description and
     * the one without test results.
     */
    private fun getOnboardingDescription(): String {
        val userContext = getPatientContext()
        return if (InfectionControlUtils.shouldShowTestResults(userContext)) {
            getString(R.string.wp_infection_control_prelogin_onboarding_description)
        } else {
            getString(R.string.wp_infection_control_prelogin_onboarding_description_no_test_results)
        }
    }

    override fun composableContentWillHandleStartAndEndInsets(): Boolean {
        // The content applies the start and end insets itself
        return true
    }

    @Composable
    override fun getTitle(): String {
        // The top bar is disabled, so the title is left blank
        return ""
    }
}
