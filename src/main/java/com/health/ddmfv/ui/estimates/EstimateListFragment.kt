/*
 * Shows the estimate options read from a bundled JSON resource and sends a tapped option either
 * into an in-app feature or to a browser page. onViewCreated stores the caller screen from the
 * arguments and then runs loadEstimates, which wires the back button and list adapter, parses the
 * resource, flags the guest entry and publishes the list through the view model. onResume tracks
 * the screen from that stored caller, and row taps come back through onEstimateSelected.
 */
package com.health.ddmfv.ui.estimates

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.EstimateType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.estimates.Estimate
import com.health.mychart.databinding.EstimatesListBinding
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passes itself to the adapter as the listener, so every row tap lands in onEstimateSelected.
 */
class EstimateListFragment : BaseFragment<EstimateListViewModel, EstimatesListBinding>(),
    EstimatesListener {
    lateinit var binding: EstimatesListBinding
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_estimate_list
    override val analyticsScreenName: String
        get() = EstimateListFragment::class.java.simpleName
    private val estimateListViewModel: EstimateListViewModel by viewModel()
    private val navigator: NavigationHandler by inject()

    override val viewModel: EstimateListViewModel get() {
        return estimateListViewModel
    }

    private fun onBackClick() {
        resetActivityState()
    }

    override fun onResume() {
        super.onResume()

        // Nothing is tracked when no caller was stored; the home and more callers map to their own
        // screens, and any other value is tracked as the login entry.
        viewModel.fromScreen.value?.let {
            when (it) {
                ScreenName.HOME_ESTIMATES.value -> trackScreen(
                    ScreenName.HOME_ESTIMATES.screenName,
                    ScreenName.HOME_ESTIMATES.category
                )

                ScreenName.MORE_ESTIMATES.value -> trackScreen(
                    ScreenName.MORE_ESTIMATES.screenName,
                    ScreenName.MORE_ESTIMATES.category
                )

                else -> trackScreen(
                    ScreenName.LOGIN_ESTIMATES.screenName,
                    ScreenName.LOGIN_ESTIMATES.category
                )
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getString gives null for a missing key and toString turns that into the text null, so
        // whenever arguments exist a value is stored.
        arguments?.let {
            viewModel.setFromScreen(it.getString("fromScreen").toString())
        }

        loadEstimates()
    }

    override fun onEstimateSelected(value: Estimate) {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = value.title
        )

        // Types other than these two are only logged; for the pricing type only a signed-in state
        // of exactly true navigates in app, while false or an unknown state opens the guest page
        // in a browser.
        when (value.type) {
            EstimateType.ESTIMATE_PRICING_CARE.value -> {
                if (sharedMainViewModel.authenticatedLiveData.value == true) {
                    FeatureMenu.ESTIMATES.value?.let { navigateToFeature(it) }
                } else {
                    phoneUtil.openBrowser(
                        baseActivity,
                        "https://portal.example/guestestimates"
                    )
                }
            }

            EstimateType.PRICING_ENQUIRY.value -> {
                phoneUtil.openBrowser(
                    baseActivity,
                    "https://inquiry.example/PricingInquiry"
                )
            }
        }
    }


    fun loadEstimates() {
        binding = viewDataBinding as EstimatesListBinding
        binding.btnBack.setOnDebouncedClick {
            onBackClick()
        }

        val adapter = EstimatesRecyclerViewAdapter(this)
        val linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)

        // The adapter is attached before any list is published, because bindEstimates drops lists
        // for a RecyclerView without one.
        binding.estimatesList.adapter = adapter
        binding.estimatesList.layoutManager = linearLayoutManager

        val jsonString =
            phoneUtil.context
                .resources.openRawResource(R.raw.estimates_info)
                .bufferedReader().use { it.readText() }

        val moshi: Moshi = Moshi.Builder().build()
        // Signed-out users get the external guest estimates link
        val showGuestUrl = sharedMainViewModel.authenticatedLiveData.value == false

        val jsonAdapter: JsonAdapter<Array<Estimate>> =
            moshi.adapter(Array<Estimate>::class.java)

        // fromJson can return null, and then nothing is published.
        val estimates: Array<Estimate>? = jsonAdapter.fromJson(jsonString)

        // Only the first pricing entry is flagged, before the list is published so rows bind with
        // it; an unknown signed-in state counts as not a guest here.
        val guestEstimate =
            estimates?.firstOrNull { it.type == EstimateType.ESTIMATE_PRICING_CARE.value }
        guestEstimate?.isExternalLink = showGuestUrl

        estimates?.toList()?.let { viewModel.setEstimates(it) }
    }
}
