package com.brivitra.patientengagement.core.session.theme.styles

import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider

/**
 * attrValue is the lookup key for getFontRamp, so values must stay unique: the first match wins.
 */
enum class FontRamp(val attrValue: Int) {
    Display(0),
    H1(1),
    H2(2),
    H3(3),
    H4(4),
    Body(5),
    Subtle(6),
    Link(7);

    // Link styles take the color provider; the other ramps ignore it
    fun getDefaultStyle(themeColorProvider: IBrandedColorProvider?): ITextStyle {
        return when (this) {
            Display -> DisplayTextStyle()
            H1 -> H1TextStyle()
            H2 -> H2TextStyle()
            H3 -> H3TextStyle()
            H4 -> H4TextStyle()
            Body -> BodyTextStyle()
            Subtle -> SubtleTextStyle()
            Link -> LinkTextStyle(themeColorProvider)
        }
    }

    companion object {
        // Falls back to Body when no ramp has the given attribute value
        fun getFontRamp(attrValue: Int): FontRamp {
            return entries.firstOrNull { it.attrValue == attrValue } ?: Body
        }
    }
}
