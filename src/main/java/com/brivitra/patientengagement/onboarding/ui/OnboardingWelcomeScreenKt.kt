/*
 * Lays out the onboarding welcome screen as a full-size background with a centered column on top,
 * holding a logo, the caller's content and an access button. It measures the available box and
 * treats it as wide when it is wider than tall, then picks spacing and height caps from that
 * choice. System back presses are swallowed while the screen is shown, and the button passes
 * `enabled` through and calls `onWorkflowComplete` on click.
 */
package com.brivitra.patientengagement.onboarding.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.compose.util.getApplicationDisplayName
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.onboarding.R

private val DefaultPadding = 16.dp

private val SmallSpacing = 8.dp

private val MediumSpacing = 24.dp

private val LargeSpacing = 32.dp

private val IconSpacing = 8.dp

private val MaxContentWidth = 416.dp

/**
 * Same width as MaxContentWidth, so the button lines up with the content container above it.
 */
private val MaxDialogWidth = 416.dp

@Composable
fun OnboardingWelcomeScreen(
    backgroundDisplayMode: OnboardingWelcomeViewModel.BackgroundDisplayMode,
    enabled: Boolean,
    onWorkflowComplete: () -> Unit,
    content: @Composable () -> Unit,
) {
    // The handler is always on, so the system back action never leaves this screen.
    val isSystemBackEnabled = true
    BackHandler(enabled = isSystemBackEnabled) {
        // Back presses are consumed without any action
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val localBoxWithConstraintsScope = this
        // Wide means wider than tall, e.g. 800x400 dp is wide and 400x800 dp is not; keyed on both
        // sizes so a rotation recomputes it.
        val isWideFormFactor = remember(
            localBoxWithConstraintsScope.maxWidth,
            localBoxWithConstraintsScope.maxHeight
        ) {
            localBoxWithConstraintsScope.maxWidth > localBoxWithConstraintsScope.maxHeight
        }
        // Wide layouts have less height, so items sit 8dp apart instead of 16dp.
        val itemSpacing = remember(isWideFormFactor) {
            if (isWideFormFactor) SmallSpacing else DefaultPadding
        }
        val welcomeLogoStartingPadding = remember(isWideFormFactor) {
            if (isWideFormFactor) IconSpacing else LargeSpacing
        }
        // Logo height cap as a share of box height, e.g. 0.22 x 400dp = 88dp when wide, 0.176 x
        // 800dp = 140.8dp otherwise.
        val headerMaxHeight = remember(isWideFormFactor) {
            localBoxWithConstraintsScope.maxHeight * (if (isWideFormFactor) 0.22f else 0.176f)
        }
        // Content is capped at 45% of the height when wide and 50% otherwise, e.g. 400dp in an
        // 800dp-tall narrow box.
        val contentMaxHeight = remember(isWideFormFactor) {
            localBoxWithConstraintsScope.maxHeight * (if (isWideFormFactor) 0.45f else 0.5f)
        }
        // Drawn before the column, so the column paints over it.
        OnboardingWelcomeBackground(
            backgroundDisplayMode = backgroundDisplayMode,
        )
        // Edge-to-edge padding keeps the column clear of the system bars before the 24dp side
        // margin is added.
        Column(
            modifier = with(SystemBarsUtils) { Modifier.addEdgeToEdgePadding() }
                .padding(horizontal = MediumSpacing)
                .fillMaxSize(1f),
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This gap and the column's item spacing both come before the logo, e.g. 32dp + 16dp
            // on a narrow screen.
            Spacer(
                modifier = Modifier.height(welcomeLogoStartingPadding)
            )
            OnboardingApplicationLogo(
                modifier = Modifier.heightIn(0.dp, headerMaxHeight)
            )
            OnboardingWelcomeContentContainer(
                modifier = Modifier
                    .width(MaxContentWidth)
                    .heightIn(0.dp, contentMaxHeight),
                content = content
            )
            // The label fills the app's display name into the access string.
            CoreButton(
                onClick = onWorkflowComplete,
                modifier = Modifier
                    .width(MaxDialogWidth)
                    .align(Alignment.CenterHorizontally),
                buttonType = CoreButton.ButtonType.STANDARD,
                enabled = enabled,
                text = stringResource(
                    R.string.wp_onboarding_access_button,
                    getApplicationDisplayName()
                ),
                priority = ButtonPriority.PRIMARY,
                tone = ButtonTone.POSITIVE
            )
        }
    }
}
