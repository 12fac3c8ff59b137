/*
 * Binds a row that leads to a web link. It sets the feature and attaches a debounced tap that
 * reports the feature through onFeatureSelected.
 */
package com.health.ddmfv.ui.featurelist

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowMenuWebLinkBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.menu.Feature

class WebLinkViewHolder(
    private val binding: RowMenuWebLinkBinding,
    private val listener: FeatureListListener?
) : RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(feature: Feature) {
        binding.setFeature(feature)
        // Each bind replaces the previous click handler. A recycled holder therefore always
        // reports its current feature, never a stale one.
        binding.root.setOnDebouncedClick(false) {
            listener?.onFeatureSelected(feature)
        }
    }

}
