/*
 * Binds a row that opens another screen. It puts the feature into the layout and sets a debounced
 * tap on the root container that hands the same feature to the listener.
 */
package com.health.ddmfv.ui.featurelist

import com.health.mychart.databinding.RowMenuDescriptionBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.menu.Feature
import androidx.recyclerview.widget.RecyclerView

class DescriptionViewHolder(
    private val binding: RowMenuDescriptionBinding, private val listener: FeatureListListener?
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(feature: Feature) {
        binding.feature = feature
        // The accessibility label is fixed for two menu keys, COVID_VACCINE_STATUS and
        // MY_HEALTH_DIARY; every other key falls back to the feature's title.
        binding.clRootContainer.setOnDebouncedClick(contentType = ContentType.TextButton.value,
            contentDescription = when (feature.key) {
                FeatureMenu.COVID_VACCINE_STATUS -> "COVID-19 Status"
                FeatureMenu.MY_HEALTH_DIARY -> "Health Diary"

                else -> {
                    feature.title
                }
            }) {
            // With a null listener the tap still passes through the debounce, but nothing happens.
            listener?.onFeatureActionRequested(feature)
        }
    }
}
