/*
 * Binds one tab button's title and selected look, and runs the given callback when its text is
 * tapped.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.TabButtonLayoutBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.care.ManageMyCare

class TabButtonViewHolder(private val tabButtonLayoutBinding: TabButtonLayoutBinding) :
    RecyclerView.ViewHolder(tabButtonLayoutBinding.root) {
    fun bind(
        value: ManageMyCare,
        isSelected: Boolean,
        callback: () -> Unit

    ) {
        tabButtonLayoutBinding.setText(value.title)
        tabButtonLayoutBinding.executePendingBindings()
        // Set directly on the view after the pending bindings have run, so each rebind leaves the
        // selected state matching isSelected.
        tabButtonLayoutBinding.tvText.isSelected = isSelected
        tabButtonLayoutBinding.tvText.setOnDebouncedClick(false) {
            callback.invoke()
        }
    }
}
