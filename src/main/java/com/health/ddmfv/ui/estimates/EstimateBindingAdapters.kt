/*
 * Data binding adapters for the estimates screen: bindEstimates hands a list to the RecyclerView's
 * existing adapter, loadImage picks an icon from an estimate type name, and applyPadding pads a
 * SpecialtyTextView. Each does nothing on a null value, so the view keeps what it already showed.
 */
@file:JvmName("EstimateBindingAdapters")

package com.health.ddmfv.ui.estimates

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.app.util.DrawableHelper
import com.health.ddmfv.customview.weblink.SpecialtyTextView
import com.health.ddmfv.model.estimates.Estimate

@BindingAdapter("bindEstimates")
fun bindEstimates(recyclerView: RecyclerView, estimates: List<Estimate>?) {
    if (estimates != null) {
        // With no adapter attached yet the list is dropped, so the adapter must be set first.
        if (recyclerView.adapter != null) {
            (recyclerView.adapter as EstimatesRecyclerViewAdapter).setItems(estimates)
        }
    }
}

@BindingAdapter("loadImage")
fun loadImage(imageView: AppCompatImageView, iconName: String?) {
    iconName?.let {
        val icon = DrawableHelper.getEstimateTypeIcon(
            context = imageView.context,
            estimateType = it
        )
        imageView.setImageDrawable(icon)
    }
}

@BindingAdapter("applyPadding")
fun applyPadding(view: SpecialtyTextView, showPadding: Boolean?) {
    showPadding?.let {
        if (it) {
            // setPadding takes pixels, so these are raw pixel sizes, and false leaves the padding
            // unchanged.
            val paddingInPx = 8
            val paddingBottomInPx = 20
            view.setPadding(0, paddingInPx, 0, paddingBottomInPx)
        }
    }
}
