/*
 * Feeds ProviderLocation items into the card list, inflating each row through data binding and
 * giving every holder the same listener passed to the adapter. The whole list is replaced through
 * setItems, which the providerItems binding adapter calls.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowProviderDetailsMapViewBinding
import com.health.ddmfv.model.provider.ProviderLocation
import org.welmevel.mychart.R

internal class ProviderDetailsMapRecyclerViewAdapter(private val listener: ProviderMapListener) :
    RecyclerView.Adapter<ProviderLocationViewHolder>() {
    private var items: List<ProviderLocation?>? = ArrayList()

    override fun onBindViewHolder(holder: ProviderLocationViewHolder, position: Int) {
        // A null entry is skipped, so bind is not called for that position.
        val providerLocation = items?.get(position)
        if (providerLocation != null) {
            holder.bind(providerLocation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderLocationViewHolder {
        val binding: RowProviderDetailsMapViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_provider_details_map_view,
            parent,
            false
        )
        // Each holder keeps the listener and reports its card's clicks and swipes to it.
        return ProviderLocationViewHolder(binding, listener)
    }

    /**
     * Stores the list as given, and a null list counts as zero items. Every row is rebound.
     */
    fun setItems(items: List<ProviderLocation?>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
