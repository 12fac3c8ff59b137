/*
 * Renders ManageMyCare entries as tab buttons with one selected index. Tapping a tab moves the
 * selection, redraws all tabs and reports the item and index to the listener.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.care.ManageMyCare
import org.welmevel.mychart.R

class ManageMyCareTabAdapter(val manageMyCareTabSelection: HomeManageCareListener): RecyclerView.Adapter<TabButtonViewHolder>() {

    private var items: List<ManageMyCare> = arrayListOf()
    /**
     * Index of the highlighted tab. It starts at 0, so the first tab is selected by default.
     */
    private var selectedPosition:Int = 0

    fun setItems(list: List<ManageMyCare>) {
        items = list
        notifyDataSetChanged()
    }



    override fun getItemCount(): Int {
        return items.count()
    }

    /**
     * Only stores the index. The highlight moves only after the caller triggers a redraw.
     */
    fun setSelectedPosition(q: Int) {
        this.selectedPosition = q
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabButtonViewHolder {
        return TabButtonViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.tab_button_layout, parent, false))
    }

    override fun onBindViewHolder(holder: TabButtonViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, selectedPosition == holder.bindingAdapterPosition) {
            // For example, tapping the third tab sets 2, and the full redraw clears the highlight
            // from the tab selected before.
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
            manageMyCareTabSelection.onManageMyCareSelected(items[position], selectedPosition)
        }

    }
}
