/*
 * Builds one display label from a coverage's patient-friendly payor and plan names and sets it on
 * the row's binding.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.TextLabelBinding
import com.health.ddmfv.model.ordersreferrals.AssociatedGuarantorCoverage

class CoverageViewHolder(
    private val binding: TextLabelBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindCoverageText(value: AssociatedGuarantorCoverage) {
        val payorName = value.payorPatientFriendlyName
        val planName = value.planPatientFriendlyName

        // Payor and plan are joined with "/" only when both are set and differ
        binding.label = when {
            !payorName.isNullOrEmpty() && !planName.isNullOrEmpty() -> {
                // For payor "A" and plan "B" the label is "A/B", and when both are "A" it is just
                // "A".
                if (planName == payorName) payorName else "$payorName/$planName"
            }
            !payorName.isNullOrEmpty() && planName.isNullOrEmpty() -> {
                payorName
            }
            payorName.isNullOrEmpty() && !planName.isNullOrEmpty() -> {
                planName
            }
            else -> planName
        }
    }
}
