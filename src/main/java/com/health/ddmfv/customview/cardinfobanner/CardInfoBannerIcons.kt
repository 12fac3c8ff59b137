/*
 * Sets a banner image from the drawable that DrawableHelper chooses for a card info banner type.
 */
package com.health.ddmfv.customview.cardinfobanner

import androidx.appcompat.widget.AppCompatImageView
import com.health.ddmfv.enums.CardInfoBannerType
import com.health.app.util.DrawableHelper

abstract class CardInfoBannerIcons {
    companion object {
        fun setCardIcon(imageView: AppCompatImageView, type: CardInfoBannerType?) {
            // A null type leaves the image view's current drawable untouched.
            type?.let {
                imageView.setImageDrawable(
                    DrawableHelper.getCardInfoBannerIcon(imageView.context, type))
            }
        }
    }
}
