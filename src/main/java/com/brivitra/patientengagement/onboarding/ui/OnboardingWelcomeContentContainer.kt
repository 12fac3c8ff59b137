package com.brivitra.patientengagement.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Container composable for onboarding welcome screen content.
 * Provides a card-like container with background, padding, and vertical scrolling capability.
 * The contents within the container are centered horizontally.
 *
 * @param modifier Modifier to be applied to the container
 * @param content The composable content to display within the container
 */
@Composable
internal fun OnboardingWelcomeContentContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The scroll position is remembered only while this container stays in composition.
    val scrollState = rememberScrollState()

    // Background comes before padding so it covers the padded area. Padding comes before
    // verticalScroll so it stays fixed while the content scrolls.
    Column(
        modifier = modifier
            .background(
                color = Color.White.copy(alpha = 0.75f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content()
    }
}
