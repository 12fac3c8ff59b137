/*
 * Display-ramp text style: SemiBold at 25.63, the same size as H1, with black as its own color.
 * When the color is read, the current organization's header text color takes priority over that
 * default unless the caller forces the style's own color.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme

class DisplayTextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontDisplay"
    }

    init {
        fontRamp = FontRamp.Display
        fontSize = 25.63f
        fontWeight = FontWeight.SemiBold
        fontColor = hexToColor("#000000") ?: Color.Black.toArgb()
    }

    override fun fontColor(forceUseStyleColor: Boolean): Int {
        if (!forceUseStyleColor) {
            ContextProvider.getThemeForCurrentOrganization()?.let {
                return it.getBrandedColor(
                    applicationApi?.appContext,
                    IPETheme.BrandedColor.HEADER_TEXT_COLOR
                )
            }
        }
        // Reached when the color is forced or when no organization theme is available.
        return super.fontColor(forceUseStyleColor)
    }
}
