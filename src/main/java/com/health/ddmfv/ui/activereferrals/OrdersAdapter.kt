/*
 * Lists orders on the referral detail screen and binds each row with its order, the shared detail
 * view model and the constructor's navigation listener. Each created row gets its own diagnosis
 * and coverage adapters on two nested vertical lists. submitOrders sets the list and the view
 * model together, and this has to happen before any row binds.
 */
package com.health.ddmfv.ui.activereferrals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.ActiveReferralsBinding
import com.health.ddmfv.model.ordersreferrals.Order
import org.welmevel.mychart.R

class OrdersAdapter(private val numberDialManager: ActiveReferralsNavigationListener) :
    RecyclerView.Adapter<OrderViewHolder>() {

    /**
     * Reading this before submitOrders throws, but rows bind only after submitOrders has given the
     * list its items.
     */
    lateinit var referralDetailViewModel: ActiveReferralsDetailViewModel

    private var orders: List<Order> = emptyList()

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders[position], referralDetailViewModel, numberDialManager)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: ActiveReferralsBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.row_active_referrals_detail,
            parent,
            false
        )

        // These adapters are created once per view holder, so a recycled row keeps its nested
        // adapters across rebinds.
        val diagnosisAdapter = DiagnosisAdapter()
        val coverageAdapter = CoverageAdapter()

        binding.recyclerView1.apply {
            adapter = diagnosisAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        binding.recyclerView2.apply {
            adapter = coverageAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        return OrderViewHolder(binding)
    }

    override fun getItemCount(): Int = orders.size

    fun submitOrders(
        dataList: List<Order>,
        viewModel: ActiveReferralsDetailViewModel,
    ) {
        this.orders = dataList
        this.referralDetailViewModel = viewModel
        // Every row is redrawn, because both the list and the view model may have changed.
        notifyDataSetChanged()
    }
}
