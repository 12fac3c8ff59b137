/*
 * Data-binding adapter for the linkageIcon attribute. EXTERNAL shows a web-redirect drawable and
 * INTERNAL shows a right arrow. Null, DIALER and STATIC leave the image as it is, so a reused view
 * keeps its earlier icon.
 */
package com.health.ddmfv.customview.banner

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import org.welmevel.mychart.R

object LinkageIconBinder {
    @BindingAdapter(value = ["linkageIcon"])
    @JvmStatic
    fun setLinkageIcon(imageView: AppCompatImageView, linkageIcon: LinkageType?) {
        if (linkageIcon != null) {
            when (linkageIcon) {
                LinkageType.EXTERNAL -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(imageView.context, R.drawable.ic_web_redirect) as Drawable
                    )
                }
                LinkageType.INTERNAL -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(imageView.context, R.drawable.ic_right_arrow) as Drawable
                    )
                }
                else -> Unit
            }
        }
    }
}
