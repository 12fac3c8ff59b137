/*
 * Lets the user choose a location, either by typing a place name or through the device GPS.
 * Arguments set the menu type on the screen's own view model, then setupViews wires the results
 * list, the location observer, the buttons and the search input. Typed text starts a search after
 * a 300 ms pause. Picking a listed place asks the view model to reverse-geocode it. A location
 * from either path goes to the activity-wide LocationViewModel, and then resetActivityState is
 * called.
 */
package com.health.ddmfv.ui.searchplace

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.SearchPlaceBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.hideKeyboard
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.places.ApiPlace
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.util.gpslocation.GpsLocationListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

/**
 * A simple [BaseFragment] subclass.
 */
class SearchPlaceFragment : BaseFragment<SearchPlaceViewModel, SearchPlaceBinding>(), PlaceSelectListener {

    private lateinit var binding: SearchPlaceBinding

    /**
     * Built on first read of viewModel. LazyThreadSafetyMode.NONE skips locking, which holds while
     * it is only read from the main thread, as the fragment callbacks here are.
     */
    private val viewModelHolder: Lazy<SearchPlaceViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<SearchPlaceViewModel>()
    }
    /**
     * getSharedViewModel returns the instance scoped to the host activity, so a location set here
     * can be read by other screens of the same activity.
     */
    private val mainViewModel: LocationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<LocationViewModel>()
    }

    override val viewModel: SearchPlaceViewModel get() = viewModelHolder.value

    override val analyticsScreenName: String get() = SearchPlaceFragment::class.java.simpleName

    override val layoutId: Int get() = R.layout.fragment_search_place

    override val bindingVariable: Int get() = 74

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, initialize is skipped. With arguments, "dataCategory" must hold a
        // QuickMenuType, or the cast throws.
        val selectedData = arguments
        selectedData?.let {
            viewModel.initialize(it.getSerializable("dataCategory") as QuickMenuType)
        }
        setupViews()
    }

    /**
     * Initializes views and layouts. Sets listeners.
     */
    fun setupViews() {
        // viewDataBinding comes from BaseFragment. The cast assumes that layoutId inflates to
        // SearchPlaceBinding.
        binding = viewDataBinding as SearchPlaceBinding

        val adapter = PlaceAdapter(this)
        val layoutManager = LinearLayoutManager(binding.resultsList.context, LinearLayoutManager.VERTICAL, false)
        binding.resultsList.adapter = adapter
        binding.resultsList.layoutManager = layoutManager

        // The observer is tied to the view's lifecycle. A null value is ignored. A non-null
        // value's data is cast to GPSLocation, passed to the shared view model, and then the
        // screen is reset.
        viewModel.locationResultLive.observe(viewLifecycleOwner) {
            val screenName = if (viewModel.isProviderMenu) {
                ScreenName.SEARCH_MAIN_PROVIDER
            } else {
                ScreenName.SEARCH_MAIN_PROVIDER
            }

            it?.let {
                mainViewModel.onLocationReceived(it.data as GPSLocation)
                resetActivityState()
            }
        }
        // Returning false leaves each touch to the scroll view after the keyboard is hidden.
        binding.scrollView.setOnTouchListener { _, _ ->
            binding.root.hideKeyboard()
            false
        }
        setupSearchInput()
        // Both locate-me rows behave the same and both use the tvLocateMe text as their
        // accessibility description.
        binding.clLocateMe.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = binding.tvLocateMe.text.toString()
        ) {
            // The GPS permission and location request only starts when a network is available.
            // Otherwise an alert is shown and nothing else happens.
            if (!isNetworkAvailable(baseActivity)) {
                showNoInternetAlert()
            } else {
                loadCurrentLocation()
            }
        }
        binding.clLocateMeSecond.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = binding.tvLocateMe.text.toString()
        ) {
            if (!isNetworkAvailable(baseActivity)) {
                showNoInternetAlert()
            } else {
                loadCurrentLocation()
            }
        }
        binding.btnCancel.setOnDebouncedClick {
            resetActivityState()
        }
        // Tapping the placeholder only hides the keyboard and does nothing else.
        binding.placeholderLayout.setOnDebouncedClick(false) {
            binding.root.hideKeyboard()
        }
    }

    /**
     * Load current location.
     */
    private fun loadCurrentLocation() {
        // The location comes back through the listener, possibly after the user has left the
        // screen. That is why the fragment checks that it is still attached before using the
        // location.
        gpsLocation.requestPermissions(baseActivity, object : GpsLocationListener {
            override fun onLocationReceived(location: GPSLocation) {
                try {
                    // A location whose fullAddress is null or "" is logged and dropped even while
                    // the fragment is attached.
                    if (!location.fullAddress.isNullOrEmpty() && isFragmentAttached()) {
                        mainViewModel.onLocationReceived(location)
                        resetActivityState()
                    } else {
                        Timber.e("Activity not attached!")
                    }
                } catch (error: Exception) {
                    Timber.e(error)
                }
            }
        })
    }

    /**
     * Place click listener from adapter.
     */
    override fun onPlaceSelected(place: ApiPlace) {
        // Offline, an alert is shown and no lookup starts. Online, the place's fullText is sent
        // for reverse geocoding, and the result arrives through the observer set up in setupViews.
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            viewModel.reverseGeoCode(place.fullText)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs the view again under the name
        // that matches the menu type.
        if (viewModel.isProviderMenu) { // Search Active Provider
            trackScreen(ScreenName.SEARCH_NEAR_PROVIDER.screenName, ScreenName.SEARCH_NEAR_PROVIDER.category)
        } else { //  Search Active Location
            trackScreen(ScreenName.SEARCH_NEAR_LOCATION.screenName, ScreenName.SEARCH_NEAR_LOCATION.category)
        }
    }

    /**
     * Initializes search input.
     * Adds listeners and event handlers.
     */
    private fun setupSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Trimming means input such as "   " counts as empty and resets the search instead
                // of sending a query.
                val query = charSequence.toString().trim()
                Timber.d("query $query")

                // Empty query, reset the views.
                if (query.isEmpty()) {
                    viewModel.resetSearch()
                    return
                }

                // Returns early when the trimmed text equals the current value of
                // placeSuggestions, so no new search is scheduled.
                if (query == viewModel.placeSuggestions.value) {
                    return
                }

                if (!isNetworkAvailable(baseActivity)) {
                    // Offline, the search is cleared and then startSearch(true) is called, instead
                    // of scheduling a network query.
                    viewModel.resetSearch()
                    viewModel.startSearch(true)
                    return
                }

                // Each text change starts its own coroutine, and earlier ones are not cancelled.
                // The check after the 300 ms pause is what decides whether a search actually runs.
                lifecycleScope.launch {
                    delay(300)
                    // Search only if the query still matches after the delay
                    if (query == viewModel.placeSuggestions.value) {
                        viewModel.searchPlaces(query)
                    }
                }
            }
        })
        // Losing focus hides the keyboard. Focus changes in both directions are passed to
        // requestKeyboard.
        binding.searchInput.setOnFocusChangeListener { _, flag ->
            if (!flag) {
                binding.root.hideKeyboard()
            }
            viewModel.requestKeyboard(flag)
        }
    }
}
