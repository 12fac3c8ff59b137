/*
 * Lets a layout bind a list of services to a RecyclerView by pushing it into that view's
 * AdditionalServicesRecyclerViewAdapter.
 */
package com.health.ddmfv.ui.additionalservices

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.location.ServiceFields

@BindingAdapter("bindQuickLinks")
fun bindItems(recyclerView: RecyclerView, list: List<ServiceFields>?) {
    // A null list or a missing adapter is ignored. Any other adapter type makes the cast throw.
    if (list != null && recyclerView.adapter != null) {
        (recyclerView.adapter as AdditionalServicesRecyclerViewAdapter)
                .setItems(list)
    }
}
