/*
 * Binds one order to a home-page referral row and wires its taps. bind puts the order and several
 * yes/no flags into the data binding; each flag comes from whether a text field is null or blank.
 * It then attaches listeners that log an analytics event before calling the HomeListener passed to
 * bind. The date text reacts to taps only for an order with a phone number, and the
 * schedule-a-visit area is wired only when an online link is present.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.RowActiveReferralsHomepageBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.ordersreferrals.Order

class ActiveReferralViewHolder(
    private val binding: RowActiveReferralsHomepageBinding,
    selection: HomeListener
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(orderListItem: Order, clickHandler: HomeListener) {
        binding.setOrder(orderListItem)
        binding.setPreferred(!orderListItem.referralType.isNullOrBlank())
        binding.setCanceled(!orderListItem.authorizingProvider.isNullOrBlank())
        binding.root.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                tag = ContentType.Card.value,
                detail = "your orders/referrals"
            )
            clickHandler.onOrderSelected(orderListItem)
        }

        // urgent if phone number is present
        val isUrgent = !orderListItem.phoneNumber.isNullOrBlank()
        binding.setUrgent(isUrgent)
        if (isUrgent) {
            binding.dateText.setOnDebouncedClick(false) {
                AnalyticsTracker.logMessage(
                    tag = ContentType.TextButton.value,
                    detail = "${binding.dateText.text}:your orders/referrals"
                )
                clickHandler.onSearchQueryChanged(binding.dateText.text.toString())
            }
        } else {
            // Holders are reused for other orders, so a listener left from an earlier urgent order
            // has to be removed here.
            binding.dateText.setOnClickListener(null)
            // setOnClickListener makes the view clickable; without a listener, taps go to the row.
            binding.dateText.isClickable = false
        }

        // without an online link nothing further is bound
        val hasOnlineLink = !orderListItem.onlineLink.isNullOrEmpty()
        binding.setHidden(hasOnlineLink)
        if (hasOnlineLink.not()) return

        // A null externalLink counts as false, the same as in the click handler below.
        binding.setExpanded(orderListItem.externalLink == true)

        binding.clScheduleAVisit.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                "schedule a visit:your orders/referrals",
                ContentType.Button.value,
                "schedule a visit:your orders/referrals"
            )
            clickHandler.onOrderExpandChanged(orderListItem, orderListItem.externalLink == true)
        }

        // Applies the pending binding changes at once instead of on the next frame; this line is
        // only reached when an online link exists.
        binding.executePendingBindings()
    }
}
