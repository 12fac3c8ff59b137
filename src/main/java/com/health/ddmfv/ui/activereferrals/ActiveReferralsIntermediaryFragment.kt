/*
 * Shows a list of active referral orders and routes each row action to scheduling, a department
 * screen, a browser, the office-visit feature or a detail screen. On view creation, an Orders
 * parcel from the arguments is loaded into the fragment's view model, then setupViews binds the
 * list adapter with this fragment as its listener and wires the observers. Filtering arrives two
 * ways: the two chip views call updateStatusFilter, which toggles their selection and calls
 * viewModel.setStatusFilter, while the sort sheet writes a criterion into the activity-shared
 * OrderFilterViewModel, whose LiveData is forwarded to viewModel.setSortCriteria. setupViews ends
 * by setting SCHEDULING_TICKET_ONLY on that shared model, so the observer fires with it at once.
 */
package com.health.ddmfv.ui.activereferrals

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.mychart.databinding.FragmentActiveReferralsIntermidiaryBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.OrderFilterAndSortingStatus
import com.health.ddmfv.enums.OrderFilterSortCombination
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.model.ordersreferrals.Orders
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.health.app.util.AppState
import com.health.app.util.EventContentObserver
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveReferralsIntermediaryFragment :
    BaseFragment<ActiveReferralsViewModel, FragmentActiveReferralsIntermidiaryBinding>(), ActiveReferralsListener {
    /**
     * Scoped to this fragment through Koin; the viewModel override hands this same instance to the
     * base class.
     */
    val referralsViewModel: ActiveReferralsViewModel by viewModel()
    override val viewModel: ActiveReferralsViewModel get() = referralsViewModel
    override val bindingVariable: Int get() = 74
    override val layoutId: Int get() = R.layout.fragment_active_referrals_intermidiary
    override val analyticsScreenName: String get() = ActiveReferralsIntermediaryFragment::class.java.simpleName

    /**
     * Set in setupViews from the base class's viewDataBinding; the chip handlers and
     * updateStatusFilter read it, so they must not run before setupViews.
     */
    lateinit var binding : FragmentActiveReferralsIntermidiaryBinding
    // Shared through the activity with OrdersSortCriteriaFragment
    val sortViewModel by sharedViewModel<OrderFilterViewModel>()
    override fun onResume() {
        super.onResume()

    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when the arguments hold an Orders parcel under "orderDisplayList"; otherwise
        // the view model keeps whatever orders it already had.
        arguments?.getParcelable<Orders>("orderDisplayList")?.let { orders ->
           viewModel.orders = orders
           viewModel.updateOrders(orders)
        }
        setupViews()

    }

    // ── Interface: ActiveReferralsListener ───────────────────────────────────

    override fun onSearchQueryChanged(number: String) {
        // Passes the received string unchanged to phoneUtil.dialNumber with the hosting activity.
        phoneUtil.dialNumber(baseActivity, number)
    }

    /**
     * Branch order decides the action: a generated ticket wins, then the LAB category, then a
     * non-empty online link, and only an order with none of these opens the office-visit feature.
     * Example: an order with ticketGenStatus true and category LAB requests a visit instead of
     * opening a department.
     */
    override fun onOrderExpandChanged(order: Order, isExternalLink: Boolean) {
        val hasValidTicket=order.ticketGenStatus==true
        val hasValidOnlineLink=order.onlineLink?.isNotEmpty()==true
        val isLabOrder = order.orderCategory=="LAB"

        if (hasValidTicket){
            order.orderID?.let{ orderId->
                // A grouped order is requested under the first order id of its group
                val orderID = viewModel.ordersByParent[orderId]?.firstOrNull() ?: orderId
                // Without a valid session nothing happens and there is no fallback navigation; the
                // result is handled by the deepLinkEvent and scheduleError observers set up in
                // setupViews.
                if(AppState.hasValidSession()){
                    viewModel.scheduleVisit(AppState.authResponse?.accessToken.toString(), AppState.loginResponse?.token?.tokenId.toString(), orderID, sharedMainViewModel.patientMrn)
                }
            }
        }else if (isLabOrder) {

            navigateToDepartment(departmentID = "833")
        }  else
            if(hasValidOnlineLink){
                // The department id is the last ":"-separated part of the online link
                val deptId=order.onlineLink?.split(":")?.lastOrNull()
                // External links open the full link in a browser, so the department id is not
                // used.
                if(isExternalLink){
                    order.onlineLink?.let {
                        phoneUtil.openBrowser(baseActivity,it)
                    }
                }else{
                    // A link ending in ":" gives an empty id, so the method returns without
                    // navigating.
                    if(deptId.isNullOrEmpty()){
                        return
                    }else{
                        navigateToDepartment(departmentID = deptId)
                    }
                }
            }
        else{
                navigateToFeature(NavigationFeature.SCHEDULE_OFFICE_VISIT)
        }
    }

    /**
     * The detail screen gets the selected order first, then, in group order, each order in the
     * current filtered list whose id is in the group keyed by the selected order's id; ids not in
     * the filtered list add nothing.
     */
    override fun onOrderSelected(order: Order) {
        val bundle = Orders()
        bundle.add(order)
        if(viewModel.ordersByParent.containsKey(order.orderID)){
            viewModel.ordersByParent[order.orderID]?.forEach { allint->
                viewModel.filteredOrders.value?.filter { it.orderID==allint }?.forEach {
                    bundle.add(it)
                }
            }
        }
        navigateSafely(ActiveReferralsIntermediaryFragmentDirections.actionToDetail(bundle))
    }


    // ── Private Helpers ───────────────────────────────────────────────────────

    fun setupViews() {
        // binding is assigned here before any handler below can read it.
        binding = viewDataBinding as FragmentActiveReferralsIntermidiaryBinding
        binding.backArrow.setOnDebouncedClick { handleBackClick()}

        // The adapter gets this fragment as its ActiveReferralsListener, so row events come back
        // to the overrides above.
        val orderFragment = ActiveReferralsIntermediaryRecyclerViewAdapter(this)
        binding.referralList.adapter=orderFragment
        binding.referralList.layoutManager = LinearLayoutManager(binding.referralList.context, RecyclerView.VERTICAL, false)
        // subtitleText and emptyStateText act as the ALL and SCHEDULING_TICKET_ONLY chips;
        // subtitleText starts selected.
        binding.subtitleText.isSelected=true
        binding.subtitleText.setOnDebouncedClick(false) {
            onAllChipClick()
        }
        binding.emptyStateText.setOnDebouncedClick(false) {
            onSchedulingTicketChipClick()
        }
        // Only non-null link content leads to the schedule-ticket web view.
        viewModel.deepLinkEvent.observe(viewLifecycleOwner, EventContentObserver { link: VisitDeepLink? ->
            link?.let {
                onVisitDeepLink(link = it)
            }
        })
        // The error text is passed on but ignored; any error opens the office-visit feature.
        viewModel.scheduleError.observe(viewLifecycleOwner, EventContentObserver { it: String ->
            onScheduleOfficeVisitRequested(it)
        })
        binding.actionButton.setOnDebouncedClick(false, action = { openSortSheet()})
        // The !! throws if a null criterion is ever posted.
        sortViewModel.criteriaLiveData.observe(viewLifecycleOwner) { sorting ->
            applyStatusFilter(sorting!!)
        }
        viewModel.combination.observe(viewLifecycleOwner) { sorting->
           applyCombinationSort(sorting!!)
        }
        // Set after the observer above is registered, so the criterion reaches
        // viewModel.setSortCriteria right away.
        sortViewModel.setCriteria(OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY)



    }

    private fun handleBackClick() {
        navigateBack()
    }

    private fun openSortSheet() {
        navigateSafely(ActiveReferralsIntermediaryFragmentDirections.actionToSortCriteria())
    }

    private fun applyStatusFilter(status: OrderFilterAndSortingStatus) {
        viewModel.setSortCriteria(status)
    }

    private fun applyCombinationSort(sortWith:OrderFilterSortCombination){
        viewModel.applyCombination(sortWith)
    }

    private fun onAllChipClick() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Button.value, detail = binding.subtitleText.text.toString())
        updateStatusFilter(OrderFilterAndSortingStatus.ALL)
    }

    private fun onSchedulingTicketChipClick() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Button.value, detail = binding.emptyStateText.text.toString())
        updateStatusFilter(OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY)
    }

    private fun onVisitDeepLink(link: VisitDeepLink) {
        link.url?.let { navigateToWebView(it, NavigationFeature.SCHEDULE_TICKET) }
    }

    private fun onScheduleOfficeVisitRequested(it:String) {
        navigateToFeature(NavigationFeature.SCHEDULE_OFFICE_VISIT)
    }

    private fun updateStatusFilter(status: OrderFilterAndSortingStatus) {
        // ALL selects subtitleText; any other status selects emptyStateText; the two are never
        // both selected after this runs.
        when (status) {
            OrderFilterAndSortingStatus.ALL -> {
                binding.subtitleText.isSelected = true
                binding.emptyStateText.isSelected = false
            }
            else -> {
                binding.emptyStateText.isSelected = true

                binding.subtitleText.isSelected = false
            }

        }
        viewModel.setStatusFilter(status)
    }



}
