/*
 * Fills one place-suggestion row by giving the place and the current query to the row's binding
 * and applying them at once.
 */
package com.health.ddmfv.ui.searchplace

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.PlaceBase
import com.health.ddmfv.model.places.ApiPlace

/**
 * A view holder for place suggestions.
 */
class PlaceViewHolder(val binding: PlaceBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(place: ApiPlace, query: String?) {
        binding.setPlace(place)
        binding.setName(query)
        // The new values are applied now rather than on the next frame, so a recycled row never
        // shows its old place while it is being laid out.
        binding.executePendingBindings()
    }
}
