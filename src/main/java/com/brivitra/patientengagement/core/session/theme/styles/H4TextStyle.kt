/*
 * H4 text style: SemiBold at 18 (16 × 1.125) in dark grey, the one heading that does not default
 * to black. That default still yields to the organization's header text color unless the style
 * color is forced.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme

class H4TextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontH4"
    }

    init {
        fontRamp = FontRamp.H4
        fontSize = 18f
        fontWeight = FontWeight.SemiBold
        this.fontColor = hexToColor("#363636") ?: Color.Black.toArgb()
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
