/*
 * Lists Scheduler entries as visit-type detail rows; the adapter only inflates the row binding and
 * hands it, together with the SchedulerChangeListener, to VisitTypeDetailsViewHolder, which does
 * the binding and click wiring.
 */
package com.health.ddmfv.ui.openscheduling

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowVisitTypeDetailsBinding
import com.health.ddmfv.model.openscheduling.Scheduler
import org.welmevel.mychart.R

class VisitTypeDetailsAdapter(
        private val visitTypeSelection: SchedulerChangeListener
) : RecyclerView.Adapter<VisitTypeDetailsViewHolder>() {

    /**
     * Setting a new list redraws all rows at once; an empty list shows no rows.
     */
    var visitTypes: List<Scheduler> = arrayListOf()
        set(visitsTypeList) {
            field = visitsTypeList
            notifyDataSetChanged()
        }

    override fun getItemCount() = visitTypes.size

    override fun onBindViewHolder(holderDetails: VisitTypeDetailsViewHolder, position: Int) {
        holderDetails.bind(visitTypes[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VisitTypeDetailsViewHolder {
        val binding = DataBindingUtil.inflate<RowVisitTypeDetailsBinding>(
                LayoutInflater.from(parent.context), R.layout.row_visit_type_details, parent, false)
        // Each holder gets the same listener, so every row reports taps to one place.
        return VisitTypeDetailsViewHolder(binding, visitTypeSelection)
    }
}
