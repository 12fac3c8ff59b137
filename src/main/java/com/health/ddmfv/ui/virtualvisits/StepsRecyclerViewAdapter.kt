package com.health.ddmfv.ui.virtualvisits

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowVirtualVisitStepsBinding
import org.welmevel.mychart.R

/**
 * Adapter for the numbered "how it works" steps, one row per string.
 */
class StepsRecyclerViewAdapter : RecyclerView.Adapter<StepViewHolder>() {

    private var steps: List<String> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        val binding = DataBindingUtil.inflate<RowVirtualVisitStepsBinding>(
            LayoutInflater.from(parent.context), R.layout.row_virtual_visit_steps, parent, false
        )

        // Each holder keeps the list that was set when it was created; it finds the last row from
        // the adapter's current item count.
        return StepViewHolder(binding, steps)
    }

    override fun getItemCount(): Int = steps.size

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.bind(steps[position])
    }

    /**
     * Replaces the whole list and redraws every row. No item-level diff is done.
     */
    fun setSteps(insuranceItemList: List<String>) {
        this.steps = insuranceItemList
        notifyDataSetChanged()
    }
}
