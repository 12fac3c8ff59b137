/*
 * Fills one service row: it shows the title, hides the divider on the last row, and loads the icon
 * from the server with a placeholder.
 */
package com.health.ddmfv.ui.additionalservices

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.mychart.databinding.RowAdditionalServicesBinding
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.location.ServiceFields
import org.welmevel.mychart.R

class AdditionalServicesViewHolder(val rowAdditionalService: RowAdditionalServicesBinding,
                                   val badgeList: List<ServiceFields>) : RecyclerView.ViewHolder(rowAdditionalService.root) {

    fun bind(value: ServiceFields) {
        // The last row has no divider
        rowAdditionalService.divider.setVisibleOrGone(adapterPosition != badgeList.size - 1)
        rowAdditionalService.setText(value.title)
        val context = rowAdditionalService.root.context

        // Rows without a url skip the image request and clear any earlier icon.
        value.url?.let { iconUrl ->
            val requestOptions = RequestOptions()
            val placeholder = ContextCompat.getDrawable(rowAdditionalService.root.context, R.drawable.ic_services_placeholder)

            Glide.with(context)
                    .asDrawable()
                    .load(ServerConfig.getSitecoreUrl() + iconUrl)
                    .apply(requestOptions)
                    .placeholder(placeholder)
                    .into(rowAdditionalService.icon)
        } ?: Glide.with(context).clear(rowAdditionalService.icon)
        // Applies the new title at once rather than on the next frame, so a reused row does not
        // briefly show the previous item's text.
        rowAdditionalService.executePendingBindings()
    }
}
