/*
 * H1 text style: regular weight at 25.63, which is 16 scaled by 1.125 four times (16, 18, 20.25,
 * 22.78, 25.63). Its black default yields to the organization's header text color unless the
 * caller forces the style color.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme

class H1TextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontH1"
    }

    init {
        fontRamp = FontRamp.H1
        fontSize = 25.63f
        fontWeight = FontWeight.Regular
        this.fontColor = hexToColor("#000000") ?: Color.Black.toArgb()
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
        // Reached when forced or when getThemeForCurrentOrganization returns null.
        return super.fontColor(forceUseStyleColor)
    }
}
