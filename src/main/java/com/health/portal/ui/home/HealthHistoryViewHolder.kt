/*
 * Binds one health history row, works out its expanded state from the item type and the shared
 * counts, and sends taps to onClick.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.health.mychart.databinding.RowHealthHistoryDashboardBinding
import com.health.ddmfv.enums.HealthHistoryType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.health.HealthHistoryData

class HealthHistoryViewHolder(private val rowHealthHistoryDashboardBinding: RowHealthHistoryDashboardBinding, val onClick: (HealthHistoryData) -> Unit): RecyclerView.ViewHolder(rowHealthHistoryDashboardBinding.root) {
    fun bind(item: HealthHistoryData, notificationDetails: NotificationDetails?) {
        rowHealthHistoryDashboardBinding.historyData = item

        // Stays null while no notification details are known for a counted type
        rowHealthHistoryDashboardBinding.isExpanded = when (item.type) {
            HealthHistoryType.TEST_RESULTS.value -> notificationDetails?.let { it.testResultsCount > 0 }
            HealthHistoryType.PREVIOUS_VISITS.value -> notificationDetails?.let { it.visitsCount > 0 }
            else -> false
        }

        rowHealthHistoryDashboardBinding.cardHealthHistoryDashboard.setOnDebouncedClick(false) {
            onClick(item)
        }
        // Applies the bindings now instead of on the next frame, so a recycled row does not
        // briefly show the previous item.
        rowHealthHistoryDashboardBinding.executePendingBindings()
    }
}
