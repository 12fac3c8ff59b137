/*
 * Wraps the Material 3 Icon so design-system icons take a drawable resource id, loaded as a
 * painter, and a composable tint lambda.
 */
package com.brivitra.patientengagement.pdds.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Shows a design-system drawable, tinted with the colour the tint lambda gives.
 */
@Composable
fun Icon(
    @DrawableRes drawableRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: @Composable () -> Color,
) {
    // The tint lambda runs during this composition, so it may read composable theme values such as
    // PddsTheme.colors.
    androidx.compose.material3.Icon(
        painter = painterResource(drawableRes),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint(),
    )
}
