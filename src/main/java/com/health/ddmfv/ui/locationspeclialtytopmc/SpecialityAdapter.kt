/*
 * Renders the specialty rows as a mixed list of letter headers and tappable specialty entries.
 * Each row's type value picks both the layout created in onCreateViewHolder and the binding done
 * in onBindViewHolder. setItems swaps the whole list and redraws it. A tap on an entry passes its
 * alias name to the listener; for the specialty fragment, that starts a provider search.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowSpecialtyItemBinding
import com.health.mychart.databinding.RowSpecialtyItemCategoryBinding
import com.health.ddmfv.enums.SpecialityListItemType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.SpecialityListItem
import org.welmevel.mychart.R

class SpecialityAdapter(private val listener: LocationSpecialtyListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so nothing is shown until setItems is called.
     */
    private var items: List<SpecialityListItem> = ArrayList()

    fun setItems(dataList: List<SpecialityListItem>) {
        items = dataList
        // Every row is rebound, since no finer change information is given.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value is the viewType that RecyclerView passes to onCreateViewHolder.
        return items[position].type.value
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any type other than ITEM or CATEGORY are created as item holders but are left
        // unbound here.
        if (getItemViewType(position) == SpecialityListItemType.ITEM.value) {
            val entryHolder = holder as ItemViewHolder
            entryHolder.bindItem(items[position])
        } else if (getItemViewType(position) == SpecialityListItemType.CATEGORY.value) {
            val headerHolder = holder as CategoryViewHolder
            headerHolder.bindLabel(items.get(position).label)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return if (type == SpecialityListItemType.ITEM.value) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_specialty_item, parent, false
            ) as RowSpecialtyItemBinding
            ItemViewHolder(binding)
        } else if (type == SpecialityListItemType.CATEGORY.value ) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_specialty_item_category, parent, false
            ) as RowSpecialtyItemCategoryBinding
            CategoryViewHolder(binding)
        }else{
            // An unknown type falls back to the item layout, so a holder is always returned.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.row_specialty_item, parent, false
            ) as RowSpecialtyItemBinding
            ItemViewHolder(binding)
        }


    }

    inner class ItemViewHolder(private val rowSpecialtyItemBinding: RowSpecialtyItemBinding) : RecyclerView.ViewHolder(rowSpecialtyItemBinding.getRoot()) {
        fun bindItem(item: SpecialityListItem) {
            // The row's label is handed to the binding's url variable.
            rowSpecialtyItemBinding.setUrl(item.label)
            rowSpecialtyItemBinding.mboundView1.setOnDebouncedClick {
                // Rows without an alias name ignore taps.
                item.kyruusAliasName?.let { listener.onSpecialtySelected(it) }
            }
        }
    }

    inner class CategoryViewHolder(private val rowSpecialtyItemCategoryBinding: RowSpecialtyItemCategoryBinding) : RecyclerView.ViewHolder(rowSpecialtyItemCategoryBinding.getRoot()) {
        fun bindLabel(item: String) {
            rowSpecialtyItemCategoryBinding.setValue(item)
        }
    }

}
