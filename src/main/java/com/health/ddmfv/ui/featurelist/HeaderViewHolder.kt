/*
 * Binds a section heading row by setting the layout's feature and badgeCount variables. The
 * adapter fills badgeCount with the row's list position.
 */
package com.health.ddmfv.ui.featurelist

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowMenuHeaderBinding
import com.health.ddmfv.model.menu.Feature

class HeaderViewHolder(private val binding: RowMenuHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(feature: Feature, badegCount: Int) {
        binding.feature = feature
        binding.badgeCount = badegCount
    }
}
