/*
 * Builds the consent row for the EULA: a checkbox whose label sentence shows the EULA name in link
 * styling. Toggling the checkbox reports the new state through `setEulaHasUserConsent`, while the
 * label text has its own click handler that calls `onOpenEula`. The checkbox is described to
 * assistive tools by the full sentence, and the label gets its own button description.
 */
package com.brivitra.patientengagement.onboarding.ui.checkbox

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.util.getApplicationDisplayName
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.onboarding.R

@Composable
fun EulaCheckboxRow(
    checked: Boolean,
    setEulaHasUserConsent: (Boolean) -> Unit,
    onOpenEula: () -> Unit
) {
    val eulaName = stringResource(id = R.string.wp_onboarding_eula_name)
    val eulaText = stringResource(
        R.string.wp_onboarding_welcome_eula_checkbox,
        eulaName,
        getApplicationDisplayName()
    )
    // Recomputed only when either string changes; the `eulaName` substring is given the Link font
    // ramp and the rest of `eulaText` the Body ramp.
    val segments = remember(eulaName, eulaText) {
        MyChartTextSegment.styleSubstringInText(
            eulaText,
            substringToStyle = eulaName,
            textStyle = MyChartTextSegment(
                text = "",
                fontRamp = FontRamp.Body,
                emptyList()
            ),
            substringStyle = MyChartTextSegment(
                text = "",
                fontRamp = FontRamp.Link
            )
        )
    }
    // A separate description for the clickable label, distinct from the `eulaText` used for the
    // checkbox itself.
    val accessibilityText = stringResource(
        R.string.wp_onboarding_ax_welcome_view_eula,
        eulaName,
        getApplicationDisplayName()
    )
    OnboardingWelcomeCheckboxRow(
        checked = checked,
        onCheckedChange = setEulaHasUserConsent,
        checkboxContentDescription = eulaText,
        checkboxContent = {
            MyChartText(
                segments = segments,
                modifier = Modifier
                    .semantics {
                        // Replaces the label's spoken text and marks it as a button, so it is
                        // presented as an action apart from the checkbox.
                        contentDescription = accessibilityText
                        role = Role.Button
                    }
                    .clickable(onClick = onOpenEula)
            )
        }
    )
}
