/*
 * Shows a list of orders as referral rows in a RecyclerView, inflating each row from its
 * data-binding layout and giving every holder the adapter's HomeListener.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.ordersreferrals.Order
import org.welmevel.mychart.R

class ActiveReferralsAdapter(private val selection: HomeListener) :
    RecyclerView.Adapter<ActiveReferralViewHolder>() {

    private var items: MutableList<Order> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveReferralViewHolder =
        ActiveReferralViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_active_referrals_homepage,
                parent,
                false
            ),
            selection
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ActiveReferralViewHolder, position: Int) =
        holder.bind(items[position], selection)

    fun submitList(dataList: MutableList<Order>) {
        // The given list is kept by reference, so later changes to it appear on the next bind;
        // with no diffing, every row is redrawn.
        items = dataList
        notifyDataSetChanged()
    }
}
