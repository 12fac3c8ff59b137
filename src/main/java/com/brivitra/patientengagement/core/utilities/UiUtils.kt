package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Utility functions for handling common tasks relating to set up ui
 */
object UiUtils {
    /**
     * Sets the view margins to the supplied dp values. To only change values of interest, specify
     * the dp value. Margin behavior is dependent on view type and dimensions. For example, if the
     * view follows the parent's left and right side, setting only the left margin will have no
     * effect because the parent's right will cause the view to move when it is changed. To change
     * the right margin in a way that works with this constraint, both left and right must be set.
     *
     * @param context android context
     * @param v view to find margin layout params for
     * @param dpTop desired top dp margin
     * @param dpRight desired right dp margin
     * @param dpBottom desired bottom dp margin
     * @param dpLeft desired left dp margin
     * @param dpStart desired start dp margin
     * @param dpEnd desired end dp margin
     */
    @JvmStatic
    fun setMargins(context: Context?, v: View, dpTop: Float? = null, dpRight: Float? = null, dpBottom: Float? = null, dpLeft: Float? = null, dpStart: Float? = null, dpEnd: Float? = null) {
        val p = v.layoutParams

        // Views whose layout params carry no margins are left unchanged.
        if (p !is ViewGroup.MarginLayoutParams) {
            return
        }

        dpTop?.let {
            // Pixel values are truncated: 1.5dp at density 3 is 4.5px, stored as 4. Null arguments
            // leave that margin as it was.
            p.topMargin = UiUtil.convertDPtoPX(context, it).toInt()
        }
        dpRight?.let {
            p.rightMargin = UiUtil.convertDPtoPX(context, it).toInt()
        }
        dpBottom?.let {
            p.bottomMargin = UiUtil.convertDPtoPX(context, it).toInt()
        }
        dpLeft?.let {
            p.leftMargin = UiUtil.convertDPtoPX(context, it).toInt()
        }
        // Start and end follow layout direction. When set, they take priority over left and right.
        dpStart?.let {
            p.setMarginStart(UiUtil.convertDPtoPX(context, it).toInt())
        }
        dpEnd?.let {
            p.setMarginEnd(UiUtil.convertDPtoPX(context, it).toInt())
        }
    }

    fun getAspectRatio(context: Context, drawableResId: Int): Float {
        val drawable = ContextCompat.getDrawable(context, drawableResId)
        drawable?.let {
            val width = it.intrinsicWidth
            val height = it.intrinsicHeight
            // Drawables without an intrinsic size report -1. They, and a missing drawable, fall
            // back to a ratio of 1.0. A 200x100 drawable gives 2.0.
            if (width > 0 && height > 0) {
                return width.toFloat()/height.toFloat()
            }
        }
        // Default to 1.0f
        return 1.0f
    }

    @Composable
    fun getSwitchColors(context: Context?, theme: IPETheme): SwitchColors {
        val brandedTint = Color(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR))
        // The track alphas equal 64/255 and 128/255.
        return SwitchDefaults.colors(
            checkedThumbColor = brandedTint,
            checkedTrackColor = brandedTint,
            checkedTrackAlpha = 0.2509804f, // The opacity for checked state is 25%
            uncheckedThumbColor = Color.Unspecified,
            uncheckedTrackColor = Color.Unspecified,
            uncheckedTrackAlpha = 0.5019608f // The opacity for unchecked state is 50%
        )
    }
}
