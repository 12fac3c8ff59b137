package com.brivitra.patientengagement.core.utilities.color

/**
 * The order of the alpha byte in an eight-digit hex colour: Android's "#AARRGGBB" or the web's
 * "#RRGGBBAA". Six-digit colours read the same in both.
 */
enum class HexColorFormat {
    AARRGGBB,
    RRGGBBAA
}
