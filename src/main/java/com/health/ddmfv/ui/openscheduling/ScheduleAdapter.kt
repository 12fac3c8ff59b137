/*
 * Shows Scheduler rows in a RecyclerView from a data-binding layout; assigning schedules redraws
 * every row, and a debounced tap on a row passes its Scheduler to the SchedulerSelectListener
 * given at construction.
 */
package com.health.ddmfv.ui.openscheduling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowOpenSchedulingBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.openscheduling.Scheduler
import org.welmevel.mychart.R

class ScheduleAdapter(
    private val scheduleTypeSelection: SchedulerSelectListener,
    private val showDetails: Boolean
) : RecyclerView.Adapter<ScheduleAdapter.ScheduleViewHolder>() {

    /**
     * A full refresh rather than per-item changes, so the row that stops or starts being last is
     * rebound too.
     */
    var schedules: List<Scheduler> = arrayListOf()
        set(visitsTypeList) {
            field = visitsTypeList
            notifyDataSetChanged()
        }

    override fun getItemCount() = schedules.size

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int) {
        holder.bind(schedules[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        val binding = DataBindingUtil.inflate<RowOpenSchedulingBinding>(
                LayoutInflater.from(parent.context), R.layout.row_open_scheduling, parent, false)
        return ScheduleViewHolder(binding)
    }

    inner class ScheduleViewHolder(val rowOpenScheduling: RowOpenSchedulingBinding) :
        RecyclerView.ViewHolder(rowOpenScheduling.root) {
        fun bind(scheduler: Scheduler, position: Int) {
            rowOpenScheduling.setScheduler(scheduler)
            // False only for the final row: with three schedules, positions 0 and 1 get true and
            // position 2 gets false.
            rowOpenScheduling.setFlagB(position != (schedules.size - 1))
            rowOpenScheduling.setFlagA(showDetails)
            // Applies the new values now, so the row is laid out with them rather than with a
            // recycled row's old values.
            rowOpenScheduling.executePendingBindings()
            rowOpenScheduling.root.setOnDebouncedClick(false) {
                scheduleTypeSelection.onSchedulerSelected(scheduler)
            }
        }
    }
}
