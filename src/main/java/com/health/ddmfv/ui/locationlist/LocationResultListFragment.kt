/*
 * Shows location search results either as a scrollable list or as a map with grouped pins, a
 * horizontal snapping carousel and a sliding bottom sheet, switching between the two with a
 * toggle. LiveData from the screen's own view model (results, pins, loading, errors, current
 * location) and from the shared view model (GPS location, radius) flows through observers into the
 * list, the header and drawMapContents. The map arrives asynchronously, and drawMapContents runs
 * both after a load and in onMapReady. It draws only when map mode is on, the load is complete and
 * a map exists, so whichever of these comes last paints the pins. Flags held across callbacks tie
 * things together: locationsLoaded and headerReady gate the options overlay, and pinSelected links
 * marker taps to the carousel's scroll handling.
 */
package com.health.ddmfv.ui.locationlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.GoalValue
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.FragmentLocationResultListBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.LocationType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.ddmfv.ui.locationDetails.LocationDetailsCountListener
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.resultlist.ResultListAdapter
import com.health.app.util.EventContentObserver
import com.health.app.util.SwipeTouchListener
import com.health.app.util.MapMarkerHelper
import com.health.ddmfv.customview.itemdecoration.BottomSpacingItemDecoration
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick

import kotlinx.coroutines.launch

import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LocationResultListFragment : BaseFragment<LocationListViewModel, FragmentLocationResultListBinding>(),
    LocationListListener, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener,
    LocationDetailsCountListener {

    /**
     * Assigned from viewDataBinding at the start of setupViews, so every member that touches it
     * must run after onViewCreated has called setupViews.
     */
    private lateinit var binding: FragmentLocationResultListBinding
    /**
     * Both this and locationsLoaded must be true for showOptionsIfReady to reveal the overlay.
     * Both are set on a load and on an upward scroll. headerReady is cleared when the fade-in
     * ends.
     */
    private var headerReady = false
    /**
     * Cleared by hideOptionsOverlay, so after a downward scroll the overlay stays hidden until an
     * upward scroll or a fresh load sets it again.
     */
    private var locationsLoaded = false

    /**
     * Built only while null, so the same adapter is reattached when the view is recreated.
     */
    private var pinCarouselAdapter: LocationAdapter? = null
    /**
     * Set by selectAndFocusMarker and consumed once by the carousel's idle-scroll handler. It is
     * cleared only when a pin location exists at the settled index.
     */
    private var pinSelected = false
    /**
     * The marker currently drawn with the SELECTED icon at zIndex 5. selectMarker puts it back to
     * UNSELECTED at zIndex 3 before highlighting another marker.
     */
    private var selectedMarker: Marker? = null
    /**
     * Captured in onPause from the secondary MotionLayout's progress and replayed in onResume.
     */
    private var sheetExpandedOnPause = false
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Set in onMapReady and cleared in onDestroyView, so setupMapView asks for a new map after the
     * view is recreated.
     */
    private var googleMap: GoogleMap? = null
    override val viewModel: LocationListViewModel by viewModel()
    private val mainViewModel: LocationViewModel by sharedViewModel()

    private val filterViewModel: FilterSelectionViewModel by sharedViewModel()

    /**
     * Holds only the result pins added by drawMapContents, not the current-location marker. It is
     * cleared on each redraw and used to restore the selection.
     */
    private val markers = arrayListOf<Marker>()
    /**
     * Set when a filter result is applied. logSearchAnalytics reads it on the next load and then
     * resets it.
     */
    private var shouldLogSearch = false


    override val bindingVariable get() = 74
    override val analyticsScreenName get() = LocationResultListFragment::class.java.simpleName
    override val layoutId get() = R.layout.fragment_location_result_list

    /**
     * Ignores additionalCount and navigates to additional services for the location at the given
     * list position. A null position or a missing list does nothing.
     */
    override fun onCountChanged(listItemPosition: Int?, additionalCount: Int) {
        listItemPosition?.let {
            viewModel.locations.value?.get(it)?.let { location ->
                navigateSafely(
                    LocationResultListFragmentDirections.toAdditionalServicesFragment(location)
                )
            }
        }
    }

    override fun isActivityUpdateRequired() = true

    /**
     * The current-location marker carries the "nonClickablePin" tag and is skipped. Returning
     * false keeps the map's default marker-click behaviour on top of the selection and the delayed
     * 200 ms zoom.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag == "nonClickablePin") return false
        selectAndFocusMarker(marker)
        if (isBottomSheetExpanded()) animateSlide(SlidingAnimType.SLIDE_IN)
        scheduleMarkerFocus(marker)
        binding.rvSquareResults.smoothScrollToPosition(0)
        return false
    }

    /**
     * Saves UI state that onResume restores, because the MotionLayout progress and the overlay
     * visibility would otherwise come back in their default state.
     */
    override fun onPause() {
        super.onPause()
        // Any partial expansion (progress above 0) counts as expanded.
        sheetExpandedOnPause = binding.secondaryMotionLayout22.progress > 0f
        viewModel.setOptionContainerVisible(binding.llOptionContainer.visibility == View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        if (sheetExpandedOnPause) {
            binding.secondaryMotionLayout22.progress = 1f
            // Re-lays out the heading 50 ms after jumping the progress to 1, giving the layout
            // time to settle first.
            Handler(Looper.getMainLooper()).postDelayed({ binding.tvHeading2.requestLayout() }, 50)
        }
        // In map view the header transition stays disabled, which also stops hideOptionsOverlay
        // from hiding the overlay.
        if (viewModel.isMapView()) setTransitionHeaderEnabled(false)
        // Restores the visibility saved in onPause. The hide path only acts while the header
        // transition is enabled.
        if (viewModel.isOptionContainerVisible()) binding.llOptionContainer.visibility = View.VISIBLE else hideOptionsOverlay()
        logScreenView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds both the current and the landing location from the shared GPS location.
        // loadUserLocation later falls back to the landing location when GPS is off.
        mainViewModel.location.value?.data?.let {
            viewModel.setCurrentLocation(it)
            viewModel.setLandingLocation(it)
        }
        setupViews()
        // The query comes after setupViews, whose radius write (which starts the search) runs
        // only while this list has no query yet.
        arguments?.let {
            viewModel.setSearchQuery(
                it.getString("location_query").toString(),
                it.getBoolean("openSchedulingEnabled")
            )
        }
        // When the filter screen reports a result, the shared filter map is pushed into this
        // list's view model.
        filterViewModel.resultLiveData.observe(
            viewLifecycleOwner,
            EventContentObserver { isApplied: Boolean -> applyFilterResults(isApplied) }
        )
    }

    /**
     * Marks the next load for filter analytics. Only when a filter map exists does it scroll to
     * the top and pass the map, the selected count (0 when unknown) and the all-selected flag.
     */
    private fun applyFilterResults(isApplied: Boolean) {
        shouldLogSearch = true
        filterViewModel.filterMapLiveData.value?.data?.let {
            binding.rvSearchResults.scrollToPosition(0)
            viewModel.setFilters(
                it,
                filterViewModel.selectedCountLiveData.value ?: 0,
                filterViewModel.isAllSelectedLiveData.value
            )
        }
    }

    /**
     * Receives a query returned by the place-search screen through the saved-state handle. It
     * always clears the scheduling flag and then starts a search.
     */
    private fun onSearchQuery(query: String) {
        viewModel.setSearchQuery(query, false)
        viewModel.searchLocations()
    }

    /**
     * Passes the visible bounds to the view model. Both are null when no map is attached.
     */
    override fun onCameraIdle() {
        val visibleRegion = googleMap?.projection?.visibleRegion
        val bounds = visibleRegion?.latLngBounds
        viewModel.checkOutOfBounds(bounds)
    }

    /**
     * When the map's sheet is expanded, a tap only runs the SLIDE_IN animation. Otherwise
     * directions open, and this requires both coordinates because the !! assertions throw if
     * either is null.
     */
    override fun onLocationSelected(location: Location) {
        if (viewModel.isMapView() && isBottomSheetExpanded()) animateSlide(SlidingAnimType.SLIDE_IN)
        else
            phoneUtil.openDirections(
                baseActivity,
                LatLng(location.latitude!!, location.longitude!!)
            )
    }

    override fun onLocationSlideRequested(type: SlidingAnimType, location: Location) {
        animateSlide(type)
        formatAddress(type, location)
    }

    /**
     * Logs the pin-map call to action and then navigates with findNavController directly rather
     * than navigateSafely.
     */
    override fun onLocationDetailsRequested(location: Location) {
        AnalyticsTracker.logMessage(
            SearchCategory.RESOURCE_LOCATION.value + ":" + location.locationName,
            ContentType.Button.value,
            GoalValue.SINGLE_PIN_MAP_SELECT_CTA.value
        )
        findNavController().navigate(
            LocationResultListFragmentDirections.toSinglePinMapFragment(location, isFromListView = true)
        )
    }

    /**
     * With the sheet expanded, a tap only slides it. Otherwise lab templates open lab details and
     * everything else opens location details with its at-capacity flag, defaulting to false.
     * Nothing navigates without a name, yet the tap is still logged, with "null" as the name text.
     */
    override fun onLocationPositionSelected(position: Int, location: Location) {
        timber.log.Timber.d("Current Pin Index ${viewModel.getPinIndex()}")
        if (isBottomSheetExpanded()) animateSlide(SlidingAnimType.SLIDE_IN)
        else {
            location.locationName?.let {
                if (location.templateName == LocationType.LAB.value) {
                    navigateSafely(
                        LocationResultListFragmentDirections.toLabDetailsFragment(SuggestItem(location.id))
                    )
                } else {
                    navigateSafely(
                        LocationResultListFragmentDirections.toLocationDetailsFragment(
                            SuggestItem(location.id),
                            atCapacity = location.atCapacity ?: false
                        )
                    )
                }
            }
            logPinTap(location.locationName.toString(), position)
        }

    }

    /**
     * Dials the given number only while the bottom sheet is collapsed (progress exactly 0).
     */
    override fun onSearchQueryChanged(numberToDial: String) {
        if (!isBottomSheetExpanded()) phoneUtil.dialNumber(baseActivity, numberToDial)
    }

    /**
     * Wires the binding, lists, click listeners, observers and map, in that order. The binding
     * must come first, and setupMapView comes last so any immediate draw sees the observers in
     * place.
     */
    private fun setupViews() {
        binding = viewDataBinding
        binding.setMainViewModel(sharedMainViewModel)
        setScreenName(
            if (viewModel.isListView()) ScreenName.RESULT_LIST_LOCATION else ScreenName.RESULT_MAP_LOCATION
        )
        setupRecyclerViews()
        setupClickListeners()
        updateBackToTopVisibility()
        updateViewToggle()
        // Map mode starts with the secondary layout at its start state and the header unable to
        // collapse.
        if (viewModel.isMapView()) {
            binding.secondaryMotionLayout22.transitionToStart()
            setTransitionHeaderEnabled(false)
        }
        // Each loaded result is treated as a list and handed to onLocationsLoaded.
        viewModel.resultState.observe(
            viewLifecycleOwner,
            EventContentObserver { selectedLocations: Any? -> onLocationsLoaded(selectedLocations as List<*>) }
        )
        mainViewModel.location.observe(
            viewLifecycleOwner,
            EventContentObserver { location: GPSLocation -> onMainLocationChanged(location) }
        )
        // The place-search screen hands a new query back under this saved-state key.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>("location_result_search_query")
            ?.observe(viewLifecycleOwner) { query -> onSearchQuery(query) }
        // Re-sets the radius to its own current value. When no radius is stored yet, nothing is
        // written here.
        if (viewModel.searchQuery.value == null) {
            mainViewModel.radius.value?.data?.let {
                mainViewModel.setRadius(it)
            }
        }
        // Each radius event updates the list view model and scrolls the result list back to the
        // top.
        mainViewModel.radius.observe(
            viewLifecycleOwner,
            EventContentObserver { radius: String -> updateRadius(radius) }
        )
        viewModel.geoResult.observe(
            viewLifecycleOwner,
            EventContentObserver { gpsLocation: GPSLocation -> setCurrentLocation(gpsLocation) }
        )
        // While loading, the header transition is disabled; when loading ends it is enabled again.
        // The second observer also re-evaluates the back-to-top button.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            setTransitionHeaderEnabled(isLoading != true)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isShown ->
            setTransitionHeaderEnabled(isShown != true)
            updateBackToTopVisibility()
        }
        viewModel.errorState.observe(
            viewLifecycleOwner,
            EventContentObserver { error: AppError.HttpError -> onErrorDisplayed(error.code.toString()) }
        )
        // Derives the current-location flag only when it has never been set, so a value chosen
        // earlier, for example by a map gesture, is kept.
        if (viewModel.isCurrentLocationEnabled().value == null) {
            refreshCurrentLocation()
        }
        // With no results the back-to-top button is hidden, regardless of scroll position.
        viewModel.locationCount.observe(viewLifecycleOwner) { count ->
            if (count == null || count == 0) setBackToTopVisible(false)
        }
        viewModel.currentLocation.observe(viewLifecycleOwner) { onLocationHeading(it) }
        setupMapView()
    }

    /**
     * A new shared GPS location re-runs the search only once a query exists; before that the
     * radius path starts it.
     */
    private fun onMainLocationChanged(location: GPSLocation) {
        if (viewModel.searchQuery.value != null) viewModel.searchLocations()
    }

    private fun updateRadius(radius: String) {
        viewModel.setRadius(radius)
        binding.rvSearchResults.smoothScrollToPosition(0)
    }

    /**
     * List mode scrolled down shows the button. List mode at the top transitions the secondary
     * layout to its end and hides the button. Map mode always hides it.
     */
    private fun updateBackToTopVisibility() {
        if (!isListAtTop() && viewModel.isListView()) {
            setBackToTopVisible(true)
            return
        }
        if (isListAtTop() && viewModel.isListView()) binding.secondaryMotionLayout22.transitionToEnd()
        setBackToTopVisible(false)
    }

    private fun updateViewToggle() {
        viewModel.setViewToggleVisible(shouldViewToggleChange())
    }

    /**
     * Returns false only in list view at the top; any other combination makes the toggle visible.
     */
    private fun shouldViewToggleChange(): Boolean {
        return if (isListAtTop() && viewModel.isListView())
            false
        else
            true
    }

    private fun setupRecyclerViews() {
        setupPrimaryRecyclerView()
        setupCarouselRecyclerView()
    }

    /**
     * The vertical list keeps its layout manager in linearLayoutManager, which isListAtTop reads
     * later.
     */
    private fun setupPrimaryRecyclerView() {
        binding.rvSearchResults.apply {
            val adapter = ResultListAdapter(
                locationActions = this@LocationResultListFragment,
                detailsListener = this@LocationResultListFragment
            )
            linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
            layoutManager = linearLayoutManager
            // Frees map resources in rows as they are recycled.
            setRecyclerListener(recyclerListener)
            addItemDecoration(BottomSpacingItemDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // When scrolling stops, the overlay reappears if an upward scroll or a load
                    // has re-armed both flags.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) showOptionsIfReady()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling up re-arms both overlay flags and scrolling down hides the
                    // overlay. A zero dy, as from a programmatic layout pass, changes neither
                    // flag.
                    if (dy < 0) {
                        headerReady = true
                        locationsLoaded = true
                    } else if (dy > 0) hideOptionsOverlay()
                    updateBackToTopVisibility()
                    updateViewToggle()
                }
            })
        }
    }

    /**
     * The horizontal carousel snaps one card per swipe through PagerSnapHelper.
     */
    private fun setupCarouselRecyclerView() {
        val layout = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
        if (pinCarouselAdapter == null) pinCarouselAdapter = LocationAdapter(this)
        binding.rvSquareResults.apply {
            adapter = pinCarouselAdapter
            layoutManager = layout
        }
        val snapHelper: SnapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvSquareResults)
        binding.rvSquareResults.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val index = layoutManager.findFirstVisibleItemPosition()
                    // The settled index is saved so toggleViewMode can scroll back to it when map
                    // mode returns.
                    viewModel.setCarouselPosition(index)
                    // Index 0 is excluded, so settling on the first card leaves pinSelected set.
                    if (pinSelected && index > 0) {
                        viewModel.pinLocations.value?.get(index)?.let {
                            formatAddress(SlidingAnimType.SWIPE_ACROSS, it)
                            pinSelected = false
                        }
                    }
                }
            }
        })
    }

    private fun setupClickListeners() {
        binding.btnBackToTop.setOnDebouncedClick(
            contentType = ContentType.Button.value,
            contentDescription = binding.btnBackToTop.text.toString()
        ) {
            scrollToTop()
        }
        binding.btnBack.setOnDebouncedClick { navigateBack() }
        binding.searchButton.setOnDebouncedClick(false) {
            toggleViewMode()
        }
        binding.apply {
            findButton.setOnDebouncedClick { openRadiusMenu() }
            bookButton.setOnDebouncedClick(false) { openFilter() }
            incNoResults.tvTitle.setOnDebouncedClick(false) { callListHelpline() }
            incNoResultsInner.toggleTitleText2.setOnDebouncedClick(false) { callMapHelpline() }
            incErrorInner.titleText.setOnDebouncedClick(false) { callMainHelpline() }
            incError.callNumberText.setOnDebouncedClick(false) { callMapHelplineAlt() }
            incNoResultsInner.container.setOnDebouncedClick(false) { slideInSheet() }
            // Swiping up on the no-results panel expands the sheet and swiping down collapses it.
            // Returning true consumes the gesture so it is not also treated as a click.
            incNoResultsInner.container.setOnTouchListener(object : SwipeTouchListener(baseActivity) {
                override fun onSwipeUp(): Boolean {
                    animateSlide(SlidingAnimType.SLIDE_IN)
                    return true
                }

                override fun onSwipeDown(): Boolean {
                    animateSlide(SlidingAnimType.SLIDE_OUT)
                    return true
                }
            })

            card.setOnDebouncedClick(
                contentType = ContentType.Button.value,
                contentDescription = GoalValue.RECENTER_SEARCH.value
            ) {
                recenterSearch()
            }
            fab.setOnDebouncedClick(
                contentType = ContentType.Button.value,
                contentDescription = GoalValue.RECENTER_SEARCH.value
            ) {
                locateUser()
            }
            incError.loadingContainer.setOnDebouncedClick(false) { slideInSheetFab() }
            // The error panel uses the same swipe mapping as the no-results panel.
            incError.loadingContainer.setOnTouchListener(object : SwipeTouchListener(baseActivity) {
                override fun onSwipeUp(): Boolean {
                    animateSlide(SlidingAnimType.SLIDE_IN)
                    return true
                }

                override fun onSwipeDown(): Boolean {
                    animateSlide(SlidingAnimType.SLIDE_OUT)
                    return true
                }
            })
            subtitle.setOnDebouncedClick { onCloseClicked() }
        }
    }

    /**
     * Fills the "near" template with the full address and then makes that address a tappable span.
     * A null address shows as "null".
     */
    private fun onLocationHeading(it: GPSLocation) {
        binding.tvHeading2.text = String.format(baseActivity.getString(R.string.near), it.fullAddress.toString())
        updateAddressHeading(it.fullAddress.toString())
    }
    /**
     * Only LocationRowViewHolder rows hold a map to clear; any other holder is left untouched.
     */
    private val recyclerListener = RecyclerView.RecyclerListener { holder ->
        if (holder is LocationRowViewHolder) holder.clearMap()
    }

    /**
     * The header can collapse only with two or more results; for example, one result keeps it
     * fixed. The result list scrolls to the top, the overlay is revealed, the map is redrawn (a
     * no-op outside map mode) and the search is logged.
     */
    private fun onLocationsLoaded(locationList: List<*>) {
        setTransitionHeaderEnabled(locationList.size >= 2)
        binding.rvSearchResults.scrollToPosition(0)
        locationsLoaded = true
        headerReady = true
        showOptionsIfReady()
        drawMapContents(googleMap)
        logSearchAnalytics()
    }

    /**
     * Fades the overlay in over 300 ms. headerReady is cleared at the end, so the next reveal
     * needs a new load or an upward scroll.
     */
    private fun showOptionsIfReady() {
        if (locationsLoaded && headerReady) {
            val optionContainer = binding.llOptionContainer
            optionContainer.visibility = View.VISIBLE
            optionContainer.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    headerReady = false
                }
            })
        }
    }

    /**
     * Reports the screen name that matches the current view mode.
     */
    fun logScreenView() {
        if (viewModel.isListView()) ScreenName.RESULT_LIST_LOCATION.let {
            trackScreen(
                it.screenName,
                it.category
            )
        }
        else
            ScreenName.RESULT_MAP_LOCATION.let { trackScreen(it.screenName, it.category) }
    }

    fun callPrimaryHelpline() {
        phoneUtil.dialNumber(baseActivity, "1-555-010-0100")
    }

    private fun callSecondaryHelpline() {
        phoneUtil.dialNumber(baseActivity, "1-555-010-0101")
    }

    /**
     * Toggles the header transition in the secondary MotionLayout. hideOptionsOverlay reads the
     * same enabled state.
     */
    fun setTransitionHeaderEnabled(enabled: Boolean) {
        binding.secondaryMotionLayout22.getTransition(R.id.transition_header)
            .isEnabled = enabled
    }

    /**
     * With GPS on, the location is fetched in a lifecycle-bound coroutine, and results with an
     * empty address are ignored. With GPS off, the landing location saved in onViewCreated is used
     * instead. Either path then re-derives the current-location flag.
     */
    fun loadUserLocation() {
        if (gpsLocation.isLocationEnabled(baseActivity)) {
            lifecycleScope.launch {
                gpsLocation.fetchLocation(baseActivity, false)
                    .let { location ->
                        if (location.fullAddress.isNullOrEmpty().not()) {
                            setCurrentLocation(location)
                            refreshCurrentLocation()
                        }
                    }
            }
        } else {
            viewModel.landingLocation.value?.let {
                setCurrentLocation(it)
                refreshCurrentLocation()
            }
        }
    }

    /**
     * Acts only while the header transition is enabled, so the overlay never hides in map mode. A
     * zero-duration fade runs first, then the end callback sets the view to GONE.
     */
    private fun hideOptionsOverlay() {
        if (binding.secondaryMotionLayout22.getTransition(R.id.transition_header).isEnabled) {
            locationsLoaded = false
            binding.llOptionContainer.animate().alpha(0f).setDuration(0).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.llOptionContainer.visibility = View.GONE
                }
            })
        }
    }


    /**
     * Icons are labelled with the pin count that the view model looks up by the marker's tag.
     */
    private fun selectMarker(marker: Marker) {
        selectedMarker?.let {
            it.setIcon(
                MapMarkerHelper.getMarkerIcon(
                    baseActivity,
                    MarkerType.UNSELECTED,
                    viewModel.getPinCountText(it.tag.toString())
                )
            )
            it.zIndex = 3f
        }
        marker.setIcon(
            MapMarkerHelper.getMarkerIcon(
                baseActivity,
                MarkerType.SELECTED,
                viewModel.getPinCountText(marker.tag.toString())
            )
        )
        marker.zIndex = 5f
        selectedMarker = marker
    }

    /**
     * Redraws at once if a map is already held; otherwise it requests one asynchronously, and
     * onMapReady does the drawing.
     */
    private fun setupMapView() {
        googleMap?.let {
            drawMapContents(it)
        } ?: run {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Any non-zero progress counts as expanded, including a sheet mid-animation.
     */
    private fun isBottomSheetExpanded(): Boolean {
        return binding.mainMotionLayout21.progress != 0f
    }

    /**
     * With zero or one result the list always counts as at the top. Otherwise the first completely
     * visible item must be position 0.
     */
    private fun isListAtTop(): Boolean {
        val locations = (viewModel.resultState.value?.data as List<*>?)
        return if (!locations.isNullOrEmpty() && locations.size > 1)
            linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
        else
            true
    }

    private fun formatAddress(
        type: SlidingAnimType,
        location: Location
    ) {
        location.address?.let {
            val streetAddress2 = if (it.streetAddress2.isNullOrEmpty()) ""
            else it.streetAddress2
            if (it.streetAddress1.isNullOrEmpty()) ""
            else {
                if (it.streetAddress2.isNullOrEmpty()) "" else "$streetAddress2, "
                it.streetAddress1
            }
        }
    }

    fun onErrorDisplayed(errorCode: String) {
        if (viewModel.isListView()) ScreenName.RESULT_LIST_LOCATION.value
        else ScreenName.RESULT_MAP_LOCATION.value
    }

    /**
     * Keeps this screen's view model and the shared view model on the same location.
     */
    fun setCurrentLocation(location: GPSLocation) {
        viewModel.setCurrentLocation(location)
        mainViewModel.onLocationReceived(location)
    }

    /**
     * Tapping the highlighted address logs the tap and opens place search. Its answer comes back
     * under the saved-state key observed in setupViews.
     */
    fun updateAddressHeading(address: String) {
        phoneUtil.highlightSubstring(
            binding.tvHeading2,
            address,
            R.color.maroon_primary,
            {
                AnalyticsTracker.logMessage(
                    tag = ContentType.TextButton.value,
                    detail = address
                )
                navigateSafely(LocationResultListFragmentDirections.toSearchPlaceFragment(QuickMenuType.LOCATION))
            }
        )
    }

    private fun drawMapContents(googleMap: GoogleMap?) {
        // Draws only in map mode after a completed load and with a map present. Each missing
        // condition returns silently.
        if (viewModel.isMapView().not() || viewModel.isLoadComplete().not()) return
        googleMap ?: return

        // Prepare map and pins
        viewModel.buildMapPins()
        // Clears the map, the marker list and the pin locations before adding anything, so
        // repeated calls never stack duplicates.
        googleMap.clear()
        markers.clear()
        viewModel.clearPinLocations()

        val currentRadiusMeters = mainViewModel.radiusValue
        // Without a shared GPS location it stops here, leaving the map empty after the clear.
        val carMarker = mainViewModel.location.value?.data?.latLng ?: return

        // Add center "you're here" marker
        googleMap.addMarker(
            MarkerOptions()
                .position(carMarker)
                .icon(
                    MapMarkerHelper.getMarkerIcon(
                        baseActivity,
                        MarkerType.CURRENT
                    )
                )
        )?.tag = "nonClickablePin"

        // Radius circle + camera centering
        val circle = googleMap.addCircle(
            CircleOptions()
                .center(carMarker)
                .radius(currentRadiusMeters)
                .strokeWidth(2f)
                .strokeColor(baseActivity.getColor(R.color.radius_border_color))
                .fillColor(baseActivity.getColor(R.color.radius_fill_color))
                .clickable(true)
        )
        // Zooms to a level derived from the radius circle, so a larger radius gives a wider view.
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                carMarker,
                MapMarkerHelper.getZoomLevel(circle)
            )
        )

        // Add pins
        viewModel.mapPins.value?.let { pins ->
            pins.forEach { locationPin ->
                googleMap.addMarker(
                    MarkerOptions()
                        .position(locationPin.pinLocation)
                        .icon(
                            MapMarkerHelper.getMarkerIcon(
                                baseActivity,
                                MarkerType.UNSELECTED,
                                locationPin.locationList.size.toString()
                            )
                        )
                        .zIndex(3f)
                )?.apply {
                    // Each pin is labelled with its location count; for example, three locations
                    // sharing a pin show "3". The tag carries the pin id used for lookups.
                    tag = locationPin.pinLocationId
                    markers += this
                }
            }

            // Slide bottom sheet when expanded
            if (isBottomSheetExpanded()) animateSlide(SlidingAnimType.SLIDE_IN)

            // Search is disabled after drawing; onMapReady enabled it beforehand.
            viewModel.setSearchEnabled(false)

            // Restore selection
            val selectedId = viewModel.getSelectedLocationId()
            // Restores the previously selected pin by tag, or else falls back to the first pin.
            if (selectedId != null) {
                markers.filter { it.tag == selectedId }[0]
                    .also { selectedMarker = it }
                    .also { m ->
                        selectAndFocusMarker(m)
                    }
            } else if (markers.size > 0) {
                markers[0].also { selectedMarker = it }.also { m ->
                    selectAndFocusMarker(m)
                }
            }
        }
    }

    /**
     * Zooms to the tapped marker 200 ms after the tap, on the main thread.
     */
    private fun scheduleMarkerFocus(marker: Marker) {
        Handler(Looper.getMainLooper()).postDelayed({
            moveCameraToMarker(marker, this)
        }, 200)
    }

    /**
     * Sets alpha together with visibility so the button is fully opaque whenever it is shown.
     */
    private fun setBackToTopVisible(shouldVisible: Boolean) {
        binding.btnBackToTop.alpha = if (shouldVisible) 1f else 0f
        binding.btnBackToTop.visibility = if (shouldVisible) View.VISIBLE else View.GONE
    }

    /**
     * Picks the sheet transition from whichever panel is visible, checking the carousel first,
     * then no results, then the error. If none is visible, the current transition is kept.
     */
    private fun animateSlide(positionToAnimate: SlidingAnimType) {
        if (binding.rvSquareResults.visibility == View.VISIBLE) {
            binding.mainMotionLayout21.setTransition(R.id.transition_results_available)
        } else if (binding.incNoResultsInner.container.visibility == View.VISIBLE) {
            binding.mainMotionLayout21.setTransition(R.id.transition_no_results)
        } else if (binding.incError.loadingContainer.visibility == View.VISIBLE) {
            binding.mainMotionLayout21.setTransition(R.id.transition_api_error_view)
        }
        when (positionToAnimate) {
            SlidingAnimType.SLIDE_IN -> {
                // Expanding resumes carousel layout and collapsing suppresses it. SWIPE_ACROSS and
                // any other type leave the sheet as it is.
                binding.mainMotionLayout21.transitionToEnd()
                binding.rvSquareResults.suppressLayout(false)
            }
            SlidingAnimType.SLIDE_OUT -> {
                binding.mainMotionLayout21.transitionToStart()
                binding.rvSquareResults.suppressLayout(true)
            }
            else -> Unit
        }
    }

    /**
     * Toggles the mode first so every later isListView check sees the new mode.
     */
    private fun toggleViewMode() {
        viewModel.toggleListView()
        val description: String
        if (viewModel.isListView()) {
            val locations = (viewModel.resultState.value?.data as List<*>?)
            if (locations != null) setTransitionHeaderEnabled(locations.size >= 2)
            else setTransitionHeaderEnabled(false)
            setScreenName(ScreenName.RESULT_LIST_LOCATION)
            description = baseActivity.getString(R.string.list_view_description)
        } else {
            binding.secondaryMotionLayout22.transitionToStart()
            setTransitionHeaderEnabled(false)
            setupMapView()
            setScreenName(ScreenName.RESULT_MAP_LOCATION)
            description = baseActivity.getString(R.string.map_view_description)
            // Returning to map mode scrolls the carousel back to the index saved when it last
            // settled.
            binding.rvSquareResults.scrollToPosition(viewModel.getCarouselPosition())
            viewModel.refreshPinLocations()
        }
        AnalyticsTracker.logMessage(
            tag = ContentType.Icon.value,
            detail = description
        )
        updateBackToTopVisibility()
        updateViewToggle()
        logScreenView()
    }

    /**
     * Passes the current view mode so the radius picker knows where it was opened from.
     */
    private fun openRadiusMenu() {
        findNavController().navigate(
            LocationResultListFragmentDirections.toRadiusPickerBottomDialogFragment(QuickMenuType.LOCATION, viewModel.isListView())
        )
    }

    private fun openFilter() {
        val description = baseActivity.getString(R.string.filter)
        AnalyticsTracker.logMessage(
            tag = ContentType.Icon.value,
            detail = description
        )
        findNavController().navigate(
            LocationResultListFragmentDirections.toFilterBottomDialogFragment(viewModel.isListView(), QuickMenuType.LOCATION)
        )
    }

    /**
     * Logs the two visible label texts as one detail and then dials the primary number.
     * callMapHelpline does the same using its own panel's labels.
     */
    private fun callListHelpline() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = "${binding.incNoResults.tvToggleTitle.text} ${binding.incNoResults.tvTitle.text}"
        )
        callPrimaryHelpline()
    }

    private fun callMapHelpline() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = "${binding.incNoResultsInner.toggleTitleText3.text} ${binding.incNoResultsInner.toggleTitleText2.text}"
        )
        callPrimaryHelpline()
    }

    /**
     * Logs the error panel's labels and then dials the secondary number, as callMapHelplineAlt
     * does for its own panel.
     */
    private fun callMainHelpline() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = "${binding.incErrorInner.actionText.text} ${binding.incErrorInner.titleText.text}"
        )
        callSecondaryHelpline()
    }

    private fun callMapHelplineAlt() {
        AnalyticsTracker.logMessage(
            tag = ContentType.TextButton.value,
            detail = "${binding.incError.messageText.text} ${binding.incError.callNumberText.text}"
        )
        callSecondaryHelpline()
    }

    private fun slideInSheet() {
        animateSlide(SlidingAnimType.SLIDE_IN)
    }

    private fun slideInSheetFab() {
        animateSlide(SlidingAnimType.SLIDE_IN)
    }

    /**
     * Without a network, it shows an alert. Otherwise it reverse-geocodes the centre of the
     * visible map, and the geoResult observer then sets that point as the current location.
     */
    private fun recenterSearch() {
        if (isNetworkAvailable(baseActivity).not()) showNoInternetAlert()
        else {
            val center = googleMap?.projection?.visibleRegion?.latLngBounds?.center
            center?.let { viewModel.reverseGeocode(it) }
        }
    }

    private fun locateUser() {
        if (isNetworkAvailable(baseActivity).not()) showNoInternetAlert()
        else loadUserLocation()
    }

    private fun onCloseClicked() {
        (if (viewModel.isListView()) ScreenName.RESULT_LIST_LOCATION else ScreenName.RESULT_MAP_LOCATION).value
        showLoading()
    }

    /**
     * Only user gestures collapse the sheet and clear the current-location flag; camera moves
     * started by code, such as animateCamera, do not.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            animateSlide(SlidingAnimType.SLIDE_OUT)
            viewModel.setCurrentLocationEnabled(false)
        }
    }

    private fun scrollToTop() {
        binding.rvSearchResults.smoothScrollToPosition(0)
    }

    /**
     * Stores the map, turns off zoom controls and the toolbar, and registers this fragment for
     * camera and marker events. It then applies padding and draws.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        viewModel.setSearchEnabled(true)
        this.googleMap = googleMap
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnCameraMoveStartedListener(this)
        setMapPadding(googleMap)
        drawMapContents(googleMap)
    }

    /**
     * Keeps the map's centre above the bottom sheet, so centring on a point leaves it visible.
     */
    private fun setMapPadding(googleMap: GoogleMap) {
        // The padding takes the bottom sheet's height at the moment the map becomes ready.
        googleMap.setPadding(0, 0, 0, binding.mainMotionLayout21.height)
    }

    /**
     * Sets pinSelected before the carousel scroll so the scroll handler can act on the selection.
     */
    private fun selectAndFocusMarker(marker: Marker) {
        pinSelected = true
        selectMarker(marker)
        focusMarkerOnList(marker)
    }

    /**
     * Scrolls the carousel to its start and asks the view model to select the pin whose id matches
     * the marker tag.
     */
    private fun focusMarkerOnList(marker: Marker) {
        binding.rvSquareResults.scrollToPosition(0)
        viewModel.selectLocationPin(marker.tag.toString())
    }

    private fun moveCameraToMarker(marker: Marker, context: LocationResultListFragment) {
        // Uses a fixed zoom level of 13 wherever the marker is.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(marker.position, 13f)
        googleMap?.animateCamera(cameraUpdate)
    }

    /**
     * Logs the tapped resource and its position together with the current query, an empty string
     * when there is none, and the total, defaulting to 0.
     */
    fun logPinTap(resourceName: String, searchPosition: Int) {
        AnalyticsTracker.logSearchResultClick(
            sharedMainViewModel.getUserContextStatus().value,
            viewModel.getScreenName(),
            analyticsScreenName,
            viewModel.searchQuery.value.orEmpty(),
            SearchCategory.LOCATION.value,
            viewModel.getViewType(),
            viewModel.getCurrentPage(),
            viewModel.locationTotal.value ?: 0,
            viewModel.buildResourceKey(resourceName),
            viewModel.buildPageTrackingKey(searchPosition)
        )
    }

    /**
     * With GPS off the flag becomes true. With GPS on it is true only when the current location
     * came from the device. Nothing changes while no current location is set.
     */
    private fun refreshCurrentLocation() {
        viewModel.currentLocation.value?.let {
            viewModel.setCurrentLocationEnabled(!gpsLocation.isLocationEnabled(baseActivity) || gpsLocation.isLocationEnabled(baseActivity) && it.isCurrentLocation)
        }
    }

    private fun logSearchAnalytics() {
        val resultCount = viewModel.locationTotal.value ?: 0

        // A filter click is logged only after a filter was applied and at least one result came
        // back. The flag is cleared either way.
        if (shouldLogSearch && resultCount > 0) {
            AnalyticsTracker.logSearchFilterClick(
                sharedMainViewModel.getUserContextStatus().value,
                viewModel.getScreenName(),
                analyticsScreenName,
                viewModel.searchQuery.value.orEmpty(),
                SearchCategory.LOCATION.value,
                viewModel.getViewType(),
                viewModel.getCurrentPage(),
                resultCount
            )
        }

        shouldLogSearch = false

        // The general search event is logged on every load, including empty ones.
        AnalyticsTracker.logSearch(
            sharedMainViewModel.getUserContextStatus().value,
            viewModel.getScreenName(),
            analyticsScreenName,
            viewModel.searchQuery.value.orEmpty(),
            SearchCategory.LOCATION.value,
            viewModel.getViewType(),
            viewModel.getCurrentPage(),
            resultCount
        )
    }
}
