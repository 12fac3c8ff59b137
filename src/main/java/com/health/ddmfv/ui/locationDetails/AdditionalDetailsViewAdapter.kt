/*
 * Shows a list of AdditionalDetail rows, each showing its accordionTitle and passing debounced
 * taps on specialtyText to the optional listener. Data arrives through setAdditionalDetails, which
 * replaces the whole list and redraws every row. onCreateViewHolder inflates the row layout
 * through data binding, and onBindViewHolder binds the item at the given position.
 */
package com.health.ddmfv.ui.locationDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowAdditionalDetailsBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.AdditionalDetail
import java.util.ArrayList
import org.welmevel.mychart.R

class AdditionalDetailsViewAdapter(private val listener: LocationDetailsListener? = null) :
    RecyclerView.Adapter<AdditionalDetailsViewAdapter.AdditionalDetailViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until setAdditionalDetails is called; after that,
     * the list passed in is held by reference.
     */
    private var additionalDetails: List<AdditionalDetail> = ArrayList()

    inner class AdditionalDetailViewHolder(private val binding: RowAdditionalDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(detail: AdditionalDetail) {
            binding.setText(detail.accordionTitle)
            binding.specialtyText.setOnDebouncedClick {
                onDetailClicked(detail)
            }
        }

        private fun onDetailClicked(detail: AdditionalDetail) {
            // With no listener given to the constructor, taps are ignored.
            listener?.onAdditionalDetailSelected(detail)
        }
    }

    override fun onBindViewHolder(holder: AdditionalDetailViewHolder, position: Int) {
        holder.bind(additionalDetails[position])
    }

    override fun getItemCount(): Int = additionalDetails.size

    fun setAdditionalDetails(additionalDetailList: List<AdditionalDetail>) {
        this.additionalDetails = additionalDetailList
        // No per-item diff is computed, so every visible row is rebound even when only one item
        // changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalDetailViewHolder {
        // The cast assumes that row_additional_details generates RowAdditionalDetailsBinding; any
        // other binding type would fail here at runtime.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_additional_details,
            parent,
            false
        ) as RowAdditionalDetailsBinding
        return AdditionalDetailViewHolder(binding)
    }
}
