/*
 * Presents three urgent care cards (video visit, wait times and location), and each logs an
 * analytics card event before acting. On view creation it copies the flow type argument into its
 * view model, computes the on-my-way flag from the shared main view model, and wires the buttons.
 * onResume then picks a screen name from the symptom checker flag. Feature cards go through
 * navigateToFeature, which checks the network, gets an intent from the injected navigation
 * handler, and either starts it or shows an API error alert. The location card instead resets the
 * shared filters and moves to the location result list.
 */
package com.health.ddmfv.ui.urgentcaretype

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.FragmentUrgentCareTypeBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.ddmfv.ui.main.LocationViewModel
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UrgentCareTypeFragment : BaseFragment<UrgentCareTypeViewModel, FragmentUrgentCareTypeBinding>() {
    override val bindingVariable get() = 74
    private lateinit var binding: FragmentUrgentCareTypeBinding

    override val viewModel: UrgentCareTypeViewModel by viewModel()

    private val mainViewModel: LocationViewModel by sharedViewModel()

    private val filterViewModel by sharedViewModel<FilterSelectionViewModel>()

    private val navigator: NavigationHandler by inject()

    override val analyticsScreenName get() = this::class.java.simpleName

    override val layoutId get() = R.layout.fragment_urgent_care_type

    fun isFullScreen() = true

    override fun onResume() {
        super.onResume()
        // isSymptomChecker is null until flowType is assigned, and null counts as false here, so
        // in that case the plain on-my-way screen name is tracked.
        val screenName =
            if (viewModel.isSymptomChecker.value == true) {
                ScreenName.SYMPTOM_CHECKER_ON_MY_WAY_INTERMEDIARY
            } else {
                ScreenName.ON_MY_WAY_INTERMEDIARY
            }
        trackScreen(screenName.screenName, screenName.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments, the default flow type stays. With arguments but no flow_type key, the
        // string template turns null into the text "null".
        arguments?.let { flowArgs ->
            viewModel.flowType = "${flowArgs.getString("flow_type")}"
        }
        setupViews()
    }

    fun setupViews() {
        binding = viewDataBinding as FragmentUrgentCareTypeBinding
        // Exposes the shared main view model to the layout's data binding.
        binding.viewModel = sharedMainViewModel
        setScreenName(ScreenName.ON_MY_WAY_INTERMEDIARY)
        // Null LiveData values count as false. For example, enabled true and not proxy-only gives
        // showOnMyWay false, while enabled false or proxy-only gives true.
        viewModel.updateOnMyWayState(
            isUcEnabled = sharedMainViewModel.enabledLiveData.value == true,
            isProxyOnly = sharedMainViewModel.activeUserContext.value?.proxyOnly == true,
        )
        binding.tvClose.setOnDebouncedClick {
            onCloseClicked()
        }
        binding.btnBack.setOnDebouncedClick {
            onBackClicked()
        }
        binding.cardView.setOnDebouncedClick {
            onUrgentCareCardClicked()
        }
        binding.bannerView2.setOnDebouncedClick(false) {
            onWaitTimeCardClicked()
        }
        binding.bannerView1.setOnDebouncedClick(false) {
            onLocationCardClicked()
        }
    }

    /** Handles click of the urgent care card. */
    private fun onUrgentCareCardClicked() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Card.value,
            detail = "${binding.webLinkView.getWebText()}:${binding.textView2.text}",
        )
        // If the feature has no navigation value, nothing happens.
        FeatureMenu.ON_DEMAND_VIDEO_VISIT.value?.let { navigateToFeature(it) }
    }

    /** Handles click of the wait-times-card. */
    private fun onWaitTimeCardClicked() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Card.value,
            detail = "${binding.bannerView2.headerText}:${binding.textView2.text}",
        )
        // True opens a fixed web page in the browser. False goes through the regular wait-times
        // feature navigation.
        if (viewModel.isSymptomCheckerFlow()) {
            phoneUtil.openBrowser(
                baseActivity,
                "https://mychart.clinic.example/MyChart/Scheduling/OnMyWay/Widget?dispgroups=4,3",
            )
        } else {
            FeatureMenu.URGENT_CARE_WAIT_TIMES.value?.let { navigateToFeature(it) }
        }
    }

    private fun onLocationCardClicked() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Card.value,
            detail = "${binding.bannerView1.headerText}:${binding.textView2.text}",
        )
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            // Clears the shared filter selection before moving on, so the result list starts
            // without earlier filters.
            filterViewModel.reset()
            // Passes the urgent care query, with openSchedulingEnabled left at its default of
            // false.
            navigateSafely(
                UrgentCareTypeFragmentDirections.actionUrgentCareTypeToLocationResultList("Urgent Care"),
            )
        }
    }

    private fun onCloseClicked() {
        showLoading()
    }

    private fun onBackClicked() {
        resetActivityState()
    }

    private fun navigateToFeature(navFeature: NavigationFeature) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            // Returning early keeps the navigation handler from being called while offline.
            return
        }
        val navExtras =
                navigator.navigateToFeature(
                    MockNavigationProvider(),
                    baseActivity,
                    navFeature,
                ).toDataResult()
        if (navExtras is DataResult.Success) {
            // Success data must be an Intent, or the cast throws.
            startActivity(navExtras.data as Intent) // navigate to the procured intent
        }
        if (navExtras is DataResult.Error) {
            val extras = navExtras.error
            // Only API errors show an alert, built from the error code and the feature value.
            // Other error types end without any message.
            if (extras is AppError.ApiError) {
                showErrorAlert(extras.code, navFeature.value)
            }
        }
    }
}
