/*
 * Shows one location's specialties as a searchable list and opens a provider search web view for
 * that location. onViewCreated stores the location from the arguments on the view model, which
 * groups its clinics into list rows. Only then does it run setUpViews, whose labels read that
 * location's zip code. Typing filters the rows through the view model. A row tap comes back
 * through LocationSpecialtyListener, and both buttons also end in searchProviders, which builds
 * the query parameters and navigates.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.LocationSearchBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.hideKeyboard
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.setVisibleOrGone
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.parameter.ParamModel
import com.health.ddmfv.ui.main.LocationViewModel
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LocationSpecialityToPMCFragment : BaseFragment<LocationSpecialityToPMCViewModel, LocationSearchBinding>(), LocationSpecialtyListener {
    /**
     * Activity-scoped through Koin's sharedViewModel; setUpViews reads the last search text and
     * its category from it.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    /**
     * Set at the start of setUpViews, and every other method here reads it, so none of them may
     * run before that.
     */
    lateinit var binding : LocationSearchBinding
    override val layoutId: Int
        get() = R.layout.fragment_location_speciality_to_pmc
    override val viewModel: LocationSpecialityToPMCViewModel by viewModel()
    override val bindingVariable: Int
        get() = 74
    override val analyticsScreenName: String
        get() = LocationSpecialityToPMCFragment::class.java.simpleName
    fun setUpViews() {
        binding = viewDataBinding as LocationSearchBinding
        binding.viewModel = sharedMainViewModel
        // The last search text and its suggestion category from the shared view model become the
        // selected specialty value and title. The title sets isSpecialty, so this has to run
        // before the check below reads it.
        viewModel.setSpecialtyInfo(mainViewModel.searchQuery, mainViewModel.queryType)
        // The CTA label is set only for specialty searches. Otherwise ctaLabel stays unset, and
        // the find button's analytics description below is null.
        if (viewModel.isSpecialty.value ==true){
            viewModel.setCtaLabel(String.format(baseActivity.getString(R.string.view_pmc_for_specialty_cta_label),viewModel.location.value?.address?.zipCode))
        }
        setupSearchBar()
        setSelectedSpecialtyLabel()
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
        binding.tvClose.setOnDebouncedClick { showLoading() }

        val adapter = SpecialityAdapter(this)
        val layoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
        binding.resultList.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
        }

        // Searches at this location with no specialty parameter. The description text is read once
        // here, not on each click.
        binding.tvViewAllProviders.setOnDebouncedClick(
            eventName = viewModel.searchKey,
            contentType = ContentType.TextButton.value,
            contentDescription = binding.tvViewAllProviders.text.toString()
        ) { searchProviders() }
        binding.btnFindProvider.setOnDebouncedClick(
            eventName = viewModel.searchKey,
            contentType = ContentType.Button.value,
            contentDescription = viewModel.ctaLabel.value
        ) {
            // Takes the first clinic whose title equals the selected specialty and searches with
            // its alias name, falling back to the title. For example, "Cardiology" with a null
            // alias searches "Cardiology". If no clinic matches, the tap does nothing.
            viewModel.location.value?.clinics?.find { it.specialtyInfoTitle == viewModel.selectedSpecialty.value }?.let {
                val specialty = it.kyruusAliasName ?: viewModel.selectedSpecialty.value
                specialty?.let { searchProviders(specialty)  }
            }
        }
    }

    fun setupSearchBar() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchText = s
                    .toString()
                    .trim()
                binding.ivClearText.setVisibleOrGone(searchText.isNotEmpty())
                // Skips filtering when the field holds exactly the selected specialty. Empty text
                // still filters, and every title contains the empty string, so all titled clinics
                // come back.
                if (searchText == viewModel.selectedSpecialty.value){
                    return
                }
                viewModel.filterSpecialties(searchText)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Logs on focus and hides the keyboard on focus loss
        binding.searchInput.setOnFocusChangeListener { _: View?, b: Boolean ->
            if (b) {
                AnalyticsTracker.logMessage(
                    viewModel.searchKey, ContentType.InputField.value, baseActivity.getString(
                        R.string.search_bar
                    )
                )
            } else {
                binding.root.hideKeyboard()
            }
        }
        binding.ivClearText.setOnDebouncedClick { binding.searchInput.text?.clear() }
        // The search action is always consumed, but only non-empty text hides the keyboard and
        // clears focus. Other actions return false and get the default handling.
        binding.searchInput.setOnEditorActionListener { v: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (v.text.isNotEmpty()) {
                    hideKeyboardAndClearFocus()
                }
                true
            } else {
                false
            }
        }
    }

    fun hideKeyboardAndClearFocus() {
        // Clearing focus also fires the focus listener above, which hides the keyboard too.
        binding.searchInput.clearFocus()
        binding.root.hideKeyboard()
    }

    private fun searchProviders(speciality : String? = null) {
        // Does nothing while no location is set, for example when the arguments had no
        // locationData.
        viewModel.location.value?.let {
            AnalyticsTracker.logMessage(
                viewModel.searchKey,
                ContentType.TextButton.value,
                speciality
            )
            var list = ArrayList<ParamModel>()
            // A non-empty marketable id takes priority. An id of "42" gives
            // "locations.associated_marketable_location_ids:42"; otherwise the name filter is
            // used.
            if (it.marketableLocationId?.isNotEmpty() == true) {
                list.add(ParamModel("filter", "locations.associated_marketable_location_ids:${it.marketableLocationId}"))
            } else {
                list.add(ParamModel("filter", "locations.name:${it.kyruusLocationName}"))
            }
            // Parameters are added in the order filter, unified (only with a specialty), then
            // sort.
            speciality?.let { list.add(ParamModel("unified", it)) }
            list.add(ParamModel("sort", "relevance,networks,availability_density_best"))
            val params = phoneUtil.buildSearchUrl(list)
            Timber.d(params)
            navigateSafely(
                LocationSpecialityToPMCFragmentDirections
                    .actionToProviderResultListWebView(
                        params
                    )
            )
        }
    }

    fun setSelectedSpecialtyLabel() {
        viewModel.setSelectedLabel(String.format(baseActivity.getString(R.string.selected_specialty_for_pmc),viewModel.location.value?.address?.zipCode))
    }

    override fun onResume() {
        super.onResume()
        val screenName = ScreenName.DETAILS_LOCATION_SPECIALITY_SELECT
        trackScreen(screenName.screenName, screenName.category, viewModel.searchKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The location must be stored before setUpViews, whose labels read it.
        arguments?.getParcelable<Location>("locationData")?.let { viewModel.setLocation(it) }
        setUpViews()
    }

    override fun onSpecialtySelected(specialty: String) {
        // The value is the row's alias name, and it becomes the unified search parameter.
        searchProviders(specialty)
    }
}
