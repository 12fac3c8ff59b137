/*
 * A link-style button with a horizontal layout and its icon placed before its text. Its tone comes
 * from the link color or the theme tint, and its row is shaded while it is pressed.
 */
package com.brivitra.patientengagement.core.ui.buttons

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.session.IPETheme

internal class ActionStripButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    :LinkButton(context, attrs, defStyleAttr, R.layout.wp_core_action_strip_button) {

    override var buttonOrientation: ButtonOrientation = ButtonOrientation.HORIZONTAL
    override var putIconAfterText: Boolean = false

    init {
        // Uses the link color if set, then the theme tint, then black.
        val color = linkThemeColor ?: theme?.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR) ?: Color.BLACK
        toneColor = color
    }
    /**
     * Shades the row with the theme background color, or a grey resource when there is no theme.
     */
    override fun onTouchDown() {
        containingLinearLayout.setBackgroundColor(
                theme?.getBrandedColor(context, IPETheme.BrandedColor.BACKGROUND_COLOR)
                    ?: ContextCompat.getColor(context, R.color.wp_Grey69)
            )
    }

    /**
     * Removes the shading set in onTouchDown.
     */
    override fun onTouchUp() {
        containingLinearLayout.setBackgroundColor(Color.TRANSPARENT)
    }
}
