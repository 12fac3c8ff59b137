/*
 * Shows a patient's guarantor coverages as bullet-style labels, one row per coverage, using the
 * bullet_point_diagnosis_active_referrals layout. CoverageViewHolder turns each coverage into its
 * label text.
 */
package com.health.ddmfv.ui.activereferrals

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.TextLabelBinding
import com.health.ddmfv.model.ordersreferrals.AssociatedGuarantorCoverage
import org.welmevel.mychart.R

class CoverageAdapter :
    RecyclerView.Adapter<CoverageViewHolder>() {

    /**
     * Empty until submitCoverages runs, so the list shows no rows at first.
     */
    private var coverages: List<AssociatedGuarantorCoverage> = emptyList()

    override fun onBindViewHolder(holder: CoverageViewHolder, position: Int) =
        holder.bindCoverageText(coverages[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: TextLabelBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.bullet_point_diagnosis_active_referrals,
            parent,
            false
        )

        return CoverageViewHolder(binding)
    }

    override fun getItemCount(): Int = coverages.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitCoverages(associatedGuarantorCoverages: List<AssociatedGuarantorCoverage>) {
        this.coverages = associatedGuarantorCoverages
        notifyDataSetChanged()
    }
}
