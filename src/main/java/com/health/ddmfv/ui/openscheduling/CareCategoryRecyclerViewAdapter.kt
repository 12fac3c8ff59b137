/*
 * Shows care categories as chips in a list where only one can be selected. One selectedPosition is
 * shared by all view holders. A click updates it, redraws every row so that only one chip stays
 * selected, and then reports the pick to the listener.
 */
package com.health.ddmfv.ui.openscheduling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.SingleTextBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.openscheduling.Category
import org.welmevel.mychart.R

class CareCategoryRecyclerViewAdapter(
    private val listener: CategoryPickListener
) : RecyclerView.Adapter<CareCategoryRecyclerViewAdapter.CareCategoryViewHolder>() {

    /**
     * setItems swaps in the caller's list and redraws every row, but it keeps the current
     * selectedPosition.
     */
    private var items: List<Category> = mutableListOf()

    /**
     * Starts at 0, so the first chip shows as selected before any click. setSelected does not
     * notify the adapter, so the change appears only when rows are next bound.
     */
    private var selectedPosition:Int = 0

    fun setItems(items: List<Category>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelected(position:Int){
        selectedPosition = position
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CareCategoryViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<SingleTextBinding>(
            layoutInflater,
            R.layout.filter_chip_layout,
            parent,
            false
        )
        return CareCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CareCategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class CareCategoryViewHolder(
        private val binding: SingleTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Category) {
            binding.setText(item.title)
            binding.executePendingBindings()
            // For example, with selectedPosition 2, only the third chip binds with isSelected
            // true, and every other chip is cleared.
            binding.textView.isSelected = selectedPosition.equals(adapterPosition)
            binding.textView.setOnDebouncedClick(false) {
                // Position is read when the click happens and stored before the full redraw, so
                // the chip selected before is cleared. The listener receives the new position.
                selectedPosition = adapterPosition
                notifyDataSetChanged()
                listener.onCategoryPicked(item, selectedPosition)
            }

        }
    }
}
