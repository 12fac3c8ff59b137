/*
 * Shows a full-screen Compose confirmation step of the COVID onboarding flow inside a component
 * host. newInstance stores a PatientContext in the fragment arguments, and the patientContext
 * getter reads it back whenever the UI needs it. ComposableContent builds a captured-workflow
 * screen with an overview card, a paragraph whose inserted titles are styled through
 * getInfoTextSegments, and enable and decline buttons. Enable sends a local broadcast and then
 * closes the fragment. Decline and cancel only close it.
 */
package com.brivitra.patientengagement.infectioncontrol.fragments

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.infectioncontrol.R
import com.brivitra.patientengagement.infectioncontrol.utilities.InfectionControlUtils

/**
 * The screen draws its own title, cancel button and progress dots through CapturedWorkflowView, so
 * the overrides below turn off the host's top bar and close button.
 */
internal class CovidOnboardingConfirmationFragment : ComposableHostComponentFragment() {

    companion object {
        /**
         * The bundle key must match the one read by the patientContext getter. Changing one
         * without the other makes the getter return null.
         */
        fun newInstance(patientContext: PatientContext): CovidOnboardingConfirmationFragment {
            val fragment = CovidOnboardingConfirmationFragment()
            val args = Bundle()
            args.putParcelable("Onboarding_UserContext", patientContext)
            fragment.arguments = args
            return fragment
        }
    }

    override fun shouldShowTopBar(): Boolean = false

    @Composable
    override fun getTitle(): String = ""

    override fun shouldShowCloseButton(): Boolean = false

    /**
     * Returning true leaves the start and end insets to this content, which passes
     * insetsState.value to CapturedWorkflowView as customWindowInsets.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean = true

    /**
     * Reads the arguments again on every access. The result is null when there are no arguments or
     * the key holds nothing readable as a PatientContext.
     */
    private val patientContext: PatientContext?
        get() {
            // On API 33 and later the class-typed getParcelable overload is used. Older versions
            // only have the untyped overload.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(
                    "Onboarding_UserContext",
                    PatientContext::class.java
                )
            } else {
                arguments?.getParcelable("Onboarding_UserContext")
            }
        }

    /**
     * Builds the lost-device paragraph from three values: the unlink phrase and two organization
     * custom strings. If either custom string is null or empty, it returns an empty list and the
     * paragraph gets no segments.
     */
    @Composable
    private fun getInfoTextSegments(): List<MyChartTextSegment> {
        val localContext = LocalContext.current
        val loveDeviceUnlink =
            localContext.getString(R.string.wp_infection_control_prelogin_onboarding_confirmation_lost_device_mobile_unlink)
        // This is a var because preview mode may replace a null value with placeholder text below.
        var covidActivityTitle = ContextProvider.get().context?.organization?.getCustomString(
            LocalContext.current,
            IPEOrganization.OrganizationCustomString.COVID_ACTIVITY_TITLE
        )

        // Placeholder text for previews, where no organization is available
        if (covidActivityTitle == null && LocalInspectionMode.current) {
            covidActivityTitle = "COVID-19"
        }

        // Unlike the lookup above, this call passes the fragment's context rather than
        // LocalContext.current.
        var shareMyRecordTitle = ContextProvider.get().context?.organization?.getCustomString(
            context,
            IPEOrganization.OrganizationCustomString.SHARE_MY_RECORD
        )

        if (shareMyRecordTitle == null && LocalInspectionMode.current) {
            shareMyRecordTitle = "Share My Record"
        }

        // An empty custom string is treated the same as a missing one, so a blank org setting
        // hides the whole paragraph.
        if (covidActivityTitle.isNullOrEmpty() || shareMyRecordTitle.isNullOrEmpty()) {
            return emptyList()
        }

        // Formats the string resource with the three values, then passes those same three values
        // as the substrings to style. The plain Body segment and the bold Body segment serve as
        // the two styles.
        return MyChartTextSegment.styleSubstringInText(
            localContext.getString(
                R.string.wp_infection_control_prelogin_onboarding_confirmation_lost_device_text,
                loveDeviceUnlink, covidActivityTitle, shareMyRecordTitle
            ),
            listOf(loveDeviceUnlink, covidActivityTitle, shareMyRecordTitle),
            MyChartTextSegment("", FontRamp.Body, emptyList()),
            MyChartTextSegment("", FontRamp.Body, listOf(MyChartTextSegmentAttribute.BOLD))
        )
    }

    @Composable
    override fun ComposableContent(topInset: Float) {

        Box(modifier = Modifier
            .fillMaxSize()
        ) {
            // The header title comes from a fixed string resource and does not depend on the
            // organization.
            val headerTitle = LocalContext.current.getString(R.string.wp_infection_control_prelogin_onboarding_title)
            // Progress dots show step 1 of 2. The cancel handler and the decline button both call
            // closeComponentFragment(id) without sending a broadcast.
            CapturedWorkflowView(
                CapturedWorkflowDetails(
                    activityTitle = headerTitle,
                    headerImageContent = null,
                    bodyContent = {
                        Column(
                            modifier = Modifier
                                .verticalScroll(rememberScrollState(), enabled = true)
                                .padding(top = 4.dp, bottom = 16.dp)
                        ) {
                            // Inside a vertically scrolling column, so a long list or paragraph
                            // scrolls rather than being clipped.
                            MyChartCard(modifier = Modifier.fillMaxWidth()) {
                                Column(modifier = Modifier.padding(16.dp)) {
                                    MyChartText(fontRamp = FontRamp.H3, text = R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_title)
                                    MyChartText(
                                        fontRamp = FontRamp.Body,
                                        text = R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_intro_text,
                                        modifier = Modifier.padding(top = 8.dp)
                                    )
                                    // The vaccinations row is always shown. The demographics row
                                    // below is also unconditional.
                                    IconTextRow(R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_vaccs_item, R.drawable.syringe)

                                    // patientContext may be null here and is passed as-is. Whether
                                    // the tests row then appears is decided by
                                    // InfectionControlUtils.
                                    if (InfectionControlUtils.isCovidTestingEnabled(patientContext)) {
                                        IconTextRow(R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_tests_item, R.drawable.status_test_result)
                                    }
                                    IconTextRow(R.string.wp_infection_control_prelogin_onboarding_confirmation_overview_demo_item, R.drawable.person)
                                    // Segments are rebuilt on every recomposition, because
                                    // getInfoTextSegments reads composition locals such as
                                    // LocalContext and LocalInspectionMode.
                                    MyChartText(
                                        segments = getInfoTextSegments(),
                                        modifier = Modifier.padding(top = 20.dp)
                                    )
                                }
                            }
                        }
                    },
                    buttonContent = {
                        val enableButton = LocalContext.current.getString(R.string.wp_infection_control_prelogin_onboarding_confirmation_enable_button)
                        val declineButton = LocalContext.current.getString(R.string.wp_infection_control_prelogin_onboarding_confirmation_decline_button)
                        BasicButtonView(
                            listOf(
                                ButtonDetail(
                                    text = enableButton,
                                    buttonPriority = ButtonPriority.PRIMARY,
                                    buttonTone = ButtonTone.POSITIVE,
                                    action = { onEnableClicked() },
                                    buttonDisabled = null
                                ),
                                ButtonDetail(
                                    text = declineButton,
                                    buttonPriority = ButtonPriority.SECONDARY,
                                    buttonTone = ButtonTone.NEUTRAL,
                                    action = { getComponentHost()?.closeComponentFragment(id) },
                                    buttonDisabled = null
                                )
                            )
                        )
                    },
                    progressDots = ProgressDotDetails(currentStep = 1, totalSteps = 2),
                    showCancelButton = true,
                    onCancelButtonPressed = { getComponentHost()?.closeComponentFragment(id) },
                ), customWindowInsets = insetsState.value
            )
        }
    }

    /**
     * Handles the enable button by broadcasting ENABLE_COVID_19_COMPLETE to local receivers, which
     * are expected to finish enabling. The fragment then closes itself.
     */
    private fun onEnableClicked() {
        // The broadcast is skipped when the fragment has no context, for example once it is
        // detached. Closing still runs either way.
        context?.let {
            BroadcastManager.sendLocalBroadcast(
                it,
                BroadcastManagerConstants.ENABLE_COVID_19_COMPLETE,
            )
        }
        // This runs after the broadcast, so the broadcast is sent while the fragment still has its
        // context.
        getComponentHost()?.closeComponentFragment(id)
    }
}
