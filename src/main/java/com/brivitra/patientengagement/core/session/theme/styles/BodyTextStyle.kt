/*
 * Body text style: regular weight at 16 on the Body ramp, in dark grey.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class BodyTextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontBody"
    }

    init {
        fontRamp = FontRamp.Body
        fontSize = 16f
        fontWeight = FontWeight.Regular
        // Falls back to opaque black if hexToColor yields null.
        this.fontColor = hexToColor("#363636") ?: Color.Black.toArgb()
    }
}
