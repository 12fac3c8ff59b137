/*
 * Binds one order row on the detail screen by setting the order and the detail view model on the
 * data binding. It also attaches click handling to two footer texts. The first logs an analytics
 * event and passes its text on as a search query, and the second opens the insurance card feature.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.ActiveReferralsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.ordersreferrals.Order

class OrderViewHolder(
    private val binding: ActiveReferralsBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
        order: Order,
        viewModel: ActiveReferralsDetailViewModel,
        clickManager: ActiveReferralsNavigationListener
    ) {
        binding.setOrder(order)
        binding.setActiveReferralsViewModel(viewModel)

        binding.footerText6.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = "${binding.footerText6.text}:your orders/referrals"
            )
            // The text passed on is read from the view at click time, not captured when the row
            // was bound.
            clickManager.onSearchQueryChanged(binding.footerText6.text.toString())
        }
        binding.footerText1.setOnDebouncedClick(false) {
            clickManager.onNavigationFeatureSelected(NavigationFeature.INSURANCE_CARD)
        }
    }
}
