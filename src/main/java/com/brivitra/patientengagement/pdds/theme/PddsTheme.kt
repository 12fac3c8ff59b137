package com.brivitra.patientengagement.pdds.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Design-system colours and text styles, read from the surrounding Material theme.
 */
object PddsTheme {
    val colors: PddsColors
        @Composable
        @ReadOnlyComposable
        get() = PddsColors(textWeak = MaterialTheme.colorScheme.onSurfaceVariant)

    val typography: PddsTypography
        @Composable
        @ReadOnlyComposable
        get() = PddsTypography(titleLarge = MaterialTheme.typography.titleLarge)
}

/**
 * textWeak is the colour for secondary text and icons.
 */
class PddsColors(val textWeak: Color)

class PddsTypography(val titleLarge: TextStyle)
