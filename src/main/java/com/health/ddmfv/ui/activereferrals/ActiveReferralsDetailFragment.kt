/*
 * Shows the details of a grouped order passed in the arguments and turns its buttons into
 * navigation: scheduling a visit, finding a lab or imaging location, dialing a number or opening
 * an app feature. onViewCreated runs initScreen, which hands the orders to the view model, sets up
 * the list with this fragment as its listener, wires the buttons and observes two view model
 * LiveData streams. A scheduleVisit call comes back through visitLinkLiveData, whose URL opens in
 * a web view.
 */
package com.health.ddmfv.ui.activereferrals

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.enums.ActiveReferralsCategoryType
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.ordersreferrals.Orders
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.health.app.util.AppState
import com.health.app.util.EventContentObserver
import com.health.mychart.databinding.FragmentActiveReferralsDetailBinding
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActiveReferralsDetailFragment : BaseFragment<ActiveReferralsDetailViewModel, FragmentActiveReferralsDetailBinding>(), ActiveReferralsNavigationListener {
    override val layoutId get() = R.layout.fragment_active_referrals_detail
    // Data binding variable id
    override val bindingVariable get() = 74
    override val analyticsScreenName get() = ActiveReferralsDetailFragment::class.java.simpleName

    override val viewModel: ActiveReferralsDetailViewModel by viewModel()
    lateinit var binding: FragmentActiveReferralsDetailBinding

    private fun setupClickListeners() {
        binding.apply {
            backArrow.setOnDebouncedClick {
                onBackClick()
            }
            linkButton.setOnDebouncedClick(false) {
                onBookScheduleClick()
            }
            labOrImagingView.setOnDebouncedClick(false) {
                onFindLocationClick()
            }
        }
    }

    /**
     * Picks one route from the view model's first order, in this order of precedence: ticket
     * scheduling, lab department, online link, then the office-visit feature. With no first order,
     * only the analytics log happens.
     */
    fun onBookScheduleClick() {
        AnalyticsTracker.logMessage(
            "schedule a visit:your orders/referrals",
            ContentType.Button.value,
            "schedule a visit:your orders/referrals"
        )
        viewModel.firstOrder?.apply {
            // Only an explicit true selects ticket scheduling, while null or false falls through.
            // This branch also needs a valid session and a non-null order id, otherwise the click
            // ends here.
            if (ticketGenStatus == true) {
                if (AppState.hasValidSession()) {
                    val orderId = viewModel.getOrderId()
                    val accessToken = AppState.authResponse?.accessToken.toString()
                    val tokenId = AppState.loginResponse?.token?.tokenId.toString()
                    orderId?.let {
                        viewModel.scheduleVisit(accessToken,tokenId, it, AppState.accountId)
                    }
                }
            }else if (orderCategory == "LAB") {
              // Lab orders go to a fixed department
              navigateToDepartment("833")
            } else if (!onlineLink.isNullOrEmpty()) {
                // The department id is the last ":"-separated part of the link
                val departmentId = onlineLink?.split(":")?.last()
                // Example: a link "a:b:42" yields department id "42", and a link with no ":" is
                // its own id. When externalLink is true the whole link opens in the browser and
                // the id is unused. An empty id, as from a link ending in ":", leaves the click
                // with no effect.
                if (externalLink == true) {
                    onlineLink?.let { phoneUtil.openBrowser(baseActivity, it) }
                } else if (!departmentId.isNullOrEmpty()) {
                    navigateToDepartment(departmentId)
                }
            } else {
                navigateToFeature(NavigationFeature.SCHEDULE_OFFICE_VISIT)
            }
        }

    }

    fun onFindLocationClick() {
        AnalyticsTracker.logMessage(tag = ContentType.Button.value, detail = binding.labOrImagingView.text.toString())
        val orderCategory = viewModel.getOrderCategory()
        // Only the Labs and Imaging keys navigate, passing the matching category value to the
        // location results; any other category is ignored.
        if (orderCategory == ActiveReferralsCategoryType.Labs.key) {
            navigateSafely(ActiveReferralsDetailFragmentDirections.toLocationResultList(ActiveReferralsCategoryType.Labs.value))
        } else if (orderCategory == ActiveReferralsCategoryType.Imaging.key) {
            navigateSafely(ActiveReferralsDetailFragmentDirections.toLocationResultList(ActiveReferralsCategoryType.Imaging.value))
        }
    }

    /**
     * Called for each value observed on orderIdLiveData and opens the office-visit feature.
     */
    fun onOfficeVisitRequested(request: String) {
        navigateToFeature(NavigationFeature.SCHEDULE_OFFICE_VISIT)
    }

    fun handleVisitDeepLink(link: VisitDeepLink?) {
        link?.url?.let { navigateToWebView(it, NavigationFeature.SCHEDULE_TICKET) }
    }


    fun onBackClick() {
        resetActivityState()
    }



    /**
     * Listener callback from the orders list; the given text is dialed as a phone number.
     */
    override fun onSearchQueryChanged(number: String) {
        phoneUtil.dialNumber(baseActivity, number)
    }

    fun initScreen(){
        // Assigned first because the list setup and setupClickListeners read it.
        binding = viewDataBinding as FragmentActiveReferralsDetailBinding

        val args: Bundle? = arguments
        // Without arguments the list gets no adapter or layout manager, but click listeners and
        // observers are still set up. A missing "groupedOrders" entry skips setOrders but still
        // installs the adapter.
        if (args != null) {
            val args = args.getParcelable<Orders>("groupedOrders")
            if (args != null) { viewModel.setOrders(
                AppState.accountId,
                args
            )}

            val adapter= OrdersAdapter(this)
            binding.detailList.adapter = adapter
            binding.detailList.layoutManager = LinearLayoutManager(binding.detailList.context).also {
                it.orientation = LinearLayoutManager.VERTICAL
            }
        }
        setupClickListeners()

        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        viewModel.visitLinkLiveData.observe(viewLifecycleOwner, EventContentObserver { visitDeepLink ->
            handleVisitDeepLink(visitDeepLink)
        })


        viewModel.orderIdLiveData.observe(viewLifecycleOwner,EventContentObserver{ request ->
            onOfficeVisitRequested(request)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initScreen()
    }

    override fun onNavigationFeatureSelected(feature: NavigationFeature) {
        navigateToFeature(feature)
    }
}
