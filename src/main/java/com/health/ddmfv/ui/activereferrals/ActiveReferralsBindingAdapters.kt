/*
 * Supplies three data-binding adapters for the active referrals screens. One shows or hides a
 * layout depending on whether any order has a generated ticket. The other two mark a text view as
 * selected when the current sort or filter status matches that view's option.
 */
package com.health.ddmfv.ui.activereferrals

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.enums.OrderFilterAndSortingStatus
import com.health.ddmfv.model.ordersreferrals.Order

object ActiveReferralsBindingAdapters {
    @BindingAdapter("android:visibilityIfTicketGenerated")
    @JvmStatic
    fun setVisibilityIfTicketGenerated(layout: ConstraintLayout, orders: List<Order>?) {
        // A null list leaves the layout's current visibility untouched, while an empty list hides
        // it because any() is false.
        orders?.let {
            layout.visibility =
                if (it.any { order -> order.ticketGenStatus == true }) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    @BindingAdapter("android:providerSelected")
    @JvmStatic
    fun setProviderSelected(materialTextView: MaterialTextView, status: OrderFilterAndSortingStatus?) {
        materialTextView.isSelected = status == OrderFilterAndSortingStatus.PROVIDER
    }

    @BindingAdapter("android:schedulingTicketSelected")
    @JvmStatic
    fun setSchedulingTicketSelected(materialTextView: MaterialTextView, status: OrderFilterAndSortingStatus?) {
        materialTextView.isSelected = status == OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY
    }
}
