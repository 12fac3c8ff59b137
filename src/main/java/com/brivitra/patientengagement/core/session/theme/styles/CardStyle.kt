/*
 * Holds a card's look. Defaults are set at construction, applyThemeStyle overwrites them from a
 * ThemeStyle's string attributes, and the ICardStyle getters return the result, deriving border
 * width and elevation when read. Subclasses change only the style name used for lookup.
 */
package com.brivitra.patientengagement.core.session.theme.styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.brivitra.patientengagement.core.session.theme.models.ThemeStyle
import java.io.Serializable

open class CardStyle : ICardStyle, Serializable {
    private var borderRadius = 8f
    private var fillColor: Int
    private var borderColor: Int? = null
    private var borderWidth: Float? = null
    private var dropShadowColor: Int?

    init {
        fillColor = "#ffffff".hexToColor() ?: Color.White.toArgb()
        dropShadowColor = "#000000".hexToColor() ?: Color.Black.toArgb()
    }

    override fun getThemeStyleName(): String {
        return "CardView"
    }

    /**
     * A null style keeps all defaults. Radius, fill and width keep their prior value when an
     * attribute is missing or unparsable. Border color and shadow are reassigned on every call, so
     * a style without DropShadowColor clears the shadow and elevation() then returns 0.
     */
    fun applyThemeStyle(themeStyle: ThemeStyle?) {
        if (themeStyle == null) {
            return
        }
        themeStyle.getAttributeValue("BorderRadius")?.toFloatOrNull()?.let {
            borderRadius = it
        }
        themeStyle.getAttributeValue("FillColor")?.hexToColor()?.let {
            fillColor = it
        }
        themeStyle.getAttributeValue("BorderWidth")?.toFloatOrNull()?.let {
            borderWidth = it
        }
        borderColor = themeStyle.getAttributeValue("BorderColor")?.hexToColor()
        // Any alpha is replaced by 1, so a half-transparent red comes back as opaque red.
        dropShadowColor = themeStyle.getAttributeValue("DropShadowColor")?.hexToColor()?.let {
            // Set alpha to 1
            val color = Color(it)
            Color(color.red, color.green, color.blue, 1f).toArgb()
        }
    }

    override fun borderColor(): Int? {
        return borderColor
    }

    override fun borderWidth(): Float {
        return borderWidth ?: 1f
    }

    override fun cornerRadius(): Float {
        return borderRadius
    }

    override fun dropShadow(): Int? {
        return dropShadowColor
    }

    override fun elevation(): Float {
        return if (dropShadowColor == null) 0f else 2f
    }

    override fun fillColor(): Int {
        return fillColor
    }
}
