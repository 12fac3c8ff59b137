/*
 * Displays orders in RecyclerView rows inflated from the row_active_referrals layout. When a row
 * is bound, its order and the shared click handler are handed to ActiveReferralViewHolder. The
 * list starts empty and is replaced wholesale through submitDiagnostics.
 */
package com.health.ddmfv.ui.activereferrals

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.OrderDetailBinding
import com.health.ddmfv.model.ordersreferrals.Order
import org.welmevel.mychart.R

class ActiveReferralsIntermediaryRecyclerViewAdapter(val clickHandler: ActiveReferralsListener) :
    RecyclerView.Adapter<ActiveReferralViewHolder>() {

    private var orders: List<Order> = emptyList()

    /**
     * position comes from RecyclerView and stays below getItemCount, which is the current list
     * size.
     */
    override fun onBindViewHolder(holder: ActiveReferralViewHolder, position: Int) =
        holder.bind(orders[position], clickHandler)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveReferralViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: OrderDetailBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.row_active_referrals,
            parent,
            false
        )

        return ActiveReferralViewHolder(binding)
    }

    override fun getItemCount(): Int = orders.size

    @SuppressLint("NotifyDataSetChanged")
    fun submitDiagnostics(associatedDiagnostics: List<Order>) {
        // The passed list is stored as it is and every row is redrawn, with no per-item diffing or
        // animation.
        this.orders = associatedDiagnostics
        notifyDataSetChanged()
    }
}
