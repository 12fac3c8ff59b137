package com.brivitra.patientengagement.infectioncontrol.fragments

import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicHeaderImageView
import com.brivitra.patientengagement.infectioncontrol.R

/**
 * The header picture of the COVID status onboarding page: quick access to the status from the
 * login screen. It is drawn the same way in portrait and landscape.
 */
val CovidOnboardingStatusContentFactory: @Composable (Boolean) -> Unit = { _ ->
    BasicHeaderImageView(R.drawable.onboarding_covid_quick_access)
}
