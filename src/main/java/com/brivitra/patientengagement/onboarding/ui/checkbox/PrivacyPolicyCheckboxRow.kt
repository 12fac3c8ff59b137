/*
 * Builds the privacy policy consent row by filling the generic welcome checkbox row with a
 * localized label. The label embeds the privacy policy name and the application display name. It
 * is split into styled text segments so the policy name gets the Link font ramp and the rest gets
 * Body. The checkbox reports toggles to the consent callback, and the label text has its own click
 * handler and accessibility description for opening the policy.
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

/**
 * The privacy policy consent checkbox and its label, whose privacy policy name links to the policy.
 *
 * @param checked whether the user has consented to the privacy policy
 * @param setPrivacyPolicyHasUserConsent called when the checkbox is toggled
 * @param onOpenPrivacyPolicy called when the label is clicked
 */
@Composable
fun PrivacyPolicyCheckboxRow(
    checked: Boolean,
    setPrivacyPolicyHasUserConsent: (Boolean) -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
) {
    // This name is both inserted into the label and used as the substring to style, so the two
    // must come from the same string.
    val privacy = stringResource(R.string.wp_onboarding_privacy_name)
    val checkboxLabel = stringResource(
        R.string.wp_privacy_policy_acknowledge_checkbox_label,
        privacy,
        getApplicationDisplayName()
    )
    // Keyed on both strings, so segments are rebuilt only when the resolved text changes.
    val segments = remember(privacy, checkboxLabel) {
        // The segments carry only a font ramp here; their text is empty.
        val nonLinkSegment = MyChartTextSegment("", FontRamp.Body, emptyList())
        MyChartTextSegment.styleSubstringInText(
            checkboxLabel,
            privacy,
            nonLinkSegment,
            MyChartTextSegment("", FontRamp.Link)
        )
    }
    val policyContentDescription = stringResource(
        R.string.wp_onboarding_ax_welcome_view_privacy,
        privacy,
        getApplicationDisplayName()
    )
    // The checkbox is announced with the full label text, while the label below is announced with
    // a separate policy description, so screen readers treat them as two items.
    OnboardingWelcomeCheckboxRow(
        checked = checked,
        onCheckedChange = setPrivacyPolicyHasUserConsent,
        checkboxContentDescription = checkboxLabel,
        checkboxContent = {
            MyChartText(
                segments,
                Modifier
                    .semantics {
                        // This replaces the spoken text of the segments with a description of
                        // opening the policy.
                        contentDescription = policyContentDescription
                        // The Button role combined with clickable on the whole text means any tap
                        // on the label opens the policy rather than toggling the checkbox.
                        role = Role.Button
                    }
                    .clickable(
                        onClick = onOpenPrivacyPolicy
                    )
            )
        },
    )
}
