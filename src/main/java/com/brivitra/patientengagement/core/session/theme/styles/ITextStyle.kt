package com.brivitra.patientengagement.core.session.theme.styles

/**
 * The font of one [FontRamp] in a theme.
 */
interface ITextStyle {
    /** The name of the style in the theme's style list. */
    fun getThemeStyleName(): String

    fun fontRamp(): FontRamp

    /**
     * @param forceUseStyleColor use the style's own colour even where the organization's branded
     * colour would replace it
     */
    fun fontColor(forceUseStyleColor: Boolean): Int

    /** The size in sp. */
    fun fontSize(): Float

    fun fontWeight(): FontWeight
}
