package com.brivitra.patientengagement.core.session.theme.styles

/**
 * How cards are drawn in a theme. Sizes are in dp, colours are ARGB.
 */
interface ICardStyle {
    /** The name of the style in the theme's style list. */
    fun getThemeStyleName(): String

    fun borderColor(): Int?

    fun borderWidth(): Float

    fun cornerRadius(): Float

    fun dropShadow(): Int?

    fun elevation(): Float

    fun fillColor(): Int
}
