/*
 * H3 text style: regular weight at 20.25, which is 18 × 1.125. Like the other headings, its black
 * default gives way to the organization's header text color unless the style color is forced.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme

class H3TextStyle : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontH3"
    }

    init {
        fontRamp = FontRamp.H3
        fontSize = 20.25f
        fontWeight = FontWeight.Regular
        this.fontColor = hexToColor("#000000") ?: Color.Black.toArgb()
    }

    /**
     * The application context passed along may be null, since applicationApi is nullable.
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
        // Reached when forced or when no organization theme exists.
        return super.fontColor(forceUseStyleColor)
    }
}
