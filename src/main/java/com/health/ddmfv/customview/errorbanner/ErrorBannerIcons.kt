/*
 * Sets an error banner image from the drawable DrawableHelper picks for an ErrorBannerType.
 */
package com.health.ddmfv.customview.errorbanner

import androidx.appcompat.widget.AppCompatImageView
import com.health.ddmfv.enums.ErrorBannerType
import com.health.app.util.DrawableHelper

abstract class ErrorBannerIcons {
    companion object {
        fun setCardIcon(imageView: AppCompatImageView, type: ErrorBannerType?) {
            // With a null type nothing changes, so the previous icon stays.
            type?.let {
                imageView.setImageDrawable(
                    DrawableHelper.getErrorBannerIcon(imageView.context, type))
            }
        }
    }
}
