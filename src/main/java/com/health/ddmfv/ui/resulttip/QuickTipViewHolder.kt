package com.health.ddmfv.ui.resulttip

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.QuickTipItemBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.quicktip.QuickTip
import com.health.app.util.ProviderHelper
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * View holder for a quick tip card with a help line call action.
 */
open class QuickTipViewHolder(val binding: QuickTipItemBinding) :
    RecyclerView.ViewHolder(binding.root), KoinComponent {

    val util: ProviderHelper by inject()

    /**
     * Bind the quick tip with UI and make the help line clickable.
     */
    fun bind(quickTip: QuickTip) {
        binding.setTip(quickTip)
        // Applies the new tip to the views right away, so a recycled holder does not briefly show
        // the previous tip.
        binding.executePendingBindings()
        binding.tvListCallHelpLine.setOnDebouncedClick(false) {
            dialHelpLine()
        }
    }

    private fun dialHelpLine() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = binding.tvHelperLabel.text.toString() + " " + binding.tvListCallHelpLine.text.toString()
        )
        // The same fixed number is dialed for every tip, whatever the tip says.
        util.dialNumber(
            binding.getRoot().context,
            "1-800-555-0100"
        )
    }
}
