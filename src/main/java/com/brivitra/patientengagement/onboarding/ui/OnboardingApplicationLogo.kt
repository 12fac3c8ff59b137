/*
 * Draws the onboarding welcome logo with an accessibility description that names the app.
 * getWelcomeLogoResId uses refApi's branding logo only when refApi is present and applicationApi
 * reports a branded app. If refApi or applicationApi is null, or the app is not branded, takeIf or
 * the safe call yields null. The elvis operator then falls back to the default welcome_screen_logo
 * drawable.
 */
package com.brivitra.patientengagement.onboarding.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.util.getApplicationDisplayName
import com.brivitra.patientengagement.onboarding.R

@Composable
internal fun OnboardingApplicationLogo(
    modifier: Modifier,
) {
    // The content description is a string resource formatted with the application's display name.
    Image(
        painter = painterResource(id = getWelcomeLogoResId()),
        contentDescription = stringResource(
            id = R.string.wp_onboarding_ax_welcome_logo,
            getApplicationDisplayName(),
        ),
        modifier = modifier,
    )
}

// The branded welcome logo is only used by branded apps
@DrawableRes
private fun getWelcomeLogoResId(): Int = refApi
    ?.let { refApi ->
        refApi.brandingWelcomeLogo.takeIf { applicationApi?.isBrandedApp == true }
    } ?: R.drawable.welcome_screen_logo
