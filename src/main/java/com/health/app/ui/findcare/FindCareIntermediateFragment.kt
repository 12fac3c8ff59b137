/*
 * Shows the find-care options as a two-column grid and sends a tapped option to a location search
 * or to an app feature. setupViews runs from onViewCreated. It checks whether the
 * online-assessment feature is enabled, logs an analytics item if it is not, and stores the result
 * in the view model. It then loads the options from a raw JSON resource and drops the
 * online-assessment entry when the stored flag is false. The adapter takes this fragment as its
 * listener, and onFindCareSelected maps the item's type string to a destination, checking the
 * connection first for every option except emergency care.
 */
package com.health.app.ui.findcare

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.FindCareListBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.enums.FindCareIntermediateType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.findcare.FindCare
import com.health.demo.mock.navigation.MockNavigationProvider
import com.squareup.moshi.Moshi
import java.io.BufferedReader
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindCareIntermediateFragment : BaseFragment<FindCareViewModel, FindCareListBinding>(),
    FindCareListener {

    /**
     * Lateinit and assigned from viewDataBinding at the start of setupViews, so reading it before
     * then throws.
     */
    lateinit var binding: FindCareListBinding
    private val navigator: NavigationHandler by inject()
    private val findCareViewModel: FindCareViewModel by viewModel()

    override val viewModel: FindCareViewModel get() = findCareViewModel

    override val layoutId: Int = R.layout.fragment_find_care_intermediate

    override val bindingVariable: Int = 74

    override val analyticsScreenName: String = FindCareIntermediateFragment::class.java.simpleName

    fun setupViews() {
        binding = viewDataBinding

        val feature = NavigationFeature.START_ONLINE_ASSESSMENT
        val schedulingEnabled = navigator.isFeatureEnabled(
            MockNavigationProvider(),
            feature
        )
        if (!schedulingEnabled) {
            val permission = MHFPermission.MISSING_PERMISSIONS
            // The logged item joins the feature value, the permission key and the permission value
            // with colons.
            AnalyticsTracker.logItem(
                "${feature.value}:${permission.key}:${permission.value}",
                exceptionType = FVExceptionType.MYCHART_FEATURE_CHECK.value
            )
        }
        // Has to run before the list below is built, because that step reads schedulingEnabled to
        // decide whether to remove the online-assessment entry.
        findCareViewModel.setSchedulingEnabled(schedulingEnabled)

        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }
        binding.tvLearnMore.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = binding.tvLearnMore.text.toString()
            )
            navigateSafely(FindCareDirections.toCareVisitOverlay())
        }

        // Reads the whole raw resource as text and parses it into a FindCare array with a default
        // Moshi instance. It copies the result into a mutable ArrayList so an entry can be
        // removed, and toList then makes the list read-only again.
        findCareViewModel.setFindCareList(
            ArrayList(baseActivity
                .resources
                .openRawResource(R.raw.find_care_list)
                .bufferedReader()
                .use(BufferedReader::readText)
                .let { json ->
                    Moshi.Builder().build().adapter(Array<FindCare>::class.java).fromJson(json)
                        ?.toList()
                })
                .also {
                    // Compares with false because the LiveData value is nullable; when the value
                    // is null, the online-assessment entry stays.
                    if (findCareViewModel.schedulingEnabled.value == false) {
                        // Removes only the first matching entry; with six items and the match at
                        // index 3, five items remain in their original order.
                        it.removeAt(it.indexOfFirst { listItem ->
                            listItem.type == FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value
                        })
                    }
                }
                .toList()
        )

        FindCareAdapter(findCareSelection = this).also {
            binding.resultsList.apply {
                adapter = it
                layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            }
        }
    }

    /**
     * Runs on every resume, so the screen is tracked again each time the user comes back to it.
     */
    override fun onResume() {
        super.onResume()
        val screen = ScreenName.FIND_CARE_INTERMEDIATE
        trackScreen(screen.screenName, screen.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Each tap logs the card title first; an item whose type matches no branch is logged but leads
     * nowhere.
     */
    override fun onFindCareSelected(item: FindCare) {
        AnalyticsTracker.logMessage(
            tag = ContentType.Card.value,
            detail = item.title
        )

        when (item.type) {
            FindCareIntermediateType.URGENT_CARE.value -> {
                if (!isNetworkAvailable(baseActivity)) {
                    showNoInternetAlert()
                } else {
                    // The query string goes into the directions bundle, and scheduling is left at
                    // its default of false.
                    navigateSafely(FindCareDirections.toLocationResultList("Urgent Care"))
                }
            }

            FindCareIntermediateType.EMERGENCY_CARE.value -> {
                // Unlike the other options, this one navigates without checking the connection.
                navigateSafely(FindCareDirections.toLocationResultList("Emergency Services"))
            }

            FindCareIntermediateType.VIRTUAL_OR_OFFICE_VISIT.value -> {
                // When the feature value is null, the tap does nothing beyond the log above.
                FeatureMenu.SCHEDULE_VIDEO_VISIT.value?.let {
                    navigateWithAuthCheck(it)
                }
            }

            FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value -> {
                FeatureMenu.START_ONLINE_ASSESSMENT.value?.let {
                    navigateWithAuthCheck(it)
                }
            }

            FindCareIntermediateType.VIRTUAL_URGENT_CARE.value,
            FindCareIntermediateType.ON_DEMAND_VIDEO_VISIT.value -> {
                FeatureMenu.ON_DEMAND_VIDEO_VISIT.value?.let {
                    navigateWithAuthCheck(it)
                }
            }
        }
    }

    /**
     * Only network availability is checked here before the feature is passed to
     * navigateToFeature.
     */
    private fun navigateWithAuthCheck(featureMenu: NavigationFeature) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            navigateToFeature(featureMenu)
        }
    }
}
