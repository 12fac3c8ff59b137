/*
 * Exposes color helpers as static calls, most of which forward unchanged to ColorUtilLegacy. Only
 * the two resource lookups are implemented here, and both accept a null context.
 */
package com.brivitra.patientengagement.core.utilities.color

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import com.brivitra.patientengagement.core.compat.getColorCompat

/**
 * Delegates to [ColorUtilLegacy].
 */
object ColorUtil {

    /**
     * Argument meanings and ranges are defined by ColorUtilLegacy; this wrapper adds no checks or
     * clamping.
     */
    @JvmStatic
    fun applyTransparency(overlayColor: Int, backgroundColor: Int, transparency: Float): Int =
        ColorUtilLegacy.applyTransparency(overlayColor, backgroundColor, transparency)

    @JvmStatic
    fun argb(alpha: Int, red: Int, green: Int, blue: Int) =
        ColorUtilLegacy.argb(alpha, red, green, blue)

    @JvmStatic
    fun getColorOrBlack(context: Context?, @ColorRes id: Int): Int {
        // Only a null context falls back to Color.BLACK; an unknown id still throws from
        // Context.getColor.
        return context?.getColor(id) ?: Color.BLACK
    }

    @JvmStatic
    fun getColorOrNull(context: Context?, @ColorRes id: Int): Int? {
        // A null context, null resources or any exception from the lookup all give null instead of
        // a color.
        return kotlin.runCatching {
            context?.resources?.getColorCompat(id)
        }.getOrNull()
    }

    @JvmStatic
    fun getContrastingTextColor(context: Context, color: Int) =
        ColorUtilLegacy.getContrastingTextColor(context, color)

    /**
     * Gets a tinted version of [color] using the given [saturation] and [brightness].
     */
    @JvmStatic
    fun getTintedColor(color: Int, saturation: Float, brightness: Float): Int =
        ColorUtilLegacy.getTintedColor(color, saturation, brightness)

    @JvmStatic
    fun isContrastingTextColorDark(context: Context, color: Int) =
        ColorUtilLegacy.isContrastingTextColorDark(context, color)

    @JvmStatic
    fun lighten(color: Int, factor: Float) =
        ColorUtilLegacy.lighten(color, factor)

    @JvmStatic
    fun parseRGBAString(rgbaString: String?): Int? =
        ColorUtilLegacy.parseRGBAString(rgbaString)

    @JvmStatic
    fun saturate(color: Int, factor: Float) =
        ColorUtilLegacy.saturate(color, factor)
}
