/*
 * Supplies the data-binding adapter for the "iconFromName" attribute, which sets a finance-type
 * icon looked up by name and leaves the image unchanged when the name is null.
 */
package com.health.app.ui.finances

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import com.health.app.util.DrawableHelper

object FinancesImages {
    @JvmStatic
    @BindingAdapter("iconFromName")
    fun setImageFromName(imageView: AppCompatImageView, name: String?) {
        if (name != null) {
            imageView.setImageDrawable(DrawableHelper.getFinanceTypeIcon(imageView.context, name))
        }
    }
}
