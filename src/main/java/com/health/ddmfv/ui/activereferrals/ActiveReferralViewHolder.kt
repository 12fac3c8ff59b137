/*
 * Binds one Order to an order detail card by setting its data-binding variables from the order's
 * fields. It also wires debounced click listeners that log an analytics message before calling the
 * ActiveReferralsListener. A card tap selects the order, a provider-name tap searches by that name
 * when a phone number is present, and a schedule-visit tap reports an expand change with the
 * order's externalLink flag.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.OrderDetailBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.ordersreferrals.Order

class ActiveReferralViewHolder(val viewBinding: OrderDetailBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    fun bind(
        value: Order,
        clickHandler: ActiveReferralsListener
    ) {
        viewBinding.setOrder(value)
        viewBinding.setCancellable(!value.referralType.isNullOrBlank())
        viewBinding.setExpired(!value.authorizingProvider.isNullOrBlank())
        viewBinding.root.setOnDebouncedClick {
            AnalyticsTracker.logMessage(
                tag = ContentType.Card.value,
                detail = "your orders/referrals"
            )
            clickHandler.onOrderSelected(value)
        }
        val hasPhone = !value.phoneNumber.isNullOrBlank()
        viewBinding.setReferral(hasPhone)
        if (hasPhone) {
            viewBinding.providerName.setOnDebouncedClick {
                AnalyticsTracker.logMessage(
                    tag = ContentType.TextButton.value,
                    detail = "${viewBinding.providerName.text}:your orders/referrals"
                )
                clickHandler.onSearchQueryChanged(viewBinding.providerName.text.toString())
            }
        }

        // The flag is true when onlineLink is null or empty, so a non-empty link gives false here
        // and passes true to setUrgent.
        val hasOnlineLink = value.onlineLink.isNullOrEmpty()
        viewBinding.setUrgent(!hasOnlineLink)
        if (!hasOnlineLink) {
            viewBinding.setPreferred(value.externalLink ?: false)
            viewBinding.clScheduleVisit.setOnDebouncedClick {
                AnalyticsTracker.logMessage(
                    message = "schedule a visit:your orders/referrals",
                    tag = ContentType.Button.value,
                    detail = "schedule a visit:your orders/referrals"
                )
                clickHandler.onOrderExpandChanged(value, value.externalLink ?: false)
            }
            // Pending bindings are applied immediately only in this branch; otherwise they run on
            // the next frame as usual.
            viewBinding.executePendingBindings()
        }
    }
}
