/*
 * Renders FindCare items as card_care_option cards and passes a tapped item to the constructor
 * callback through FindCareViewHolder.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.findcare.FindCare
import org.welmevel.mychart.R

class FindCareAdapter(private val callback: (FindCare) -> Unit) :
    RecyclerView.Adapter<FindCareViewHolder>() {

    private var items: List<FindCare> = emptyList()

    fun setItems(list: List<FindCare>) {
        // The list is kept by reference, so changing it without calling setItems again leaves the
        // cards stale until the next rebind.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FindCareViewHolder {
        return FindCareViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.card_care_option,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: FindCareViewHolder, position: Int) {
        // position is always below items.count(), because RecyclerView binds only positions under
        // getItemCount.
        val item = items[position]
        holder.bind(item, callback)
    }
}
