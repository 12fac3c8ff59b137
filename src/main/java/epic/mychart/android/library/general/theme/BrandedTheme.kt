package epic.mychart.android.library.general.theme

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * A theme that an organization brands: besides the branded colors, each person of the account
 * gets a color of the brand's palette by their color index.
 */
interface BrandedTheme : IPETheme {
    /** @return The primary (text and header) color of the person with this color index. */
    fun getPrimaryColor(context: Context, colorIndex: Int): Int

    /** @return The accent color of the person with this color index. */
    fun getAccentColor(context: Context, colorIndex: Int): Int

    /** @return Where the brand's images and icons come from, or null when it has none. */
    fun getBrandedAssetsProvider(): Any?

    companion object {
        /**
         * Turns an accent color into the matching primary color: the same hue, darkened so text
         * in it stays readable on a light background.
         */
        @JvmStatic
        fun toPrimaryColor(accentColor: Int): Int =
            ColorUtils.blendARGB(accentColor, Color.BLACK, 0.3f)
    }
}
