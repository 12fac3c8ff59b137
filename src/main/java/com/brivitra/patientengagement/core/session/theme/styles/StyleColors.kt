package com.brivitra.patientengagement.core.session.theme.styles

import com.brivitra.patientengagement.core.utilities.color.ColorUtils
import com.brivitra.patientengagement.core.utilities.color.HexColorFormat

/**
 * Theme colours are written the web way, "#RRGGBB" or "#RRGGBBAA"; null when the text is not a
 * colour.
 */
internal fun hexToColor(hex: String): Int? = ColorUtils.hexToColor(hex, HexColorFormat.RRGGBBAA)

@JvmName("hexStringToColor")
internal fun String.hexToColor(): Int? = hexToColor(this)
