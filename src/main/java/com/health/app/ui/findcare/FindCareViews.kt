/*
 * Provides the data-binding adapters for find-care rows: one sets a title's side margins according
 * to the item type, and the other sets an icon by name and skips null names.
 */
package com.health.app.ui.findcare

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.FindCareIntermediateType
import com.health.app.util.DrawableHelper
import org.welmevel.mychart.R

object FindCareViews {
    @JvmStatic
    @BindingAdapter(value = ["typeMargins"])
    fun setTypeMargins(textView: MaterialTextView, type: String) {
        // Changes the existing margin params and assigns them back so the view lays itself out
        // again; the cast requires the parent to give margin params. The online-assessment type
        // gets the medium margin on both sides and every other type gets the extra-large margin,
        // with getDimension's float pixel value truncated by toInt.
        with(textView) {
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                val newMargin = when (type) {
                    FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value ->
                        context.resources.getDimension(R.dimen.margin_padding_size_medium).toInt()
                    else -> context.resources.getDimension(R.dimen.margin_padding_size_xxlarge)
                        .toInt()
                }
                it.marginStart = newMargin
                it.marginEnd = newMargin
            }.also {
                layoutParams = it
            }
        }
    }

    @JvmStatic
    @BindingAdapter("iconFromName")
    fun setIconFromName(imageView: AppCompatImageView, name: String?) {
        if (name != null) {
            imageView.setImageDrawable(DrawableHelper.getFindCareIcon(imageView.context, name))
        }
    }
}
