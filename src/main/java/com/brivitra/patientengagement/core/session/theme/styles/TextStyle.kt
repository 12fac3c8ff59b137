package com.brivitra.patientengagement.core.session.theme.styles

import android.graphics.Color

import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider
import com.brivitra.patientengagement.core.session.theme.models.ThemeStyle

import java.io.Serializable

/**
 * Concrete instance of [FontDisplay]
 *
 * The font ramp (text style) defaults to [FontRamp.Body].
 */
open class TextStyle : ITextStyle, Serializable {

    internal var overrideTheme: IBrandedColorProvider? = null
    internal var fontRamp = FontRamp.Body
    internal var fontSize = 17f
    internal var fontWeight = FontWeight.Regular
    internal var fontColor = Color.BLACK

    /**
     * @return Stable name used for theme retrieval
     */
    override fun getThemeStyleName(): String {
        return "FontDisplay"
    }

    /**
     * @see ITextStyle.fontRamp
     */
    override fun fontRamp(): FontRamp {
        return fontRamp
    }

    /**
     * @param forceUseStyleColor: Ignored here; the color defined in the style model is always returned.
     * @see ITextStyle.fontColor
     */
    override fun fontColor(forceUseStyleColor: Boolean): Int {
        return fontColor
    }

    /**
     * @see ITextStyle.fontSize
     */
    override fun fontSize(): Float {
        return fontSize
    }

    /**
     * @see ITextStyle.fontWeight
     */
    override fun fontWeight(): FontWeight {
        return fontWeight
    }

    /**
     * @param style the style object to parse/apply.
     */
    fun applyThemeStyle(style: ThemeStyle?) {
        // A null style leaves every current value untouched.
        style ?: return
        // A FontSize that isn't a number is ignored, keeping the previous size (17 by default).
        style.getAttributeValue("FontSize")?.toFloatOrNull()?.let { fontSize = it }
        // Unlike size and color, an unrecognized FontWeight value resets the weight to Regular
        // instead of keeping the previous one.
        style.getAttributeValue("FontWeight")?.let { value -> fontWeight = FontWeight.entries.find { it.value == value } ?: FontWeight.Regular }
        // When hexToColor yields null, the previous color is kept.
        style.getAttributeValue("FontColor")?.hexToColor()?.let { fontColor = it }
    }
}
