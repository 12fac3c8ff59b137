/*
 * Shows filter categories as RecyclerView rows, each holding a nested list driven by its own
 * SubCategoryAdapter, and collapses the previously tapped row when another one is tapped. setItems
 * replaces the data and resets the tap tracking, then onBindViewHolder hands each row's category
 * and position to CategoryViewHolder.bind. Chip selections from a nested adapter pass upward
 * unchanged, through an anonymous FilterSelectionListener, to the listener given to this adapter.
 * The expanded flag lives on the FilterCategory objects themselves, so a tap changes the shared
 * list and then asks the RecyclerView to rebind the affected rows.
 */
package com.health.ddmfv.ui.filterselection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.FilterCategoryBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.filter.FilterCategory
import com.health.ddmfv.model.filter.FilterItemSelection
import org.welmevel.mychart.R

class CategoryAdapter(
    private val filterChipSelector: FilterSelectionListener
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private var items: List<FilterCategory> = emptyList()
    /**
     * Index of the row tapped last, so it can be collapsed when a different row is tapped. It is
     * NO_POSITION until the first tap after each setItems.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(dataList: List<FilterCategory>) {
        items = dataList
        // Reset together with the data, because an old position could point past the end of the
        // new list or at an unrelated category.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    inner class CategoryViewHolder(val binding: FilterCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(
            filterCategory: FilterCategory,
            position: Int
        ) {
            binding.category = filterCategory

            val layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.VERTICAL, false)
            // A new nested adapter and layout manager are built on every bind, so no nested
            // adapter from an earlier category stays on a recycled holder.
            val categoryItemSubCategoryAdapter = SubCategoryAdapter(
                object : FilterSelectionListener {
                    override fun onFilterChanged(selectItem: FilterItemSelection, selected: Boolean) {
                        filterChipSelector.onFilterChanged(selectItem, selected)
                    }
                },
                filterCategory.categoryType
            )
            binding.subCategoryList.apply {
                this.layoutManager = layoutManager
                adapter = categoryItemSubCategoryAdapter
            }

            // Applies the category binding at once instead of on the next frame, so the row shows
            // the new values before it is laid out.
            binding.executePendingBindings()

            binding.clCategory.setOnDebouncedClick(false) {
                // The position is the one captured at this bind, and toggleExpanded uses it to
                // index items.
                toggleExpanded(position, filterCategory)
            }

        }

        /**
         * Example: row 2 is expanded and row 5 is tapped, so row 5 flips to expanded, row 2 is
         * forced to false, both rows are rebound and selectedPosition becomes 5; tapping row 5
         * again flips only row 5, since it equals selectedPosition.
         */
        private fun toggleExpanded(position: Int, category: FilterCategory) {
            items[position].expanded = !category.expanded
            notifyItemChanged(position)

            if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition != position) {
                // Collapse the previously expanded item
                items[selectedPosition].expanded = false
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun bindCategory(holder: CategoryViewHolder, position: Int) {
        holder.bind(
            items[position],
            position
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding: FilterCategoryBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.row_category_type, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

}
