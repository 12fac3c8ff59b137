/*
 * Binds one Find Care row: bind sets the row's data-binding item and sends debounced taps on the
 * whole row to the caller's callback with that same item.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.FindCareItemBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.findcare.FindCare

class FindCareViewHolder(val binding: FindCareItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(option: FindCare, callback: (findCare: FindCare) -> Unit) {

        binding.findCare = option //set data-binding variable "findCare" in item view.

        binding.root.setOnDebouncedClick{
            callback(option)
        }

    }
}
