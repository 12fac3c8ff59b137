/*
 * Subtle text style: regular weight at 14.22 in mid grey, one 1.125 step below the 16 body size
 * (16 / 1.125 ≈ 14.22).
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class SubtleTextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontSubtle"
    }

    init {
        fontRamp = FontRamp.Subtle
        fontSize = 14.22f
        fontWeight = FontWeight.Regular
        this.fontColor = hexToColor("#646464") ?: Color.Black.toArgb()
    }
}
