package com.health.ddmfv.ui.virtualvisits

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowVirtualVisitStepsBinding
import com.health.ddmfv.extension.setVisibleOrGone

/**
 * Shows one numbered step, with connector views that depend on where the row sits in the list.
 */
class StepViewHolder(
    rowVirtualVisitStepsBinding: RowVirtualVisitStepsBinding,
    val steps: List<String>
) : RecyclerView.ViewHolder(rowVirtualVisitStepsBinding.getRoot()) {

    val binding = rowVirtualVisitStepsBinding

    fun bind(value: String) {
        // topView shows only on the first row and bottomView only on the row whose position equals
        // the adapter's current item count - 1.
        binding.badge.setVisibleOrGone(bindingAdapterPosition == 0)
        binding.divider.setVisibleOrGone(bindingAdapterPosition == (bindingAdapter?.itemCount ?: steps.size) - 1)
        binding.setSubtitle(value)
        // Numbers start at 1, so position 0 shows "1".
        binding.setTitle("${bindingAdapterPosition + 1}")
    }
}
