/*
 * Binds one Scheduler to a visit-type detail row and, on a debounced tap, passes that Scheduler to
 * the listener.
 */
package com.health.ddmfv.ui.openscheduling

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowVisitTypeDetailsBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.openscheduling.Scheduler

class VisitTypeDetailsViewHolder(
    val rowVisitTypeDetailsLayoutBinding: RowVisitTypeDetailsBinding,
    private val visitTypeSelection: SchedulerChangeListener
) : RecyclerView.ViewHolder(rowVisitTypeDetailsLayoutBinding.root) {
    fun bind(scheduler: Scheduler) {
        rowVisitTypeDetailsLayoutBinding.setScheduler(scheduler)
        // Forces the binding to update now, so a recycled row shows the new Scheduler before
        // layout.
        rowVisitTypeDetailsLayoutBinding.executePendingBindings()
        rowVisitTypeDetailsLayoutBinding.root.setOnDebouncedClick(false) { visitTypeSelection.onSchedulerSelected(scheduler) }
    }
}
