/*
 * H2 text style: regular weight at 22.78, one 1.125 step below H1 (25.63 / 1.125 ≈ 22.78). Its
 * black default is replaced by the organization's header text color unless the caller forces the
 * style color.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme

class H2TextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontH2"
    }

    init {
        fontRamp = FontRamp.H2
        fontSize = 22.78f
        fontWeight = FontWeight.Regular
        this.fontColor = hexToColor("#000000") ?: Color.Black.toArgb()
    }

    /**
     * If forceUseStyleColor is false and a theme exists, the theme's header color wins; otherwise
     * the base class supplies it.
     */
    override fun fontColor(forceUseStyleColor: Boolean): Int {
        if (!forceUseStyleColor) {
            ContextProvider.getThemeForCurrentOrganization()?.let {
                return it.getBrandedColor(
                    applicationApi?.appContext,
                    IPETheme.BrandedColor.HEADER_TEXT_COLOR
                )
            }
        }
        return super.fontColor(forceUseStyleColor)
    }
}
