/*
 * Rasterises SVG symbols by id through SVGFile.getBitmapForKey and checks the pixels and the error
 * list of each response. Each helper call wraps the given symbols in an svg root and picks one
 * symbol by its id. Native graphics mode makes Robolectric draw real pixels, so the tests sample
 * points well inside or well outside each expected shape, converting units at 25.6 pixels each.
 * Errors from parsing and from drawing arrive in one list in document order, and input that is not
 * well-formed XML gives no bitmap at all.
 */
package com.brivitra.patientengagement.svgrasterizer

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * SVG text in, bitmap pixels and error list out, through SVGFile and SVGRasterizer. Symbols use a
 * 10x10 viewBox, so one unit is 25.6 pixels on the 256x256 bitmap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SVGRasterizerTest {

    /**
     * The root declares the SVG namespace; key selects the symbol whose id matches.
     */
    private fun rasterize(symbols: String, key: String) =
        SVGFile("""<svg xmlns="http://www.w3.org/2000/svg">$symbols</svg>""").getBitmapForKey(key)

    /**
     * An alpha of zero means nothing was drawn at that pixel.
     */
    private fun Bitmap.isClear(x: Int, y: Int) = Color.alpha(getPixel(x, y)) == 0

    @Test
    fun rectIsScaledFromTheViewBoxOntoTheBitmap() {
        // The rect covers units 0 to 5 across, which is 0 to 128 pixels, over the full height.
        val response = rasterize(
            """<symbol id="half" viewBox="0 0 10 10"><rect x="0" y="0" width="5" height="10" fill="#f00"/></symbol>""",
            "half"
        )

        assertEquals(emptyList<String>(), response.errors)
        val bitmap = response.bitmap!!
        // The bitmap is 256x256 whatever the viewBox is.
        assertEquals(256, bitmap.width)
        assertEquals(256, bitmap.height)
        // (64, 128) lies inside the left half and is red; (192, 128) lies in the right half and
        // stays clear.
        assertEquals(Color.RED, bitmap.getPixel(64, 128))
        assertTrue(bitmap.isClear(192, 128))
    }

    @Test
    fun groupAttributesPathCommandsAndCirclesAreDrawn() {
        // The path fills units y 0 to 2 (0 to 51.2 pixels) in the group's blue. The circle's
        // centre (5, 7) is translated by (0, 1) to (5, 8), which is pixel (128, 204.8), and its
        // radius of 2 units is 51.2 pixels.
        val response = rasterize(
            """<symbol id="shapes" viewBox="0 0 10 10">
                 <g fill="#0000ff"><path d="M0 0 H10 V2 H0 Z"/></g>
                 <circle cx="5" cy="7" r="2" fill="#0f0" transform="translate(0 1)"/>
               </symbol>""",
            "shapes"
        )

        assertEquals(emptyList<String>(), response.errors)
        val bitmap = response.bitmap!!
        // The path fills y 0..2 with the colour inherited from the group.
        assertEquals(Color.BLUE, bitmap.getPixel(128, 25))
        // The circle is moved down one unit, to a centre of (5, 8).
        assertEquals(Color.GREEN, bitmap.getPixel(128, 205))
        // y 110 is about 4.3 units, between the band and the circle's top at 6 units; x 20 is
        // about 0.8 units, more than 2 units left of the circle's centre.
        assertTrue(bitmap.isClear(128, 110))
        assertTrue(bitmap.isClear(20, 205))
    }

    @Test
    fun commaSeparatedValuesNamedColoursAndTrailingSpacesAreRead() {
        // The polygon with comma-separated points fills the top-left quarter in named blue. The
        // 5x2.5 rect is scaled to 5x5 and then moved to x 5, giving the top-right quarter. The
        // rect rotated 180 degrees about (5, 5) maps units 0 to 5 onto 5 to 10 on both axes,
        // giving the bottom-right quarter. The path ending in a trailing space fills the
        // bottom-left quarter.
        val response = rasterize(
            """<symbol id="quarters" viewBox="0 0 10 10">
                 <polygon points="0,0 5,0 5,5 0,5" fill="blue"/>
                 <rect width="5" height="2.5" fill="#f00" transform="translate(5,0) scale(1,2)"/>
                 <rect width="5" height="5" fill="#0f0" transform="rotate(180, 5, 5)"/>
                 <path d="M0 5 H5 V10 H0 Z " fill="#ff0"/>
               </symbol>""",
            "quarters"
        )

        val bitmap = response.bitmap!!
        // Each shape fills its own quarter.
        assertEquals(
            listOf(Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW),
            listOf(bitmap.getPixel(64, 64), bitmap.getPixel(192, 64), bitmap.getPixel(192, 192), bitmap.getPixel(64, 192))
        )
        // None of the comma, named-colour or trailing-space forms produces an error.
        assertEquals(emptyList<String>(), response.errors)
    }

    @Test
    fun clipPathFromDefsLimitsTheDrawnArea() {
        // The clipPath is defined inside defs and referenced through url(#left), so the full 10x10
        // red rect shows only in the left half.
        val response = rasterize(
            """<symbol id="clipped" viewBox="0 0 10 10">
                 <defs><clipPath id="left"><rect x="0" y="0" width="5" height="10"/></clipPath></defs>
                 <rect width="10" height="10" fill="#ff0000" clip-path="url(#left)"/>
               </symbol>""",
            "clipped"
        )

        assertEquals(emptyList<String>(), response.errors)
        val bitmap = response.bitmap!!
        assertEquals(Color.RED, bitmap.getPixel(64, 128))
        assertTrue(bitmap.isClear(192, 128))
    }

    @Test
    fun aSymbolInsideDefsEndsThereAndTheRestOfTheSymbolIsDrawn() {
        // The nested symbol inside defs gives a single unknown-component error, yet the clipPath
        // that follows it is still defined and applied, as the left-half pixels show.
        val response = rasterize(
            """<symbol id="outer" viewBox="0 0 10 10">
                 <defs>
                   <symbol id="dot"><circle cx="1" cy="1" r="1"/></symbol>
                   <clipPath id="left"><rect x="0" y="0" width="5" height="10"/></clipPath>
                 </defs>
                 <rect width="10" height="10" fill="#ff0000" clip-path="url(#left)"/>
               </symbol>""",
            "outer"
        )

        assertEquals(listOf("Encountered unknown SVG component: symbol"), response.errors)
        val bitmap = response.bitmap!!
        assertEquals(Color.RED, bitmap.getPixel(64, 128))
        assertTrue(bitmap.isClear(192, 128))
    }

    @Test
    fun parseAndDrawErrorsAreReportedTogether() {
        // Four faults in document order: an unknown element, a circle without cy, a fill that is
        // not a colour, and the unknown path command X.
        val response = rasterize(
            """<symbol id="bad" viewBox="0 0 10 10">
                 <blink/>
                 <circle cx="5" r="2"/>
                 <rect width="10" height="10" fill="notacolor"/>
                 <path d="M0 0 L10 10 X"/>
               </symbol>""",
            "bad"
        )

        assertEquals(4, response.errors.size)
        assertEquals("Encountered unknown SVG component: blink", response.errors[0])
        assertEquals("Encountered invalid parameters for circle", response.errors[1])
        // Only the start of the colour message is fixed, so the check uses a prefix and prints the
        // whole message if it fails.
        assertTrue(response.errors[2], response.errors[2].startsWith("Invalid Color"))
        assertEquals("Encountered unknown path command: X", response.errors[3])
        // The rect with the bad colour is not drawn.
        assertTrue(response.bitmap!!.isClear(200, 20))
    }

    @Test
    fun malformedSvgGivesNoBitmapAndAnError() {
        // The rect is not self-closed, so the XML is not well-formed and no definition for the key
        // can be found.
        val file = SVGFile("""<svg><symbol id="broken" viewBox="0 0 10 10"><rect width="10" height="10"></symbol></svg>""")

        val response = file.getBitmapForKey("broken")

        // The response has no bitmap and exactly one error.
        assertNull(response.bitmap)
        assertEquals(listOf("No SVG Definition found for key"), response.errors)
    }
}
