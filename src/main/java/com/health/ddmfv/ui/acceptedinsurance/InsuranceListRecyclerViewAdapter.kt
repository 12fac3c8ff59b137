/*
 * Adapts a list of insurance items to row views and hands the same optional listener to every view
 * holder it creates; the items stay empty until setItems is called.
 */
package com.health.ddmfv.ui.acceptedinsurance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.provider.InsuranceItem
import com.health.mychart.databinding.RowInsuranceListBinding
import org.welmevel.mychart.R

class InsuranceListRecyclerViewAdapter(
    private val listener: AcceptedInsuranceListener? = null
) : RecyclerView.Adapter<InsuranceItemViewHolder>() {

    private var items = listOf<InsuranceItem>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsuranceItemViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding: RowInsuranceListBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_insurance_list, parent, false
        )
        return InsuranceItemViewHolder(binding, listener)
    }

    /**
     * position comes from RecyclerView and stays below getItemCount, which is the size of the
     * stored list.
     */
    override fun onBindViewHolder(holder: InsuranceItemViewHolder, position: Int) = holder.bind(items[position])

    /**
     * Keeps the given list itself, not a copy, so getItemCount follows that list. Every row is
     * rebound.
     */
    fun setItems(insuranceItemList: List<InsuranceItem>) {
        items = insuranceItemList
        notifyDataSetChanged()
    }

}
