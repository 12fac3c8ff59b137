/*
 * Supplies fixed colours for Compose previews by mapping each branded colour slot to one of a few
 * constants. Bar and button text slots get white, and the positive and negative background, text
 * and semantic slots get green or red; the negative button also gets red. Every slot not listed
 * falls back to brand blue. There is no background image, and the to-do theme is never turned off.
 */
package com.brivitra.patientengagement.core.compose

import android.content.Context
import android.graphics.Color
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * The theme Compose previews draw with: plain blue branding on white, without any organization.
 */
object PreviewTheme : IPETheme {

    /**
     * The 0xFF... literals are Long in Kotlin; toInt keeps their low 32 bits, giving the ARGB Int
     * with full alpha.
     */
    private const val BRAND_BLUE = 0xFF1E5AA8.toInt()
    private const val LIGHT_GREY = 0xFFF2F2F2.toInt()
    private const val POSITIVE_GREEN = 0xFF2E7D32.toInt()
    private const val NEGATIVE_RED = 0xFFC62828.toInt()
    private const val WARNING_AMBER = 0xFFFFF3CD.toInt()

    /**
     * The context is ignored, so null is accepted.
     */
    override fun getBrandedColor(context: Context?, color: IPETheme.BrandedColor): Int {
        return when (color) {
            IPETheme.BrandedColor.BACKGROUND_COLOR,
            IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR -> LIGHT_GREY
            IPETheme.BrandedColor.BAR_TEXT_COLOR,
            IPETheme.BrandedColor.BAR_BUTTON_COLOR,
            IPETheme.BrandedColor.LOGIN_BUTTON_TEXT_COLOR,
            IPETheme.BrandedColor.SIGNUP_BUTTON_TEXT_COLOR,
            IPETheme.BrandedColor.POSITIVE_BUTTON_TEXT_COLOR,
            IPETheme.BrandedColor.NEGATIVE_BUTTON_TEXT_COLOR,
            IPETheme.BrandedColor.NEUTRAL_BUTTON_TEXT_COLOR -> Color.WHITE
            IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR,
            IPETheme.BrandedColor.POSITIVE_TEXT_COLOR,
            IPETheme.BrandedColor.POSITIVE_SEMANTIC_COLOR -> POSITIVE_GREEN
            IPETheme.BrandedColor.NEGATIVE_BACKGROUND_COLOR,
            IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR,
            IPETheme.BrandedColor.NEGATIVE_TEXT_COLOR,
            IPETheme.BrandedColor.NEGATIVE_SEMANTIC_COLOR -> NEGATIVE_RED
            // Warning background is the only slot mapped to the pale amber.
            IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR -> WARNING_AMBER
            else -> BRAND_BLUE
        }
    }

    override fun getBackgroundImageUrl(): String? = null

    override fun shouldTurnOffToDoTheme(context: Context): Boolean = false
}
