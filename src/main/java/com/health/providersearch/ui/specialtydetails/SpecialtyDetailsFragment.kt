/*
 * Shows one specialty at a location: a description that collapses and expands, a phone list, a
 * learn-more link, additional hours and a booking button. onViewCreated loads "locationData" and
 * "specialty" from the arguments into the view model, then setupViews wires the clicks and
 * observes the specialty, whose arrival triggers bindDescription. Phone taps come back from
 * ContactInfoAdapter through SpecialtyDetailsListener and are dialed and logged. The view model's
 * openSchedulingEnabled records whether the description is collapsed. Booking builds a search
 * query from the location and specialty and opens the provider results web view.
 */
package com.health.providersearch.ui.specialtydetails

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.app.base.BaseFragment
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.mychart.databinding.SpecialtyDetailsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.parameter.ParamModel
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject

class SpecialtyDetailsFragment : BaseFragment<SpecialtyDetailsViewModel, SpecialtyDetailsBinding>(),
    SpecialtyDetailsListener {

    lateinit var binding: SpecialtyDetailsBinding
    override val viewModel: SpecialtyDetailsViewModel by inject()

    /**
     * Full line count of the description, kept so that expanding can restore every line.
     */
    var fullLineCount = 0

    companion object {
        /**
         * Descriptions longer than this are cut to this many lines, with a trailing ellipsis.
         */
        private const val MAX_LINES = 6
    }

    fun setupViews() {
        binding = viewDataBinding
        // The layout's viewModel variable gets the shared main view model, not this fragment's.
        binding.viewModel = sharedMainViewModel
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        binding.tvLoginMessage.setOnDebouncedClick {
            showLoading()
        }

        binding.btnBookSchedule.setOnDebouncedClick {
            openSearchResults()
        }

        binding.wlLearnMore.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                viewModel.searchTitle,
                ContentType.TextButton.value,
                binding.wlLearnMore.getWebText()
            )
            (viewModel.specialty.value)?.specialtyUrl?.let {
                phoneUtil.openBrowser(
                    baseActivity,
                    it
                )
            }
        }

        binding.clAdditionalHours.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                viewModel.searchTitle,
                ContentType.TextButton.value,
                binding.tvAdditionalHoursTitle.text.toString()
            )
            navigateSafely(
                SpecialtyDetailsFragmentDirections.toAdditionalItemDetails(
                    viewModel.location.value?.locationName.toString(),
                    AdditionalDetail(
                        viewModel.specialty.value?.additionalWorkingHours?.additionWorkingHoursTitle,
                        viewModel.specialty.value?.additionalWorkingHours?.additionWorkingHoursDescription
                    )
                )
            )
        }

        // The adapter reports phone taps to onSpecialtySelected.
        val adapter = ContactInfoAdapter(this@SpecialtyDetailsFragment)
        binding.rvPhone.apply {
            this.adapter = adapter
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.layoutManager = layoutManager
        }

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed; a null specialty
        // binds nothing.
        viewModel.specialty.observe(viewLifecycleOwner) {
            it?.let {
                bindDescription()
            }
        }
    }

    private fun bindDescription() {
        val description = binding.tvAboutMeDescription
        val open = binding.btnSeeMoreAboutMe
        description.text = viewModel.specialty.value?.description
        // The line count is only known once the text has been laid out
        description.postDelayed({
            // Read before maxLines is lowered, so the count still covers the whole text.
            fullLineCount = description.lineCount
            // For example, 9 lines collapse to 6 with "see more"; 6 or fewer hide the button.
            if (description.lineCount > MAX_LINES) {
                description.maxLines = MAX_LINES
                description.ellipsize = TextUtils.TruncateAt.END
                open.text = baseActivity.getString(R.string.see_more)
                viewModel.openSchedulingEnabled = true
            } else {
                open.visibility = View.GONE
            }
        }, 100)
        // Installed at once, before the delayed measurement. The log uses the button text from
        // before the toggle.
        open.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                viewModel.searchTitle,
                ContentType.TextButton.value,
                "${open.text}:${binding.tvAddress.text}"
            )
            // True means collapsed, so this branch expands to fullLineCount.
            if (viewModel.openSchedulingEnabled) {
                viewModel.openSchedulingEnabled = false
                open.text = baseActivity.getString(R.string.see_less)
                description.maxLines = fullLineCount
            } else {
                viewModel.openSchedulingEnabled = true
                open.text = baseActivity.getString(R.string.see_more)
                description.maxLines = MAX_LINES
            }
        }
    }

    override fun onSpecialtySelected(name: String, phone: String) {
        // name and phone come from the tapped adapter row.
        phoneUtil.dialNumber(baseActivity, phone)
        AnalyticsTracker.logMessage(
            viewModel.searchTitle, ContentType.TextButton.value, "$name:$phone"
        )
    }

    override val bindingVariable: Int = 74

    override val layoutId: Int = R.layout.fragment_specialty_details

    override val analyticsScreenName: String = SpecialtyDetailsFragment::class.java.simpleName

    override fun onResume() {
        super.onResume()
        trackScreen(
            ScreenName.DETAILS_LOCATION_SPECIALTY_SUB_SCREEN.screenName,
            ScreenName.DETAILS_LOCATION_SPECIALTY_SUB_SCREEN.category,
            viewModel.searchTitle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Same keys that SpecialtyListFragmentDirections writes.
            viewModel.setLocation(it.getParcelable("locationData"))
            viewModel.setSpecialty(it.getParcelable("specialty"))
        }

        setupViews()
    }

    fun openSearchResults() {
        // Without a location, the booking button does nothing.
        viewModel.location.value?.let { locationDetail ->
            val params: ArrayList<ParamModel> = ArrayList()
            // For example, id "123" adds filter
            // "locations.associated_marketable_location_ids:123".
            if (locationDetail.marketableLocationId?.isNotEmpty() == true) {
                params.add(
                    ParamModel(
                        key = "filter",
                        value = "locations.associated_marketable_location_ids:${locationDetail.marketableLocationId}"
                    )
                )
            }
            (viewModel.specialty.value)?.let { specialty ->
                if (specialty.kyruusAliasName?.isNotEmpty() == true) {
                    params.add(
                        ParamModel(
                            key = "unified",
                            value = specialty.kyruusAliasName
                        )
                    )
                }
            }
            // Sort is always added last, so the query has one to three parameters in the order
            // filter, unified, sort.
            params.add(
                ParamModel(
                    key = "sort",
                    value = "relevance,networks,availability_density_best"
                )
            )
            val queryString: String = phoneUtil.buildSearchUrl(params)
            navigateSafely(
                SpecialtyDetailsFragmentDirections.toProviderResultListWebView(queryString)
            )
        }
    }
}
