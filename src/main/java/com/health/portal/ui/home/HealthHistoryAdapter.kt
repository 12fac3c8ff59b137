/*
 * Shows health history rows, binding each one with the shared NotificationDetails and sending taps
 * to onClick. setItems and setNotificationDetails can be called in either order, and each triggers
 * a full rebind.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.health.mychart.databinding.RowHealthHistoryDashboardBinding
import com.health.ddmfv.model.health.HealthHistoryData
import org.welmevel.mychart.R

class HealthHistoryAdapter(private val onClick: (HealthHistoryData) -> Unit): RecyclerView.Adapter<HealthHistoryViewHolder>() {

    private var items: List<HealthHistoryData> = arrayListOf()
    /**
     * Null until setNotificationDetails is called, so rows bound before that receive null.
     */
    private var notificationDetails: NotificationDetails? = null

    fun setItems(dataList: List<HealthHistoryData>) {
        items = dataList
        notifyDataSetChanged()
    }

    fun setNotificationDetails(notificationDetails: NotificationDetails) {
        this.notificationDetails = notificationDetails
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthHistoryViewHolder {
        // onClick is handed to each holder when it is created, so every row shares one listener.
        return HealthHistoryViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_health_history_dashboard, parent, false) as RowHealthHistoryDashboardBinding, onClick)
    }

    override fun onBindViewHolder(holder: HealthHistoryViewHolder, position: Int) {
        // Every row gets the same details, and the holder decides from the row type whether they
        // apply.
        holder.bind(items[position], notificationDetails)
    }
}
