/*
 * Binds a Provider to one card row through data binding, running pending bindings at once so the
 * row shows the new values before it is drawn. It then attaches debounced clicks to the details
 * button and the whole row. Both send the same event name and call onProviderAction, and they do
 * nothing when callbacks is null.
 */
package com.health.ddmfv.ui.providerlist

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.ProviderCardBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.Provider

class ProviderRowViewHolder(
    val rowProviderInListBinding: ProviderCardBinding,
    val callbacks: ProviderListListener?
) : RecyclerView.ViewHolder(rowProviderInListBinding.root) {

    fun bind(provider: Provider) {
        rowProviderInListBinding.setProvider(provider)
        rowProviderInListBinding.executePendingBindings()

        // bindingAdapterPosition is read when the click fires, so it reflects the row's position
        // at that moment, not at bind.
        rowProviderInListBinding.btnViewDetails.setOnDebouncedClick(
            eventName = "${SearchCategory.RESOURCE_PROVIDER.value}:${provider.fullName}",
            contentType = ContentType.Button.value,
            contentDescription = rowProviderInListBinding.btnViewDetails.text.toString()
        ) { callbacks?.onProviderAction(bindingAdapterPosition, provider) }

        rowProviderInListBinding.clProviderListRowContainer.setOnDebouncedClick(
            eventName = "${SearchCategory.RESOURCE_PROVIDER.value}:${provider.fullName}",
            contentType = ContentType.Button.value,
            contentDescription = rowProviderInListBinding.btnViewDetails.text.toString()
        ) { callbacks?.onProviderAction(bindingAdapterPosition, provider) }
    }
}
