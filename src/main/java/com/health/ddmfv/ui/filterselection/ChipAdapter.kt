/*
 * Lays out the option strings of one sub-category as tappable chips, whose selected look comes
 * from a list passed in with updateOptions. A chip whose text is "Select All" shows as selected
 * when the count of selected options equals the number of other options, and tapping it reports
 * every option after the first at once. Each tap builds a FilterItemSelection holding the category
 * type, this adapter's subCategoryPosition and the tapped values, and passes it with the inverted
 * selected state to the listener. Taps do not change selectedOptions here, so chips show a new
 * state only after updateOptions is called again.
 */
package com.health.ddmfv.ui.filterselection

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.SingleTextBinding
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.filter.FilterItemSelection
import org.welmevel.mychart.R

class ChipAdapter(
    private val filterChipSelector: FilterSelectionListener,
    private val subCategoryPosition: Int,
    private val category: FilterCategoryType
) : RecyclerView.Adapter<ChipAdapter.ChipViewHolder>() {

    private var options: List<String> = emptyList()
    private var selectedOptions: List<String> = emptyList()
    private var selectionMap: HashMap<String, Boolean> = hashMapOf()


    override fun getItemCount() = options.size

    // The first option is "Select All", so everything is selected when all other options are
    fun isAllSelected(): Boolean {
        val selectedSize = selectedOptions.size

        // Example: options [Select All, A, B, C] gives 3, so any three selected entries count as
        // all selected. Only sizes are compared, not which values are selected, and an empty
        // options list gives -1, which no size matches.
        val selectedData = options.size -1

        return selectedSize == selectedData
    }

    fun setAllChipsSelected(selected: Boolean) {
        options.forEach { option ->
            selectionMap[option] = selected
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateOptions(optionList: List<String>, selectedFilterList: List<String>) {
        // Both lists are copied, so later changes to the caller's lists do not reach the chips.
        options = optionList.toMutableList()
        selectedOptions = selectedFilterList.toMutableList()
        setAllChipsSelected(false)
        notifyDataSetChanged()
    }

    companion object {
        const val DEFAULT_SPAN_COUNT = 8
    }

    inner class ChipViewHolder(
        private val filterChipLayoutBinding: SingleTextBinding
    ) :
        RecyclerView.ViewHolder(filterChipLayoutBinding.root) {


        @SuppressLint("SetTextI18n")
        fun bind(
            filterValue: String,
        ) {
            filterChipLayoutBinding.setText(filterValue)
            filterChipLayoutBinding.executePendingBindings()

            // The chip is matched by its text, not by its position, so any option with this exact
            // text is treated as the Select All chip.
            if(filterValue == "Select All") {
                filterChipLayoutBinding.textView.isSelected = isAllSelected()
            }
            else {
                filterChipLayoutBinding.textView.isSelected = selectedOptions.contains(filterValue)
            }

            filterChipLayoutBinding.textView.setOnDebouncedClick {
                toggleChip(filterValue)
            }
        }

        private fun toggleChip(filterValue: String) {
            // The new state is the opposite of what the chip shows now, which was set from
            // selectedOptions or isAllSelected at the last bind.
            val selected = !filterChipLayoutBinding.textView.isSelected

            val list = arrayListOf<String>()

            if (filterValue == "Select All") {
                list.clear()
                // Everything after index 0 is sent, so for [Select All, A, B] the selection
                // carries [A, B] and the one selected flag applies to both.
                list.addAll(options.subList(1, options.size))
                filterChipSelector.onFilterChanged(
                    FilterItemSelection(
                        category,
                        subCategoryPosition,
                        list
                    ), selected
                )
            }
            else {
                list.clear()
                // A single-item list is sent, in the same shape as the Select All case, so the
                // listener handles both the same way.
                list.add(filterValue)
                filterChipSelector.onFilterChanged(
                    FilterItemSelection(
                        category,
                        subCategoryPosition,
                        list
                    ), selected
                )
            }
        }

    }


    @SuppressLint("NotifyDataSetChanged")
    private fun bindChip(holder: ChipViewHolder, position: Int) {
        holder.bind(options[position])
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val binding: SingleTextBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.filter_chip_layout, parent, false
        )
        return ChipViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        bindChip(holder, position)
    }
}
