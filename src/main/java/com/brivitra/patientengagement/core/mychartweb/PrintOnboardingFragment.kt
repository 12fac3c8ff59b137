/*
 * Shows a print onboarding screen inside a component host, with a print icon, a title and a single
 * confirm button. When the content first composes it records that the onboarding was seen, then
 * renders everything through CapturedWorkflowView with the host's top bar and close button turned
 * off. The confirm button and the cancel callback both ask the host to close this fragment, so
 * leaving the screen always goes through the host.
 */
package com.brivitra.patientengagement.core.mychartweb

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.PrintUtil
import com.brivitra.patientengagement.pdds.PddsDrawable
import com.brivitra.patientengagement.pdds.components.Icon
import com.brivitra.patientengagement.pdds.theme.PddsTheme

internal class PrintOnboardingFragment: ComposableHostComponentFragment() {

    companion object {
        @JvmStatic
        fun getInstance(): PrintOnboardingFragment {
            // Returns a new instance on each call; no arguments are set.
            return PrintOnboardingFragment()
        }
    }

    /**
     * The host draws no close button, so the confirm button below is the on-screen way out.
     */
    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    /**
     * The host's top bar is hidden, so the empty title below is not shown in a bar.
     */
    override fun shouldShowTopBar(): Boolean {
        return false
    }

    @Composable
    override fun getTitle(): String {
        return ""
    }

    /**
     * Paired with passing insetsState.value as customWindowInsets below, so the workflow view
     * applies the start and end insets itself.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean {
        return true
    }

    @Composable
    override fun ComposableContent(size: Float) {
        // LaunchedEffect keyed on Unit runs once each time this content enters composition, not on
        // every recomposition, so the seen flag is written once per showing.
        LaunchedEffect(Unit) {
            PrintUtil.setPrintOnboardingSeen()
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // The activity title is empty, and interceptSystemBack = false leaves the system back
            // press to its default handling instead of this view.
            CapturedWorkflowView(
                details = CapturedWorkflowDetails(
                    activityTitle = "",
                    headerImageContent = { _ ->
                        Icon(
                            drawableRes = PddsDrawable.ic_pdds_print,
                            contentDescription = "",
                            modifier = Modifier.size(90.dp),
                            tint = {
                                PddsTheme.colors.textWeak
                            },
                        )
                    },
                    bodyContent = {
                        Text(
                            text = stringResource(R.string.wp_print_onboarding_title_text),
                            style = PddsTheme.typography.titleLarge,
                            textAlign = TextAlign.Center,
                        )
                    },
                    buttonContent = {
                        BasicButtonView(
                            listOf(
                                ButtonDetail(
                                    text = LocalContext.current.getString(R.string.wp_print_onboarding_confirm_text),
                                    action = remember(this@PrintOnboardingFragment) {
                                        {
                                            // remember keyed on the fragment keeps the same lambda
                                            // across recompositions; if getComponentHost() returns
                                            // null, the tap does nothing.
                                            getComponentHost()?.closeComponentFragment(id)
                                        }
                                    },
                                    buttonPriority = ButtonPriority.PRIMARY,
                                    buttonTone = ButtonTone.POSITIVE,
                                    buttonDisabled = null,
                                ),
                            )
                        )
                    },
                    progressDots = null,
                    showCancelButton = false,
                    onCancelButtonPressed = remember(this@PrintOnboardingFragment) {
                        {
                            // The cancel button is hidden by showCancelButton = false, but this
                            // callback still closes the fragment the same way as confirm.
                            getComponentHost()?.closeComponentFragment(id)
                        }
                    },
                ),
                customWindowInsets = insetsState.value,
                interceptSystemBack = false,
            )
        }
    }
}
