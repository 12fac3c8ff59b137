/*
 * Holds one provider-location row. bind sets the row binding's providerLocation and wires two
 * click targets to the listener: iconFive calls onLocationSelected and phoneText calls
 * onLocationDetails.
 */
package com.health.app.ui.providerdetails

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowProviderLocationInDetailsBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.ProviderLocation

class ProviderLocationViewHolder(
    val rowProviderLocationInDetailsBinding: RowProviderLocationInDetailsBinding,
    val listener: ProviderLocationListener
) : RecyclerView.ViewHolder(rowProviderLocationInDetailsBinding.root) {

    /**
     * Listeners are reassigned on every bind, so a recycled holder always reports the location it
     * currently shows.
     */
    fun bind(providerLocation: ProviderLocation) {
        rowProviderLocationInDetailsBinding.providerLocation = providerLocation
        rowProviderLocationInDetailsBinding.iconFive.setOnDebouncedClick {
            listener.onLocationSelected(providerLocation)
        }
        rowProviderLocationInDetailsBinding.phoneText.setOnDebouncedClick(false) {
            listener.onLocationDetails(providerLocation)
        }
    }
}
