/*
 * Builds ready-to-use styles from ThemeSettings. Each method creates fresh default style objects,
 * looks up the matching ThemeStyle by each object's style name, applies it and returns the result,
 * so callers get new instances on every call.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider
import com.brivitra.patientengagement.core.session.theme.models.ThemeSettings

internal object StyleProvider {

    @JvmStatic
    fun getAllTextStyles(
        themeSettings: ThemeSettings,
        colorProvider: IBrandedColorProvider?
    ): List<ITextStyle> {
        // Walks the ramps in declaration order, Display through Link, so the list holds eight
        // styles in that order. The as? cast drops any default that is not a TextStyle.
        return mutableListOf<ITextStyle>().apply {
            FontRamp.entries.forEach { ramp ->
                val style = ramp.getDefaultStyle(colorProvider) as? TextStyle
                style?.let { textStyle ->
                    textStyle.applyThemeStyle(themeSettings.getStyle(textStyle.getThemeStyleName()))
                    add(textStyle)
                }
            }
        }
    }

    @JvmStatic
    fun getCardStyle(themeSettings: ThemeSettings): ICardStyle {
        val cardStyle = RegularCardStyle()
        cardStyle.applyThemeStyle(themeSettings.getStyle(cardStyle.getThemeStyleName()))
        return cardStyle
    }

    @JvmStatic
    fun getInteractiveCardStyle(themeSettings: ThemeSettings): ICardStyle {
        val cardStyle = InteractiveCardStyle()
        cardStyle.applyThemeStyle(themeSettings.getStyle(cardStyle.getThemeStyleName()))
        return cardStyle
    }
}
