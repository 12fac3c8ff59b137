/*
 * Binds one insurance row: shows the item's link text and forwards taps on the link view to the
 * optional listener, so a null listener ignores taps.
 */
package com.health.ddmfv.ui.acceptedinsurance

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.InsuranceItem
import com.health.mychart.databinding.RowInsuranceListBinding

class InsuranceItemViewHolder(private val rowInsuranceListBinding: RowInsuranceListBinding, val listener: AcceptedInsuranceListener?) : RecyclerView.ViewHolder(rowInsuranceListBinding.root) {

    fun bind(insuranceItem: InsuranceItem) {
        rowInsuranceListBinding.url = insuranceItem.urlText
        // The click handler is replaced on every bind, so a recycled holder reports the item it
        // currently shows.
        rowInsuranceListBinding.webLinkView.setOnDebouncedClick(false) {
            onLinkClicked(insuranceItem)
        }
    }

    private fun onLinkClicked(insurance: InsuranceItem) {
        listener?.onInsuranceItemSelected(insurance)
    }

}
