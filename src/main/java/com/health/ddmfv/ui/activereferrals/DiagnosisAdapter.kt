/*
 * Shows an order's associated diagnoses in a RecyclerView, one bullet row per diagnosis.
 * setDiagnoses swaps in the whole list and redraws. Each row inflates a data-bound label that
 * DiagnosisViewHolder fills in from the diagnosis at that position.
 */
package com.health.ddmfv.ui.activereferrals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.TextLabelBinding
import com.health.ddmfv.model.ordersreferrals.AssociatedDiagnose
import org.welmevel.mychart.R

class DiagnosisAdapter : RecyclerView.Adapter<DiagnosisViewHolder>() {

    /**
     * Starts empty, so the item count is zero until setDiagnoses runs; outside code can read the
     * list but not assign it.
     */
    var diagnoses: List<AssociatedDiagnose> = ArrayList()
        private set

    fun bindDiagnosis(holder: DiagnosisViewHolder, position: Int) {
        val diagnosis: AssociatedDiagnose = diagnoses[position]
        holder.bind(diagnosis)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiagnosisViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding = DataBindingUtil.inflate<TextLabelBinding>(
            LayoutInflater.from(parent.context),
            R.layout.bullet_point_diagnosis_active_referrals,
            parent,
            false
        )
        return DiagnosisViewHolder(binding)
    }


    fun setDiagnoses(associatedDiagnostics: List<AssociatedDiagnose>) {
        diagnoses = associatedDiagnostics
        // Redraws every row, since no diff is computed between the old list and the new one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return diagnoses.size
    }

    override fun onBindViewHolder(viewHolder: DiagnosisViewHolder, position: Int) {
        bindDiagnosis(viewHolder, position)
    }
}
