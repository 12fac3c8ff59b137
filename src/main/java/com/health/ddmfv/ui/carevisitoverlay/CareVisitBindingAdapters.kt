/*
 * Data-binding adapters for the care overlay layouts. Two of them turn a care-type string into an
 * icon through DrawableHelper. The third passes a list of care categories to the RecyclerView's
 * existing adapter.
 */
package com.health.ddmfv.ui.carevisitoverlay

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.app.util.DrawableHelper
import com.health.ddmfv.model.care.CareCategoryDetails

object CareVisitBindingAdapters {
    @BindingAdapter("iconImage")
    @JvmStatic
    fun bindIconImage(imageView: AppCompatImageView, careType: String?) {
        // A null care type leaves the image view's current drawable unchanged.
        careType?.let {
            val drawable =
                DrawableHelper.getCareTypeTagIcon(imageView.context, careType)
            imageView.setImageDrawable(drawable)
        }
    }

    /**
     * Follows the same null rule as iconImage, but looks up the icon with getCareTypeIcon instead
     * of the tag variant.
     */
    @BindingAdapter("imageDrawable")
    @JvmStatic
    fun bindImageDrawable(imageView: AppCompatImageView, careType: String?) {
        careType?.let {
            val drawable =
                DrawableHelper.getCareTypeIcon(imageView.context, careType)
            imageView.setImageDrawable(drawable)
        }
    }

    @BindingAdapter("optionsList")
    @JvmStatic
    fun bindOptionsList(recyclerView: RecyclerView, options: ArrayList<CareCategoryDetails>?) {
        // Does nothing until the RecyclerView has an adapter. The cast requires that adapter to be
        // a CareTypeDetailsRecyclerViewAdapter, which is the one the overlay fragment installs.
        if (options != null && recyclerView.adapter != null) {
            (recyclerView.adapter as CareTypeDetailsRecyclerViewAdapter).setCareTypeList(options)
        }
    }
}
