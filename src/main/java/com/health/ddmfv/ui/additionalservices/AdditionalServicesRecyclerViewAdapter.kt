/*
 * Adapter for the service rows. setItems replaces the whole list and redraws every row.
 * onCreateViewHolder inflates a data-bound row and gives it the list held at that moment, and
 * onBindViewHolder passes the item at each position to its holder.
 */
package com.health.ddmfv.ui.additionalservices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowAdditionalServicesBinding
import com.health.ddmfv.model.location.ServiceFields
import org.welmevel.mychart.R

class AdditionalServicesRecyclerViewAdapter :
        RecyclerView.Adapter<AdditionalServicesViewHolder>() {

    private var items: List<ServiceFields> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalServicesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<RowAdditionalServicesBinding>(layoutInflater,
                R.layout.row_additional_services, parent, false)
        // The holder gets the list so it can tell whether its row is the last one.
        return AdditionalServicesViewHolder(binding, items)
    }

    fun setItems(list: List<ServiceFields>) {
        this.items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: AdditionalServicesViewHolder, position: Int) {
        holder.bind(items[position])
    }
}
