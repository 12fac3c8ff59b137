/*
 * Shows the sub-categories of one filter category as expandable rows, each owning a ChipAdapter
 * laid out in a wrapping flexbox. When a chip reports a change, the row's listener updates a
 * per-row list of selected values, writes its size into that sub-category's filterApplied count,
 * and then forwards the same selection and flag to the listener given to this adapter.
 * setSubCategories replaces the rows and clears those lists, since the lists are keyed by row
 * position. Tapping a row header flips the expanded flag on the shared FilterSubCategory and
 * rebinds that row.
 */
package com.health.ddmfv.ui.filterselection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.mychart.databinding.FilterSubCategoryBinding
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.filter.FilterItemSelection
import com.health.ddmfv.model.filter.FilterSubCategory
import org.welmevel.mychart.R

class SubCategoryAdapter(
    private val filterSpecialtySelector: FilterSelectionListener,
    private val categoryType: FilterCategoryType
) : RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder>() {
    private var subCategories: List<FilterSubCategory> = emptyList()
    /**
     * Selected values are kept per sub-category, keyed by row position.
     */
    private val selectedValuesByRow = HashMap<Int, ArrayList<String>>()


    @SuppressLint("NotifyDataSetChanged")
    fun setSubCategories(dataList: List<FilterSubCategory>) {
        subCategories = dataList
        selectedValuesByRow.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount() = subCategories.size

    inner class SubCategoryViewHolder(private val rowSubCategoryBinding: FilterSubCategoryBinding) :
        RecyclerView.ViewHolder((rowSubCategoryBinding.root)) {
        @SuppressLint("SetTextI18n")
        fun bind(
            category: FilterSubCategory?,
            position : Int
        ) {
            rowSubCategoryBinding.subCategory = category
            // Chips run in rows that wrap onto new lines and are packed toward the start edge,
            // both along the line and across it.
            val flexboxLayoutManager = FlexboxLayoutManager(rowSubCategoryBinding.root.context)
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            flexboxLayoutManager.alignItems = AlignItems.FLEX_START

            // With a null sub-category no chip adapter is made and the options list gets a null
            // adapter; otherwise the row's position becomes the ChipAdapter's subCategoryPosition,
            // so its selections can be traced back to this row.
            val filterChipAdapter = category?.let {
                ChipAdapter(object : FilterSelectionListener{
                    override fun onFilterChanged(selectItem: FilterItemSelection, selected: Boolean) {
                        val selectedValues = selectedValuesByRow.getOrPut(selectItem.specialityIndexPosition) { arrayListOf() }

                        // Tapping an already selected value deselects it
                        if (selectedValues.containsAll(selectItem.selectedValue)) {
                            selectedValues.removeAll(selectItem.selectedValue)

                        }
                        else {
                            selectedValues.addAll(selectItem.selectedValue)
                        }

                        // filterApplied becomes the size of this row's list. It is stored on the
                        // row at the chip adapter's position.
                        subCategories[selectItem.specialityIndexPosition].filterApplied = selectedValues.toMutableList().size
                        rowSubCategoryBinding.executePendingBindings()
                        // The outer listener is called only after the local count is written, and
                        // it gets the original selection and flag unchanged.
                        filterSpecialtySelector.onFilterChanged(selectItem,selected)
                    }

                },position, categoryType)
            }

            rowSubCategoryBinding.optionsList.apply {
                layoutManager = flexboxLayoutManager
                adapter = filterChipAdapter
            }

            rowSubCategoryBinding.executePendingBindings()

            // The position is the one captured at this bind; notifyItemChanged runs even when
            // category is null, which only rebinds the row.
            rowSubCategoryBinding.clSpecialty.setOnDebouncedClick(false) {
                if (category != null) {
                    val item = subCategories[position]
                    item.expanded = !category.expanded
                }
                notifyItemChanged(position)
            }
        }


    }


    @SuppressLint("NotifyDataSetChanged")
    private fun bindSubCategory(holder: SubCategoryViewHolder, position: Int) {
        holder.bind(
            subCategories[position],
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubCategoryViewHolder {
        val binding: FilterSubCategoryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_sub_category, parent, false
        )
        return SubCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubCategoryViewHolder, position: Int) {
        bindSubCategory(holder, position)
    }

}
