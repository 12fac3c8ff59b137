/*
 * Binds one estimate row and forwards taps on either its title or its specialty text to the shared
 * EstimatesListener with that row's estimate.
 */
package com.health.ddmfv.ui.estimates

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.estimates.Estimate
import com.health.mychart.databinding.EstimateBinding

class EstimateViewHolder(private val rowEstimateBinding: EstimateBinding, private val estimateTypeSelection: EstimatesListener)
    : RecyclerView.ViewHolder(rowEstimateBinding.root) {

    fun bind(value: Estimate, showDivider: Boolean) {
        rowEstimateBinding.estimate = value
        // INVISIBLE rather than GONE keeps the space the divider takes up.
        rowEstimateBinding.separator8.visibility = if (showDivider) View.VISIBLE else View.INVISIBLE
        // Applies the new estimate at once so the row shows it before it is laid out.
        rowEstimateBinding.executePendingBindings()

        // Listeners are set again on every bind so a recycled row reports its current estimate,
        // not an earlier one.
        rowEstimateBinding.wlInternalRedirectTitle.setOnDebouncedClick(false, action = { onTitleClicked(this, value) })
        rowEstimateBinding.specialtyText.setOnDebouncedClick(false, action = { onExternalLinkClicked(this, value) })
    }

    private fun onTitleClicked(
        holder: EstimateViewHolder,
        estimate: Estimate
    ) {
        holder.estimateTypeSelection.onEstimateSelected(estimate)
    }

    private fun onExternalLinkClicked(
        holder: EstimateViewHolder,
        estimate: Estimate
    ) {
        holder.estimateTypeSelection.onEstimateSelected(estimate)
    }
}
