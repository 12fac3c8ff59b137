package com.brivitra.patientengagement.core.utilities.color

import android.graphics.Color
import com.brivitra.patientengagement.core.utilities.GsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Colour parsing and conversion: web (RRGGBBAA) and Android (AARRGGBB) hex, rgba() strings,
 * blending, and the hue shift used for derived colours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ColorParsingTest {

    @Test
    fun hexToColor_readsAlphaLastForWebColorsAndFirstForAndroidColors() {
        assertEquals(0x80112233.toInt(), ColorUtils.hexToColor("#11223380", HexColorFormat.RRGGBBAA))
        assertEquals(0x11223380, ColorUtils.hexToColor("#11223380", HexColorFormat.AARRGGBB))
        // Six digits mean the same in both formats, and are opaque.
        assertEquals(0xFF112233.toInt(), ColorUtils.hexToColor("#112233", HexColorFormat.RRGGBBAA))
        assertEquals(0xFF112233.toInt(), ColorUtils.hexToColor("#112233", HexColorFormat.AARRGGBB))
    }

    @Test
    fun hexToColor_givesNullForBlankOrMalformedText() {
        assertNull(ColorUtils.hexToColor("  ", HexColorFormat.RRGGBBAA))
        assertNull(ColorUtils.hexToColor("#12345", HexColorFormat.AARRGGBB))
        assertNull(ColorUtils.hexToColor("blue-ish", HexColorFormat.RRGGBBAA))
    }

    @Test
    fun parseRGBAString_scalesAlphaAndRejectsOutOfRangeOrMalformedValues() {
        assertEquals(0x7F80FFFF, ColorUtil.parseRGBAString("rgba(128, 255, 255, 0.5)"))
        assertEquals(0xFF000000.toInt(), ColorUtil.parseRGBAString("rgba(0,0,0,1)"))
        assertNull(ColorUtil.parseRGBAString("rgba(256,0,0,1)"))
        assertNull(ColorUtil.parseRGBAString("rgb(1,2,3)"))
        assertNull(ColorUtil.parseRGBAString("rgba(1,2,3)"))
        assertNull(ColorUtil.parseRGBAString(null))
    }

    @Test
    fun serverColorJson_parsesHexWithOrWithoutAlphaAndTreatsBlankAsZero() {
        assertEquals(0xFF336699.toInt(), GsonUtil.ColorJsonAdapter.parseColorForUnitTest("#336699"))
        assertEquals(0x80336699.toInt(), GsonUtil.ColorJsonAdapter.parseColorForUnitTest("#80336699"))
        assertEquals(0, GsonUtil.ColorJsonAdapter.parseColorForUnitTest(""))
    }

    @Test
    fun colorConversions_blendShiftAndTint() {
        // A quarter of a white foreground over black gives a quarter-bright grey.
        val blended = ColorUtil.applyTransparency(Color.WHITE, Color.BLACK, 0.25f)
        assertEquals(63.75, Color.red(blended).toDouble(), 1.0)
        // Pure red (hue 0) shifted by -30 degrees wraps to hue 330.
        val hsv = FloatArray(3)
        Color.colorToHSV(ColorUtils.shiftHue(Color.RED, -30f), hsv)
        assertEquals(330f, hsv[0], 0.5f)
        // Lightening keeps the alpha of the input even though HSL drops it.
        val tinted = ColorUtils.tintColor(0x80FF0000.toInt(), 0f, 0.2f)
        assertEquals(0x80, Color.alpha(tinted))
    }
}
