/*
 * Lists CareInfo entries with the row_my_care_new layout and CareInfoViewHolder, passing a tapped
 * entry to onSelectListener.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.care.CareInfo
import org.welmevel.mychart.R

class RowMyCareAdapter(private val onSelectListener: (CareInfo) -> Unit): RecyclerView.Adapter<CareInfoViewHolder>() {

    private var items: List<CareInfo> = arrayListOf()

    fun setItems(menuList: List<CareInfo>) {
        // Replaces the whole list and redraws every row. An empty list shows no rows.
        items = menuList
        notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CareInfoViewHolder {
        return CareInfoViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_my_care_new, parent, false))
    }

    override fun onBindViewHolder(holder: CareInfoViewHolder, position: Int) {
        // Every row gets the same listener, so callers tell rows apart by the CareInfo they
        // receive.
        holder.bind(items[position], onSelectListener)

    }
}
