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

/**
 * Full-screen onboarding page for printing. Dismissing it by either the confirm button or the
 * workflow's close action removes this fragment from its host.
 */
internal class PrintOnboardingFragment: ComposableHostComponentFragment() {

    companion object {
        @JvmStatic
        fun getInstance(): PrintOnboardingFragment {
            return PrintOnboardingFragment()
        }
    }

    /**
     * The host's close button and top bar are hidden, so the captured workflow view supplies the
     * only way out.
     */
    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    override fun shouldShowTopBar(): Boolean {
        return false
    }

    @Composable
    override fun getTitle(): String {
        // Empty because the top bar that would show it is hidden.
        return ""
    }

    /**
     * True because insetsState is passed to CapturedWorkflowView, which applies the start and end
     * insets itself.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean {
        return true
    }

    @Composable
    override fun ComposableContent(size: Float) {
        // Keyed on Unit, so this runs once when the content enters composition, not on each
        // recomposition. The onboarding is marked seen as soon as it is shown, even if the user
        // never taps confirm.
        LaunchedEffect(Unit) {
            PrintUtil.setPrintOnboardingSeen()
        }
        Box(modifier = Modifier.fillMaxSize()) {
            CapturedWorkflowView(
                pageDetails = CapturedWorkflowDetails(
                    title = "",
                    pageIcon = { modifier ->
                        Icon(
                            drawableRes = PddsDrawable.ic_pdds_print,
                            contentDescription = "",
                            modifier = modifier.size(90.dp),
                            tint = {
                                PddsTheme.colors.textWeak
                            },
                        )
                    },
                    pageStatement = {
                        Text(
                            text = stringResource(R.string.wp_print_onboarding_title_text),
                            style = PddsTheme.typography.titleLarge,
                            textAlign = TextAlign.Center,
                        )
                    },
                    buttons = {
                        BasicButtonView(
                            listOf(
                                ButtonDetail(
                                    label = LocalContext.current.getString(R.string.wp_print_onboarding_confirm_text),
                                    onClick = remember(this@PrintOnboardingFragment) {
                                        {
                                            // The lambda is remembered per fragment instance so
                                            // recomposition reuses it. If componentHost is null,
                                            // the tap does nothing.
                                            componentHost?.closeComponentFragment(id)
                                        }
                                    },
                                    priority = ButtonPriority.PRIMARY,
                                    tone = ButtonTone.POSITIVE,
                                    contentDescription = null,
                                ),
                            )
                        )
                    },
                    null,
                    false,
                    onCloseButtonTapped = remember(this@PrintOnboardingFragment) {
                        {
                            // Does the same as the confirm button, so both exits leave the same
                            // state.
                            componentHost?.closeComponentFragment(id)
                        }
                    },
                ),
                insets = insetsState.value,
                false,
            )
        }
    }
}
