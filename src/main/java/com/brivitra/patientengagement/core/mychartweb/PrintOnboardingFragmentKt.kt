/*
 * Compose preview that renders the print onboarding fragment's content in the IDE.
 */
@file:JvmName("PrintOnboardingFragmentKt")

package com.brivitra.patientengagement.core.mychartweb

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun PrintOnboardingViewPreview() {
    PrintOnboardingFragment().FragmentContent()
}
