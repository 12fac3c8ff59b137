package com.brivitra.patientengagement.core.session

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.session.theme.IBrandedColorProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.session.theme.styles.ICardStyle
import com.brivitra.patientengagement.core.session.theme.styles.ITextStyle
import com.brivitra.patientengagement.core.session.theme.styles.InteractiveCardStyle
import com.brivitra.patientengagement.core.session.theme.styles.RegularCardStyle

/**
 * This is where the implementing app controls branding.
 */
interface IPETheme {

    /**
     * This should provide a branded color for the each of the branded items listed in the [BrandedColor] enum if the system's native UI does not have an associated color.
     * @param context: Return the branded color associated to the context if applicable/possible.
     * @param color: Name of the branded color you're looking for
     */
    fun getBrandedColor(context: Context?, color: BrandedColor): Int

    /**
     * Return a url for a background image, if there is one.  Return null for no background image.
     */
    fun getBackgroundImageUrl(): String?

    /**
     * Return a string used for displaying the name of the theme in the settings debug screen. Return null in order to hide form the debug screen.
     */
    fun currentThemeName(): String? {
        // Null keeps this theme off the settings debug screen.
        return null
    }

    /**
     * Should return the card style desired for displaying card content.
     * This should be implemented by the predefined [RegularCardStyle] in most cases.
     */
    fun getCardStyle(): ICardStyle {
        // A new style instance is built on every call unless this is overridden.
        return RegularCardStyle()
    }

    /**
     * Should return the card style desired for displaying interactive (e.g. ripplable) card content.
     * This should be implemented by the predefined [InteractiveCardStyle] in most cases.
     */
    fun getInteractiveCardStyle(): ICardStyle {
        return InteractiveCardStyle()
    }

    /**
     * Return a text style associated with the passed in font ramp with the default font color set.
     */
    fun getTextStyle(fontRamp: FontRamp): ITextStyle {
        // Colors for the default style are resolved through the application context by the helper
        // below, not through any caller's context.
        return fontRamp.getDefaultStyle(getColorProviderHelper())
    }

    /**
     * Returns a new instance of [IBrandedColorProvider] that resolves branded colors through this theme.
     * @return A [IBrandedColorProvider] that can be used to get the brand colors of a text style.
     */
    private fun getColorProviderHelper(): IBrandedColorProvider {
        // A fresh provider is made on each call. It holds no colors and looks up the context and
        // the color each time getBrandedColor runs.
        return object : IBrandedColorProvider
        {
            override fun getBrandedColor(color: BrandedColor): Int? {
                val componentAPIProvider = ComponentAPIProvider.getComponentAPIProvider()
                // When no Application API is registered, appApi is null and getBrandedColor gets a
                // null context, so implementations must accept null.
                val appApi: IApplicationComponentAPI? = componentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                // Qualified with this@IPETheme so the call reaches the theme's two-argument
                // overload, not this provider's own getBrandedColor.
                return this@IPETheme.getBrandedColor(appApi?.getAppContext(), color)
            }
        }
    }

    /**
     * Returns the branded color for the given [BrandedColor] as a Compose [Color], using the current local context.
     */
    @Composable
    fun getBrandedColor(color: BrandedColor): Color {
        // Reading LocalContext makes this callable only from composition; code outside Compose
        // uses the Context overload.
        val context = LocalContext.current
        // The Int is read as packed ARGB, so the alpha byte must be set: 0xFFFF0000 gives opaque
        // red, while 0x00FF0000 gives a fully transparent color.
        return Color(getBrandedColor(context, color))
    }

    /**
     * Should return a image bitmap for the image key that is passed in.
     * Returns null when no local image is available.
     */
    fun getImageForKeyFromLocal(
        key: String?
    ): Bitmap? {
        // By default there are no local images for any key, including null.
        return null
    }

    /**
     * Pass an image key to load an image.
     * The result is reported through the listener; by default loading fails.
     */
    fun getImageForKey(
        key: String?,
        listener: ImageLoader.ILoadingListener
    ) {
        // The default fails at once on the calling thread, before this method returns, so
        // listeners must cope with a synchronous callback.
        listener.onFailure()
    }

    /**
     * Is implemented to notify the platform that the theme is being changed.
     */
    fun updateCurrentThemeName(themeName: String) {
    }

    /**
     * Returns a list of all available theme names.
     */
    fun getAvailableThemeNames(): List<String> {
        // By default no themes are offered.
        return emptyList()
    }

    /**
     * Call to determine whether the ToDo theme should not be applied to the platform
     * @param context: Return whether the ToDo theme should be applied to the platform.
     */
    fun shouldTurnOffToDoTheme(context: Context): Boolean

    /**
     * @see getBrandedColor
     */
    enum class BrandedColor {
        /**
         * Placeholder value that is never used when returning from [getBrandedColor].
         */
        UNKNOWN,

        PERSON_COLOR_1,
        PERSON_COLOR_2,
        PERSON_COLOR_3,
        PERSON_COLOR_4,
        PERSON_COLOR_5,
        PERSON_COLOR_6,
        PERSON_COLOR_7,

        PERSON_TEXT_COLOR_1,
        PERSON_TEXT_COLOR_2,
        PERSON_TEXT_COLOR_3,
        PERSON_TEXT_COLOR_4,
        PERSON_TEXT_COLOR_5,
        PERSON_TEXT_COLOR_6,
        PERSON_TEXT_COLOR_7,

        BACKGROUND_COLOR,
        BAR_BUTTON_COLOR,
        BAR_TINT_COLOR,
        BAR_TEXT_COLOR,
        HEADER_BACKGROUND_COLOR,
        LEGACY_HEADER_BACKGROUND_COLOR,
        HEADER_TEXT_COLOR,
        INCONCLUSIVE_BUTTON_COLOR,
        INFORMATIONAL_BACKGROUND_COLOR,
        LINK_COLOR,
        LOGIN_BUTTON_COLOR,
        LOGIN_BUTTON_TEXT_COLOR,
        NEGATIVE_BACKGROUND_COLOR,
        NEGATIVE_BUTTON_COLOR,
        NEGATIVE_BUTTON_TEXT_COLOR,
        NEGATIVE_TEXT_COLOR,
        NEUTRAL_BUTTON_COLOR,
        NEUTRAL_BUTTON_TEXT_COLOR,
        POSITIVE_BACKGROUND_COLOR,
        POSITIVE_BUTTON_COLOR,
        POSITIVE_BUTTON_TEXT_COLOR,
        POSITIVE_TEXT_COLOR,
        SIGNUP_BUTTON_COLOR,
        SIGNUP_BUTTON_TEXT_COLOR,
        STATUS_BAR_TINT_COLOR,
        TAB_BAR_SELECTED_ITEM_COLOR,
        TINT_COLOR,
        UNREAD_INDICATOR_COLOR,
        UNREAD_INDICATOR_DOT_COLOR,
        WARNING_BACKGROUND_COLOR,
        POSITIVE_SEMANTIC_COLOR,
        NEGATIVE_SEMANTIC_COLOR,
    }
}
