/*
 * Binding adapter for the providerItems attribute: it passes a location list to the card adapter,
 * and does nothing if no adapter is attached yet.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.provider.ProviderLocation

@BindingAdapter("providerItems")
internal fun setAdapterItems(recyclerView: RecyclerView, items: List<ProviderLocation>?) {
    if (recyclerView.adapter != null) {
        val adapter = recyclerView.adapter as ProviderDetailsMapRecyclerViewAdapter
        adapter.setItems(items)
    }
}
