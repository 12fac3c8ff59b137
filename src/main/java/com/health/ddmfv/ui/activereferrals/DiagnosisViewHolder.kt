/*
 * Fills one diagnosis row by joining the code and description into the bound label. It falls back
 * to whichever part is present, or to an empty label.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.TextLabelBinding
import com.health.ddmfv.model.ordersreferrals.AssociatedDiagnose

class DiagnosisViewHolder(private val viewBinding: TextLabelBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(value: AssociatedDiagnose) {
        val diagnosisCode = value.diagnosisCode
        val diagnosisDescription = value.diagnosisDescription
        // Null and empty count as missing. For example, code "A1" with description "Cough" gives
        // "A1 - Cough", and code "A1" alone gives "A1".
        val diagnosisText = when {
            !diagnosisCode.isNullOrEmpty() && !diagnosisDescription.isNullOrEmpty() -> {
                "$diagnosisCode - $diagnosisDescription"
            }

            !diagnosisCode.isNullOrEmpty() && diagnosisDescription.isNullOrEmpty() -> {
                diagnosisCode
            }

            diagnosisCode.isNullOrEmpty() && !diagnosisDescription.isNullOrEmpty() -> {
                diagnosisDescription
            }

            else -> {
                ""
            }
        }
        viewBinding.label = diagnosisText
    }
}
