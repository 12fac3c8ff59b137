/*
 * Exposes two composable lambdas that callers invoke inside a composition to draw the print
 * onboarding screen's content.
 */
package com.brivitra.patientengagement.core.mychartweb

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicHeaderImageView

// Header image and body text shown on the print onboarding screen
object PrintOnboardingComposableSingletons {
  /**
   * The Boolean argument is ignored, so the header image is the same for either value.
   */
  internal val printOnboardingHeader: @Composable (Boolean) -> Unit = { _: Boolean ->
    BasicHeaderImageView(R.drawable.wp_print_onboarding_image_android)
  }

  /**
   * Reads the Context from the composition to resolve strings, and fills the description with the
   * print menu option's label.
   */
  internal val printOnboardingBody: @Composable () -> Unit = {
    val context = LocalContext.current
    BasicBodyView(
        context.getString(R.string.wp_print_onboarding_title),
        context.getString(R.string.wp_print_onboarding_description,
            context.getString(R.string.wp_menu_print_option)))
  }
}
