/*
 * Feeds estimate rows to a RecyclerView: setItems replaces the whole list, and each bound row is
 * told whether to show its divider.
 */
package com.health.ddmfv.ui.estimates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.estimates.Estimate
import com.health.mychart.databinding.EstimateBinding
import org.welmevel.mychart.R

class EstimatesRecyclerViewAdapter(private val estimateTypeSelection: EstimatesListener): RecyclerView.Adapter<EstimateViewHolder>() {
    /**
     * Starts empty, so no rows show until setItems is called.
     */
    private var items: List<Estimate> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstimateViewHolder {
        val binding: EstimateBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_estimate,
                parent,
                false
            )

        return EstimateViewHolder(binding, estimateTypeSelection)
    }

    override fun onBindViewHolder(holder: EstimateViewHolder, position: Int) {
        // Only the last row hides its divider: with three items, position 2 equals size minus 1
        // and gets false.
        holder.bind(
            items[position],
            holder.absoluteAdapterPosition != items.size - 1
        )
    }

    fun setItems(list: List<Estimate>) {
        items = list
        // Every row is redrawn, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
