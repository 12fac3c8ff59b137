/*
 * Supplies a RecyclerView with one row per lab procedure step, inflating each row through data
 * binding and handing it the callback for links in the step text. setLabProcSteps replaces the
 * whole list and redraws every row. Each holder keeps the list that was current when it was
 * created.
 */
package com.health.ddmfv.ui.labDetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowLabProcedureStepBinding
import com.health.ddmfv.model.location.LabProcedureStep
import org.welmevel.mychart.R

class LabProcedureStepAdapter(private val handleLink: (String) -> Unit) :
    RecyclerView.Adapter<LabProcedureStepViewHolder>() {

    private var labProcSteps: List<LabProcedureStep> = arrayListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LabProcedureStepViewHolder {
        val binding = DataBindingUtil.inflate<RowLabProcedureStepBinding>(
            LayoutInflater.from(parent.context),
            R.layout.row_lab_procedure_step,
            parent,
            false
        )
        return LabProcedureStepViewHolder(binding, labProcSteps, handleLink)
    }

    override fun onBindViewHolder(
        holder: LabProcedureStepViewHolder,
        position: Int
    ) {
        holder.bind(labProcSteps[position])
    }

    fun setLabProcSteps(labProcSteps: List<LabProcedureStep>) {
        this.labProcSteps = labProcSteps
        // Redraws every row, because the new list replaces the old one wholesale.
        notifyDataSetChanged()
    }

    override fun getItemCount() = labProcSteps.size

}
