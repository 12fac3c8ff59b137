/*
 * Binds one CareInfo to a row and passes it to handleLink when the row is tapped.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.CareInfoBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.care.CareInfo

class CareInfoViewHolder(private val binding: CareInfoBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs on every rebind and replaces the click listener, so a tap always reports the item bound
     * last.
     */
    fun bind(value: CareInfo, handleLink: (CareInfo) -> Unit) {
        binding.careInfo = value
        binding.root.setOnDebouncedClick(false) {
            handleLink(value)
        }
    }
}
