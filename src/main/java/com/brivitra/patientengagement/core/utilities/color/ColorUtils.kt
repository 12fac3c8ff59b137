package com.brivitra.patientengagement.core.utilities.color

import android.content.Context
import android.graphics.Color
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme

internal class ColorUtils {

    companion object {

        @JvmStatic
        fun getAIPoweredColor(context: Context, theme: IPETheme?, color: IPETheme.BrandedColor, contrastingColor: IPETheme.BrandedColor? = null): Int? {
            // must have a set theme
            theme ?: return null

            // Compute the new color by shifting the hue
            val referenceColorValue = theme.getBrandedColor(context, color)
            // A -30 degree hue shift, wrapped into 0..360. For example, hue 20 becomes 350.
            val newColor = ColorUtils.shiftHue(referenceColorValue, degrees = -30f)

            // Optionally compute the new color by making it WCAG compliant
            // Darken the new color until it contrasts enough with the contrast color
            val contrastColor = contrastingColor?.let { theme.getBrandedColor(context, it) }
            // Without a contrasting color, the shifted color is returned without any contrast
            // check.
            return contrastColor?.let { getContrastCompliantColor(context, newColor, contrastColor, forceDarken = true) } ?: newColor
        }

        /**
         * @return A tint of color that is WCAG compliant with contrastingColor.
         */
        @JvmStatic
        fun getContrastCompliantColor(context: Context, color: Int, contrastingColor: Int, forceDarken: Boolean, ratio: Double = WCAG_CONTRAST_RATIO): Int {
            var retColor: Int = color
            val saturationShift: Float
            var lightnessShift: Float
            val limit: Int

            // check if we need to lighten or darken the color
            if (androidx.core.graphics.ColorUtils.calculateLuminance(color) < androidx.core.graphics.ColorUtils.calculateLuminance(contrastingColor) || forceDarken) {
                limit = context.resources.getColor(R.color.wp_Black, null)
                saturationShift = 0.005f
                lightnessShift = -0.01f // darken in small increments
            } else {
                limit = context.resources.getColor(R.color.wp_White, null)
                saturationShift = -0.005f
                lightnessShift = 0.01f // lighten in small increments
            }

            // Steps 0.01 in lightness per pass. It stops once the ratio is met or the color equals
            // the limit.
            while (androidx.core.graphics.ColorUtils.calculateContrast(retColor, contrastingColor) < ratio) {
                if (retColor == limit) break
                retColor = tintColor(retColor, saturationShift, lightnessShift)
            }

            return retColor
        }

        @JvmStatic
        fun hexToColor(color: String, format: HexColorFormat): Int? {
            if (color.isBlank()) return null

            return try {
                when (format) {
                    HexColorFormat.AARRGGBB -> Color.parseColor(color)
                    HexColorFormat.RRGGBBAA -> {
                        color
                            .removePrefix("#")
                            .let { if (it.length == 8) it.substring(6, 8) + it.substring(0, 6) else it }
                            .let { "#$it" }
                            .let { Color.parseColor(it) }
                    }
                }
            } catch (ignored: Exception) {
                // Malformed input makes parseColor throw, which gives null.
                null
            }
        }

        fun shiftHue(color: Int, degrees: Float): Int {
            val hsvValue = FloatArray(3)
            Color.colorToHSV(color, hsvValue)
            hsvValue[0] += degrees
            // Kotlin's % keeps the sign. Hue 10 shifted by -30 gives -20, then 340 below.
            hsvValue[0] %= 360f
            if (hsvValue[0] < 0f) hsvValue[0] += 360f
            return Color.HSVToColor(hsvValue)
        }

        fun tintColor(color: Int, saturationChange: Float, lightnessChange: Float): Int {
            // Convert to HSL color space
            val hsl: FloatArray = floatArrayOf(0.0f, 0.0f, 0.0f)
            androidx.core.graphics.ColorUtils.colorToHSL(color, hsl)

            // Tint the HSL components according to the adjustments
            hsl[1] = (hsl[1] + saturationChange).coerceIn(0f, 1f)
            hsl[2] = (hsl[2] + lightnessChange).coerceIn(0f, 1f)

            // Convert back to RGB color space
            val colorOut = androidx.core.graphics.ColorUtils.HSLToColor(hsl)
            // The HSL round trip loses alpha, so the input's alpha is restored.
            return androidx.core.graphics.ColorUtils.setAlphaComponent(colorOut, Color.alpha(color))
        }

        /**
         * The WCAG AA minimum contrast ratio for normal-size text.
         */
        const val WCAG_CONTRAST_RATIO = 4.5
    }
}
