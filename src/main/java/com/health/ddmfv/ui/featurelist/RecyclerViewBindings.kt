/*
 * Provides data-binding adapters for layouts. setItems pushes a feature list into a RecyclerView's
 * adapter, and setTopMargin applies a float top margin.
 */
package com.health.ddmfv.ui.featurelist

import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.menu.Feature

object RecyclerViewBindings {
    @JvmStatic
    @BindingAdapter("setItems")
    fun setItems(recyclerView: RecyclerView, list: List<Feature>?) {
        // A null list, or a RecyclerView with no adapter yet, leaves the view as it is. Any
        // adapter that is present must be a FeatureRecyclerViewAdapter, or the cast throws.
        if (list != null) {
            val adapter = recyclerView.adapter
            if (adapter != null) {
                (adapter as FeatureRecyclerViewAdapter).setFeatureList(list)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("setTopMargin")
    fun setTopMargin(view: View, value: Float) {
        // The cast throws unless the parent produces margin-capable layout params.
        val param = view.layoutParams as ViewGroup.MarginLayoutParams
        // The float is truncated and used as pixels with no unit conversion; for example, 12.7
        // becomes 12.
        val marginValue = value.toInt()
        param.topMargin = marginValue
        // Assigning the params back makes the view request a new layout, so the margin takes
        // effect.
        view.layoutParams = param
    }
}
