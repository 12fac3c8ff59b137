/*
 * Link text style: regular weight at 16, blue by default. Its color is resolved from up to three
 * sources in priority order: an optional injected color provider, then the organization theme,
 * then the style's own color.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider

class LinkTextStyle(colorProvider: IBrandedColorProvider?) : TextStyle() {

    override fun getThemeStyleName(): String {
        return "FontLink"
    }

    init {
        fontRamp = FontRamp.Link
        fontSize = 16f
        fontWeight = FontWeight.Regular
        fontColor = hexToColor("#246fb5") ?: Color.Black.toArgb()
        overrideTheme = colorProvider
    }

    override fun fontColor(forceUseStyleColor: Boolean): Int {
        // The injected provider wins even when forceUseStyleColor is true. A null color from it
        // falls through to the next source.
        overrideTheme?.let {
            val color = it.getBrandedColor(IPETheme.BrandedColor.LINK_COLOR)
            if (color != null) {
                return color
            }
        }

        if (!forceUseStyleColor) {
            ContextProvider.getThemeForCurrentOrganization()?.let {
                return it.getBrandedColor(
                    applicationApi?.appContext,
                    IPETheme.BrandedColor.LINK_COLOR
                )
            }
        }

        // Reached when the provider gives nothing and either the color is forced or no
        // organization theme exists.
        return super.fontColor(forceUseStyleColor)
    }
}
