/*
 * Shows a list of FindCare items in a RecyclerView, inflating one row binding per view holder and
 * giving every holder the same listener so that row taps reach the caller. setItems replaces the
 * whole list and redraws every row; until it is called, the adapter shows nothing.
 */
package com.health.app.ui.findcare

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowFindCareIntermediateBinding
import com.health.ddmfv.model.findcare.FindCare
import org.welmevel.mychart.R

class FindCareAdapter(private val findCareSelection: FindCareListener) :
    RecyclerView.Adapter<FindCareViewHolder>() {

    private var items: List<FindCare> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindCareViewHolder {
        val findCareBinding: RowFindCareIntermediateBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_find_care_intermediate, parent, false
        )
        return FindCareViewHolder(findCareBinding, findCareSelection)
    }

    override fun onBindViewHolder(holder: FindCareViewHolder, position: Int) =
        holder.bind(items[position])

    fun setItems(itemList: List<FindCare>) {
        items = itemList
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
