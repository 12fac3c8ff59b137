/*
 * Maps each branded color to an ARGB int for the login screens. The phonebook-entry constructor
 * copies the default theme, then overrides the header, tint, bar and neutral button colors with
 * login colors. The other constructor copies a given theme, or the default one. getBrandedColor
 * reads the map, then the default theme, then falls back to white.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.IPETheme.BrandedColor
import com.brivitra.patientengagement.core.utilities.color.ColorUtil
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * LoginTheme is the [IPETheme] for Login
 */
class LoginTheme: IPETheme, Serializable {

    @SerializedName("ThemeColors")
    private var colorMap: HashMap<BrandedColor, Int> = HashMap()

    @Keep
    constructor() {
        //this empty default constructor should ONLY be used by gson to construct an instance!
    }

    constructor(context: Context, phonebookEntry: IPEPhonebookEntry) {
        // Starting from the full default map means every color not overridden below keeps its
        // default value; if there is no default theme, the map starts empty.
        colorMap = createColorMap(context, getDefaultTheme())
        val headerAndTintColor = phonebookEntry.getLoginBackgroundColor(context)
        // The header gets the login background color with its alpha replaced, while the tint below
        // uses the unfaded color.
        colorMap[BrandedColor.HEADER_BACKGROUND_COLOR] = getFadedColor(headerAndTintColor)
        // If the color contrasts with white, we should use it for the tint color. Otherwise, use the default.
        if (ColorUtil.getContrastingTextColor(context, headerAndTintColor) == Color.WHITE) {
            // Otherwise TINT_COLOR keeps the default value copied in at the start.
            colorMap[BrandedColor.TINT_COLOR] = headerAndTintColor
        }

        // Set the action bar, status bar and neutral button colors from the phonebook entry
        colorMap[BrandedColor.BAR_TINT_COLOR] = phonebookEntry.getLoginActionBarColor(context)
        colorMap[BrandedColor.BAR_BUTTON_COLOR] = phonebookEntry.getLoginActionBarButtonColor(context)
        colorMap[BrandedColor.BAR_TEXT_COLOR] = phonebookEntry.getLoginActionBarTextColor(context)
        colorMap[BrandedColor.STATUS_BAR_TINT_COLOR] = phonebookEntry.getLoginStatusBarColor(context)
        colorMap[BrandedColor.NEUTRAL_BUTTON_COLOR] = phonebookEntry.getNeutralButtonColor(context)
        colorMap[BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR] = phonebookEntry.getNeutralButtonTextColor(context)
    }

    constructor(context: Context, theme: IPETheme?) {
        colorMap = createColorMap(context, theme ?: getDefaultTheme())
    }

    /**
     * Fills one entry per BrandedColor value; a null theme yields an empty map, which happens only
     * when the default theme is also unavailable.
     */
    private fun createColorMap(context: Context, theme: IPETheme?): HashMap<BrandedColor, Int> {
        val colorMap = HashMap<BrandedColor, Int>()

        if (theme == null) {
            return colorMap
        }

        for (color in BrandedColor.values()) {
            colorMap[color] = theme.getBrandedColor(context, color)
        }
        return colorMap
    }


    private fun getDefaultTheme(): IPETheme? {
        return ComponentAPIProvider.get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java
        )?.getDefaultTheme()
    }

    /**
     * Keeps red, green and blue and sets alpha to 68, discarding the original alpha: opaque (255,
     * 255, 0, 0) becomes (68, 255, 0, 0).
     */
    private fun getFadedColor(color: Int): Int {
        val alpha: Int = 68
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    override fun getBrandedColor(context: Context?, color: BrandedColor): Int {
        // Missing entries, as in a theme rebuilt from JSON that lacks that key, fall back to the
        // default theme, then to white.
        return colorMap[color] ?: getDefaultTheme()?.getBrandedColor(context, color) ?: Color.WHITE
    }

    override fun getBackgroundImageUrl() = null

    override fun shouldTurnOffToDoTheme(context: Context): Boolean {
        // Login theme does not support ToDo theme.
        return false
    }
}
