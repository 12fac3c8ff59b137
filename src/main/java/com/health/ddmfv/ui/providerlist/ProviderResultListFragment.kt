/*
 * Shows provider search results either as a vertical list or as a map with pins and a horizontal
 * card strip, and keeps both views in step with the shared location, radius and filter state. Data
 * arrives through LiveData observers registered in setupViews and onViewCreated: a new provider
 * list flows into onProvidersLoaded, which resets the list, shows the option bar, redraws map pins
 * and logs analytics. Map drawing runs through initMap, onMapReady and setupMapMarkers, and
 * selection state is kept in selectedMarker and markerSelected, shared by marker clicks and the
 * card strip. Sliding panels are driven by MotionLayout transitions chosen in animateSlideTo,
 * while the option bar's fade depends on two flags that the list scroll listener and
 * onProvidersLoaded set together. setupViews must run before anything touches binding or
 * linearLayoutManager, because both are lateinit and are assigned there.
 */
package com.health.ddmfv.ui.providerlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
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
import com.health.ddmfv.customview.itemdecoration.BottomSpacingItemDecoration
import com.health.mychart.databinding.MainScreenBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.mappin.ProviderPin
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.resultlist.ResultListAdapter
import com.health.app.util.EventContentObserver
import com.health.app.util.MapMarkerHelper
import com.health.app.util.SwipeTouchListener
import kotlinx.coroutines.launch
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the map's ready, marker-click, camera-move and camera-idle listener, and as the
 * ProviderListListener that both result adapters call back into, so every user action on the map,
 * the list or the cards is routed through this one class.
 */
class ProviderResultListFragment :
    BaseFragment<ProviderListViewModel, MainScreenBinding>(), OnMapReadyCallback,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraIdleListener, ProviderListListener {

    override val layoutId: Int get() = R.layout.fragment_provider_result_list

    override val bindingVariable: Int get() {
        return 74
    }

    override val viewModel: ProviderListViewModel by viewModel()
    /**
     * mainViewModel and filterViewModel come from Koin's sharedViewModel, so they are scoped to
     * the hosting activity and carry location, radius and filter results across screens, while
     * viewModel is scoped to this fragment alone.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    private val filterViewModel: FilterSelectionViewModel by sharedViewModel()
    /**
     * Assigned from viewDataBinding at the start of setupViews; any method that reads binding
     * before then throws.
     */
    private lateinit var binding: MainScreenBinding
    /**
     * Assigned in setupRecyclerViews and read by isListAtTop, so the back-to-top and view-changer
     * updates must run after the recycler views are set up.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Runs for each new provider list. It jumps the grid to the top, arms both option-bar flags so
     * the bar fades in at once, redraws pins if the map is showing, and then logs search
     * analytics.
     */
    private fun onProvidersLoaded(list: List<Provider>) {
        // The collapsing header is enabled only when there is something to scroll past: with 1
        // provider it stays disabled, with 2 or more it is enabled.
        setHeaderEnabled(list.size >= 2)
        binding.gridView.scrollToPosition(0)
        listLoaded = true
        optionsReady = true
        showOptionsIfReady()
        setupMapMarkers(googleMap)
        sendResultAnalytics()
    }

    private fun onLocationRequested(gpsLocation: GPSLocation) {
        updateLocation(gpsLocation)
    }

    private fun onRadiusSelected(radius: String) {
        applyRadius(radius)
    }

    /**
     * The button shows only in list view when the first item is not fully visible. Reaching the
     * top in list view also drives the secondary MotionLayout to its end state.
     */
    private fun updateBackToTopVisibility() {
        if (!isListAtTop() && viewModel.isListView) {
            setBackToTopVisible(true)
        } else {
            if (isListAtTop() && viewModel.isListView)
                binding.motionLayoutSecondary.transitionToEnd()
            setBackToTopVisible(false)
        }
    }

    /**
     * Alpha and visibility are set together so that a button hidden as GONE and later made VISIBLE
     * does not come back at zero alpha.
     */
    private fun setBackToTopVisible(shouldVisible: Boolean) {
        val alpha = if (shouldVisible) 1f else 0f
        val visibility = if (shouldVisible) View.VISIBLE else View.GONE
        binding.btnBackToTop.alpha = alpha
        binding.btnBackToTop.visibility = visibility
    }

    private fun onCloseClicked() {
        (if (viewModel.isListView) ScreenName.RESULT_LIST_PROVIDER else ScreenName.RESULT_MAP_PROVIDER).value
        showLoading()
    }

    /**
     * While a filter is active, the header transition is turned off and the back-to-top state is
     * recomputed to match.
     */
    private fun onFilterToggled(isFilterActive: Boolean) {
        setHeaderEnabled(!isFilterActive)
        updateBackToTopVisibility()
    }

    /**
     * After the radius changes, the grid scrolls back to the first item so the new results are
     * seen from the start.
     */
    private fun applyRadius(radius: String) {
        viewModel.setRadius(radius)
        binding.gridView.smoothScrollToPosition(0)
    }

    /**
     * Marks the filter as active whenever the list is scrolled away from the top or the map is
     * showing; the filterActive observer then disables the header in turn.
     */
    private fun updateViewChangerEnabled() {
        val shouldBlock = !isListAtTop() || !viewModel.isListView
        viewModel.setFilterActive(shouldBlock)
    }

    /**
     * The option bar fades in only when both flags are true. Each is set by onProvidersLoaded and
     * by upward scrolls; listLoaded is cleared by hideOptionContainer and optionsReady by the end
     * of the fade-in.
     */
    private var listLoaded: Boolean = false
    private var optionsReady: Boolean = false

    /**
     * Clearing listLoaded keeps an idle scroll state from showing the bar again until the next
     * upward scroll or new list.
     */
    private fun hideOptionContainer() {
        listLoaded = false
        // A zero duration makes the fade immediate, and the end listener then removes the bar from
        // layout with GONE.
        binding.llOptionContainer.animate().alpha(0f).setDuration(0).setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.llOptionContainer.visibility = View.GONE
            }
        })
    }


    /**
     * selectedMarker is the pin drawn with the SELECTED icon. markerSelected records that a pin
     * was chosen from the map, and the card strip's scroll listener clears it once the user swipes
     * to another card.
     */
    private var selectedMarker: Marker? = null
    private var markerSelected = false

    /**
     * Gives the previously selected pin its UNSELECTED icon back, labelled with its provider
     * count, and then gives the new pin the SELECTED icon. If the same marker is passed again, it
     * ends up selected.
     */
    private fun highlightMarker(marker: Marker) {
        selectedMarker?.let {
            it.setIcon(
                MapMarkerHelper.getMarkerIcon(
                    baseActivity,
                    MarkerType.UNSELECTED,
                    viewModel.getPinProviderCount(it.tag.toString())
                )
            )
            // Unselected pins sit at z-index 3 and the selected pin at 5, so the selected pin is
            // drawn above overlapping pins.
            it.zIndex = 3f
        }

        selectedMarker = marker
        selectedMarker?.let {
            val icon = MapMarkerHelper.getMarkerIcon(
                baseActivity,
                MarkerType.SELECTED,
                viewModel.getPinProviderCount(marker.tag.toString())
            )
            selectedMarker?.setIcon(icon)
            selectedMarker?.zIndex = 5f
        }
    }

    /**
     * Null until onMapReady stores the map; methods that draw on the map skip their work while it
     * is null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds only provider pin markers, not the current-location marker, so index 0 is always the
     * first provider pin.
     */
    private val markers = arrayListOf<Marker>()

    /**
     * Reuses the map if it already exists; otherwise it requests it asynchronously, and onMapReady
     * draws the pins later.
     */
    private fun initMap() {
        googleMap?.let {
            setupMapMarkers(it)
        } ?: run {
            val mapFragment =
                childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    /**
     * Redraws the whole map only in map view and only after results have loaded. It draws the
     * current-location pin, a radius circle, one pin per provider location and the initial
     * selection.
     */
    private fun setupMapMarkers(googleMap: GoogleMap?) {
        if (!viewModel.isMapView || !viewModel.isResultsLoaded) return
        googleMap?.let { googleMap ->
            viewModel.resetPinResults()
            // The map and the marker list are cleared together so that no stale marker stays in
            // the list after its map object is gone.
            googleMap.clear()
            markers.clear()
            viewModel.clearResults()
            // CircleOptions takes its radius in meters, so radiusValue must already be in meters
            // for the circle and the derived zoom to match.
            val circleRadius = mainViewModel.radiusValue
            val latLng = mainViewModel.location.value?.data?.latLng
            // Without a known location nothing further is drawn, and the map stays empty after the
            // clear.
            if (latLng != null) {
                val markerOptions = MarkerOptions().position(latLng)
                val marker = googleMap.addMarker(
                    markerOptions.icon(
                        MapMarkerHelper.getMarkerIcon(
                            baseActivity,
                            MarkerType.CURRENT
                        )
                    )
                )
                // This tag lets onMarkerClick ignore taps on the current-location pin.
                marker?.tag = "nonClickablePin"
                /**
                 * Add circle to zoom
                 */
                val circle = googleMap.addCircle(
                    CircleOptions()
                        .center(latLng)
                        .radius(circleRadius)
                        .strokeWidth(2f)
                        .strokeColor(baseActivity.getColor(R.color.radius_border_color))
                        .fillColor(baseActivity.getColor(R.color.radius_fill_color))
                        .clickable(true)
                )
                // Zoom is derived from the circle, so a larger search radius gives a wider view
                // centred on the user.
                val zoomLevel = MapMarkerHelper.getZoomLevel(circle)
                googleMap.animateCamera(
                    CameraUpdateFactory
                        .newLatLngZoom(latLng, zoomLevel)
                )

                val providerPins =
                    viewModel.pins.value as ArrayList<ProviderPin>?
                providerPins?.let {
                    // Each pin's label is its provider count; for example, a location with 3
                    // providers shows "3".
                    for (item in providerPins) {
                        val marker = googleMap.addMarker(
                            MarkerOptions().position(item.pinLocation)
                                .icon(
                                    MapMarkerHelper.getMarkerIcon(
                                        baseActivity,
                                        MarkerType.UNSELECTED,
                                        item.providerList.size.toString()
                                    )
                                ).zIndex(3f)
                        )
                        marker?.apply {
                            // The pin location id is used as the tag, and both the preselected-pin
                            // lookup and selectPin match on it.
                            tag = item.pinLocationId
                            markers.add(this)
                        }
                    }
                    // If the card panel is partly open, it is driven to its end state after the
                    // redraw.
                    if (isSlideExpanded()) {
                        animateSlideTo(SlidingAnimType.SLIDE_IN)
                    }
                    // Clears the map-ready flag that onMapReady set, once the pins have been
                    // drawn.
                    viewModel.setMapReady(false)
                    val pinID = viewModel.selectedPinId
                    pinID?.let {
                        // Restores the previously selected pin by matching its id against marker
                        // tags; if there is no match, the first pin is chosen instead.
                        val foundMarker = markers.filter { marker ->
                            pinID == marker.tag
                        }

                        // selectedMarker is set before highlightMarker runs, so highlightMarker
                        // first reverts this same marker and then selects it again.
                        selectedMarker = foundMarker.firstOrNull()
                        selectedMarker?.let { foundMarker ->
                            markerSelected = true
                            highlightMarker(foundMarker)
                            scrollToProvider(foundMarker)
                            // The early return skips the first-pin fallback below when the earlier
                            // selection was restored.
                            return
                        }
                    }
                    // With no earlier selection, the first provider pin becomes selected and its
                    // cards are shown.
                    if (markers.size > 0) {
                        selectedMarker = markers[0]
                        markerSelected = true
                        highlightMarker(selectedMarker!!)
                        scrollToProvider(selectedMarker!!)
                    }
                }
            }
        }
    }

    /**
     * Any progress other than exactly 0 counts as expanded, including a transition that is still
     * partway through.
     */
    private fun isSlideExpanded(): Boolean {
        val progress = binding.motionLayout.progress
        return progress != 0f
    }

    /**
     * Records in onPause whether the secondary header was expanded, so that onResume can restore
     * it.
     */
    private var wasExpandedOnPause = false

    /**
     * Passes the visible map bounds on each camera stop; bounds are null while the map is not
     * ready.
     */
    override fun onCameraIdle() {
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds
        viewModel.updateFarFlag(bounds)
    }

    override fun isActivityUpdateRequired(): Boolean {
        return true
    }

    /**
     * Stores the map, turns off the zoom controls and map toolbar, registers this fragment for
     * marker and camera events, and then draws the pins.
     */
    override fun onMapReady(map: GoogleMap) {
        viewModel.setMapReady(true)
        googleMap = map
        val mapSettings = map.uiSettings
        mapSettings.isZoomControlsEnabled = false
        mapSettings.isMapToolbarEnabled = false
        googleMap?.apply {
            setOnMarkerClickListener(this@ProviderResultListFragment)
            setOnCameraIdleListener(this@ProviderResultListFragment)
            setOnCameraMoveStartedListener(this@ProviderResultListFragment)
            enableMyLocation(this)
        }
        // This draws nothing unless the map view is active and results have loaded.
        setupMapMarkers(map)
    }

    /**
     * Set when a filter result arrives, so the next result analytics call also logs a filter
     * click.
     */
    private var searchAnalyticsPending: Boolean = false

    /**
     * A pin tap selects the pin, loads its providers into the card strip, opens the panel if it is
     * partly open, and recentres the camera shortly afterwards.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (marker.tag == "nonClickablePin") return false
        markerSelected = true
        highlightMarker(marker)
        scrollToProvider(marker)
        if (isSlideExpanded()) {
            animateSlideTo(SlidingAnimType.SLIDE_IN)
        }
        scheduleCameraMove(marker)
        binding.listView.smoothScrollToPosition(0)
        // Returning false lets the map's default marker handling also run; the delayed camera move
        // then zooms to the pin.
        return false
    }

    /**
     * Selects the pin's providers in the view model and resets the card strip to its first card.
     */
    fun scrollToProvider(marker: Marker) {
        viewModel.selectPin(marker.tag.toString())
        binding.listView.scrollToPosition(0)
    }

    /**
     * Logs a filter click only when one is pending and there is at least one result, then always
     * logs the search. For example, a filter that gives 12 results logs both events, while one
     * that gives 0 logs only the search.
     */
    private fun sendResultAnalytics() {
        val resultCount = viewModel.resultCount.value ?: 0
        if (searchAnalyticsPending && resultCount > 0) {
            AnalyticsTracker.logSearchFilterClick(
                sharedMainViewModel.getUserContextStatus().value,
                viewModel.screenName,
                analyticsScreenName,
                viewModel.query.value.orEmpty(),
                SearchCategory.PROVIDER.value,
                viewModel.viewType,
                viewModel.pageIndex,
                resultCount
            )
        }
        // The pending flag is cleared in every case, so a filter with no results does not carry a
        // filter click over to the next load.
        searchAnalyticsPending = false
        AnalyticsTracker.logSearch(
            sharedMainViewModel.getUserContextStatus().value,
            viewModel.screenName,
            analyticsScreenName,
            viewModel.query.value.orEmpty(),
            SearchCategory.PROVIDER.value,
            viewModel.viewType,
            viewModel.pageIndex,
            resultCount
        )
    }

    /**
     * The 200 ms delay on the main looper lets the marker's default handling run before the camera
     * moves.
     */
    private fun scheduleCameraMove(marker: Marker) {
        val duration: Long = 200
        Handler(Looper.getMainLooper()).postDelayed({
            moveCameraToMarker(marker)
        }, duration)
    }

    /**
     * Zoom 13 is fixed, so tapping a pin always zooms to that level whatever the current zoom is.
     */
    private fun moveCameraToMarker(marker: Marker) {
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(marker.position, 13f)
        this.googleMap?.animateCamera(cameraPosition)
    }

    /**
     * Picks the transition that matches whichever panel is visible: results first, then
     * no-results, then the error view. If none of them is visible, the current transition is kept.
     */
    private fun animateSlideTo(positionToAnimate: SlidingAnimType) {
        with(binding) {
            if (listView.visibility == View.VISIBLE) {
                motionLayout.setTransition(R.id.transition_results_available)
            } else if (includedFour.container.visibility == View.VISIBLE) {
                motionLayout.setTransition(R.id.transition_no_results)
            } else if (includedOne.loadingContainer.visibility == View.VISIBLE) {
                motionLayout.setTransition(R.id.transition_api_error_view)
            }
            // Sliding in re-enables layout of the card strip, and sliding out suppresses it while
            // the panel is hidden.
            when (positionToAnimate) {
                SlidingAnimType.SLIDE_IN -> {
                    motionLayout.transitionToEnd()
                    listView.suppressLayout(false)
                }

                SlidingAnimType.SLIDE_OUT -> {
                    motionLayout.transitionToStart()
                    listView.suppressLayout(true)
                }

                else -> {}
            }
        }
    }

    /**
     * Only camera moves with reason code 1 hide the card panel and stop further results from
     * loading; other reasons are ignored.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == 1) {
            animateSlideTo(SlidingAnimType.SLIDE_OUT)
            viewModel.allowLoadMore = false
        }
    }

    /**
     * Reads the query and scheduling flag from the arguments, seeds both locations from the shared
     * location, builds the views, and listens for applied filters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            viewModel.setQuery(
                getString("provider_query").toString(),
                getBoolean("open_or_direct_scheduling_enabled")
            )
        }
        // Both the current and the selected location start from the shared location, if one is
        // known.
        mainViewModel.location.value?.data?.let {
            viewModel.setCurrentLocation(it)
            viewModel.setSelectedLocation(it)
        }
        setupViews()
        // Each applied filter arms the filter analytics, returns the grid to the top and reapplies
        // the filter map, selected count and select-all state.
        filterViewModel.resultLiveData.observe(viewLifecycleOwner, EventContentObserver {
            searchAnalyticsPending = true
            val mapResource = filterViewModel.filterMapLiveData.value
            mapResource?.let {
                binding.gridView.scrollToPosition(0)
                viewModel.applyFilters(
                    mapResource.data as HashMap<FilterCategoryType, ArrayList<String>>,
                    filterViewModel.selectedCountLiveData.value ?: 0,
                    filterViewModel.isAllSelectedLiveData.value
                )
            }
        })
    }


    /**
     * Binding is assigned first, because every later step reads it. The recycler views are set up
     * before the visibility updates, because those read linearLayoutManager through isListAtTop.
     */
    @Suppress("UNCHECKED_CAST")
    fun setupViews() {
        binding = viewDataBinding
        binding.setMainHandler(sharedMainViewModel)
        // The screen name depends on the view mode at the moment the views are built.
        screenName = if (viewModel.isListView) ScreenName.RESULT_LIST_PROVIDER else ScreenName.RESULT_MAP_PROVIDER
        setupRecyclerViews()
        setupClickListeners()
        updateBackToTopVisibility()
        updateViewChangerEnabled()
        // In map view the header starts collapsed and disabled.
        if (viewModel.isMapView) {
            binding.motionLayoutSecondary.transitionToStart()
            setHeaderEnabled(false)
        }
        // Each provider-list event goes through onProvidersLoaded.
        viewModel.resultTip.observe(viewLifecycleOwner, EventContentObserver {
            onProvidersLoaded(it as List<Provider>)
        })
        // Any new shared location starts a new provider search.
        mainViewModel.location.observe(viewLifecycleOwner, EventContentObserver<GPSLocation> {
            viewModel.searchProviders()
        })
        // When this view model has no radius yet, the radius already held in mainViewModel is
        // submitted again through its setter.
        if (viewModel.radius.value == null) {
            val zipCodeResource = mainViewModel.radius.value
            zipCodeResource?.let {
                val zipCode = zipCodeResource.data
                if (zipCode != null) {
                    mainViewModel.setRadius(zipCode)
                }
            }
        }
        mainViewModel.radius.observe(viewLifecycleOwner, EventContentObserver {
            onRadiusSelected(it as String)
        })
        viewModel.reverseGeocodeResult.observe(viewLifecycleOwner, EventContentObserver {
            onLocationRequested(it as GPSLocation)
        })
        // The filter state drives the header and the back-to-top button through onFilterToggled.
        viewModel.filterActive.observe(viewLifecycleOwner) {
            onFilterToggled(it)
        }
        viewModel.listViewState.observe(viewLifecycleOwner) {
            setHeaderEnabled(!it)
        }
        // The location filter is computed only while there is no no-results state yet.
        if (viewModel.noResults.value == null) {
            updateLocationFilter()
        }
        // With a null or zero result count, the back-to-top button is hidden.
        viewModel.resultCount.observe(viewLifecycleOwner) { resultCount ->
            if (resultCount == null || resultCount == 0) {
                setBackToTopVisible(false)
            }
        }
        binding.tvClose.setOnDebouncedClick { onCloseClicked() }
        // Each non-null current location updates the "near" heading.
        viewModel.currentLocation.observe(viewLifecycleOwner) {
            it?.let(::showCurrentLocation)
        }
        initMap()
    }

    /**
     * Builds the vertical result list and the horizontal card strip. The two have separate scroll
     * listeners: one drives the option bar and back-to-top button, and the other clears the pin
     * selection.
     */
    fun setupRecyclerViews() {
        val resultListAdapter = ResultListAdapter(this)
        linearLayoutManager = LinearLayoutManager(
            baseActivity, LinearLayoutManager.VERTICAL, false
        )
        with(binding.gridView) {
            adapter = resultListAdapter
            layoutManager = linearLayoutManager
        }
        binding.gridView.addItemDecoration(BottomSpacingItemDecoration())
        // Scrolling up arms the option bar and scrolling down hides it at once. When scrolling
        // stops, showOptionsIfReady fades the bar in if it is armed.
        binding.gridView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showOptionsIfReady()
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy < 0) {
                    optionsReady = true
                    listLoaded = true
                } else if (dy > 0) {
                    hideOptionContainer()
                }
                updateBackToTopVisibility()
                updateViewChangerEnabled()
            }
        })

        val horizontalLayoutManager =
            LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false)

        val provider = ProviderListAdapter(this)
        // The snap helper centres one card at a time, so the first visible position matches the
        // card the user settled on.
        val snapHelper: SnapHelper = LinearSnapHelper()
        with(binding.listView) {
            adapter = provider
            layoutManager = horizontalLayoutManager
        }
        snapHelper.attachToRecyclerView(binding.listView)

        // For example, if a pin was selected and the user swipes so that card 2 is first visible,
        // and pinResults has an entry at 2, markerSelected is cleared. Position 0 never clears it.
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val position = layoutManager.findFirstVisibleItemPosition()
                    if (markerSelected && position > 0) {
                        if (viewModel.pinResults.value?.get(position) != null)
                            markerSelected = false
                    }
                }
            }
        })
    }

    /**
     * Wires every button to its handler through debounced clicks. The no-results and error
     * containers also accept swipe gestures to slide the panel in or out.
     */
    private fun setupClickListeners() {
        with(binding) {
            btnBackToTop.setOnDebouncedClick(
                contentType = ContentType.Button.value,
                contentDescription = btnBackToTop.text.toString()
            ) { scrollListToTop() }
            btnBack.setOnDebouncedClick { resetActivityState() }
            secondaryButton.setOnDebouncedClick(false) { openFilter() }
            tertiaryButton.setOnDebouncedClick { openRadiusPicker() }
            quaternaryButton.setOnDebouncedClick(false) { toggleViewMode() }
            includedThree.tvTitle.setOnDebouncedClick(false) { callSupportFromList() }
            includedFour.toggleTitleText2.setOnDebouncedClick(false) { callSupportFromMap() }
            includedTwo.titleText.setOnDebouncedClick(false) { callHelpLineFromList() }
            includedOne.callNumberText.setOnDebouncedClick(false) { callHelpLineFromMap() }
            includedFour.container.setOnDebouncedClick(false) { slideOptionsIn() }
            // A swipe up slides the panel in and a swipe down slides it out; returning true
            // consumes the gesture.
            includedFour.container.setOnTouchListener(object :
                SwipeTouchListener(baseActivity) {
                override fun onSwipeUp(): Boolean {
                    animateSlideTo(SlidingAnimType.SLIDE_IN)
                    return true
                }

                override fun onSwipeDown(): Boolean {
                    animateSlideTo(SlidingAnimType.SLIDE_OUT)
                    return true
                }
            })
            // Both the info card and the fab are logged as the recenter-search goal, but the info
            // card searches around the map centre and the fab searches around the device location.
            infoCard.setOnDebouncedClick(
                contentType = ContentType.Button.value,
                contentDescription = GoalValue.RECENTER_SEARCH.value
            ) { recenterOnMap() }
            fab.setOnDebouncedClick(
                contentType = ContentType.Button.value,
                contentDescription = GoalValue.RECENTER_SEARCH.value
            ) { useCurrentLocation() }
            includedOne.loadingContainer.setOnDebouncedClick(false) { slideInOnNoResults() }
            includedOne.loadingContainer.setOnTouchListener(object :
                SwipeTouchListener(baseActivity) {
                override fun onSwipeUp(): Boolean {
                    animateSlideTo(SlidingAnimType.SLIDE_IN)
                    return true
                }

                override fun onSwipeDown(): Boolean {
                    animateSlideTo(SlidingAnimType.SLIDE_OUT)
                    return true
                }
            })
        }
    }

    private fun slideInOnNoResults() {
        animateSlideTo(SlidingAnimType.SLIDE_IN)
    }

    private fun slideOptionsIn() {
        animateSlideTo(SlidingAnimType.SLIDE_IN)
    }

    /**
     * Shows the no-internet alert instead of searching when the network is down.
     */
    private fun useCurrentLocation() {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            searchNearCurrentLocation()
        }
    }

    /**
     * With location permission, a fresh fix is fetched in a coroutine tied to the fragment
     * lifecycle. Without permission, the stored current location is reused.
     */
    private fun searchNearCurrentLocation() {
        if (hasLocationPermission()) {
            lifecycleScope.launch {
                val location = gpsLocation.fetchLocation(baseActivity, false)
                // A fix with a null or empty address is dropped, and the location stays unchanged.
                if (!location.fullAddress.isNullOrEmpty()) {
                    updateLocation(location)
                    updateLocationFilter()
                }
            }
        } else {
            val currentLocation = viewModel.currentLocation.value
            currentLocation?.let {
                updateLocation(it)
                updateLocationFilter()
            }
        }
    }

    /**
     * Reverse-geocodes the centre of the visible map area; the result comes back through the
     * reverseGeocodeResult observer into updateLocation.
     */
    private fun recenterOnMap() {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            val bounds = googleMap?.projection?.visibleRegion?.latLngBounds
            bounds?.center?.let {
                viewModel.reverseGeocode(bounds.center)
            }
        }
    }

    /**
     * The radius picker is told the menu type and whether list view is showing.
     */
    private fun openRadiusPicker() {
        val viewDirections =
            ProviderListFragmentDirections.actionToRadiusPicker(QuickMenuType.PROVIDER, viewModel.isListView)
        findNavController().navigate(viewDirections)
    }

    /**
     * Logs the filter icon tap before opening the filter dialog.
     */
    private fun openFilter() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Icon.value,
            detail = baseActivity.getString(R.string.filter)
        )
        val direction =
            ProviderListFragmentDirections.actionToFilterBottomDialog(
                viewModel.isListView,
                QuickMenuType.PROVIDER
            )
        findNavController().navigate(direction)
    }

    /**
     * Flips between list and map, adjusts the header and map state for the new mode, then logs the
     * change and recomputes the button, filter and screen-tracking state.
     */
    private fun toggleViewMode() {
        viewModel.toggleListView()
        val descriptionText: String
        if (viewModel.isListView) {
            // Back in list view, the header is enabled only with 2 or more results; a missing list
            // disables it.
            viewModel.resultTip.value?.data?.let {
                setHeaderEnabled(it.size >= 2)
            } ?: setHeaderEnabled(false)
            screenName = com.health.ddmfv.analytic.ScreenName.RESULT_LIST_PROVIDER
            descriptionText = baseActivity.getString(R.string.list_view_description)
        } else {
            // In map view the header collapses, the map is drawn or fetched, the card strip
            // returns to the stored page index, and the pins are refreshed.
            binding.motionLayoutSecondary.transitionToStart()
            setHeaderEnabled(false)
            initMap()
            screenName = com.health.ddmfv.analytic.ScreenName.RESULT_MAP_PROVIDER
            descriptionText = baseActivity.getString(R.string.map_view_description)
            binding.listView.scrollToPosition(viewModel.pageIndex)
            viewModel.refreshPinResults()
        }
        AnalyticsTracker.logMessage(
            tag = ContentType.Icon.value,
            detail = descriptionText
        )
        updateBackToTopVisibility()
        updateViewChangerEnabled()
        trackScreenView()
    }

    private fun scrollListToTop() {
        binding.gridView.smoothScrollToPosition(0)
    }

    /**
     * Reports the screen that matches the current view mode; it runs on each resume and each view
     * toggle.
     */
    private fun trackScreenView() {
        if (viewModel.isListView) {
            trackScreen(
                screenName = com.health.ddmfv.analytic.ScreenName.RESULT_LIST_PROVIDER.screenName,
                category = com.health.ddmfv.analytic.ScreenName.RESULT_LIST_PROVIDER.category
            )
        } else {
            trackScreen(
                screenName = com.health.ddmfv.analytic.ScreenName.RESULT_MAP_PROVIDER.screenName,
                category = com.health.ddmfv.analytic.ScreenName.RESULT_MAP_PROVIDER.category
            )
        }
    }

    /**
     * Logs the two visible text parts as one element name before dialling; the map variant below
     * works the same way with the map panel's texts.
     */
    private fun callSupportFromList() {
        val contentType = ContentType.TextButton.value
        val elementName = "${binding.includedThree.tvToggleTitle.text} ${binding.includedThree.tvTitle.text}"
        AnalyticsTracker.logMessage(
            tag = contentType,
            detail = elementName
        )
        dialSupportLine()
    }

    private fun callSupportFromMap() {
        val contentType = ContentType.TextButton.value
        val elementName = "${binding.includedFour.toggleTitleText3.text} ${binding.includedFour.toggleTitleText2.text}"
        AnalyticsTracker.logMessage(
            tag = contentType,
            detail = elementName
        )
        dialSupportLine()
    }

    private fun dialSupportLine() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0100")
    }

    /**
     * Logs the two visible text parts as one element name before dialling the help line; the map
     * variant below works the same way.
     */
    private fun callHelpLineFromList() {
        val contentType = ContentType.TextButton.value
        val elementName = "${binding.includedTwo.actionText.text} ${binding.includedTwo.titleText.text}"
        AnalyticsTracker.logMessage(
            tag = contentType,
            detail = elementName
        )
        dialHelpLine()
    }

    private fun callHelpLineFromMap() {
        val contentType = ContentType.TextButton.value
        val elementName = "${binding.includedOne.messageText.text} ${binding.includedOne.callNumberText.text}"
        AnalyticsTracker.logMessage(
            tag = contentType,
            detail = elementName
        )
        dialHelpLine()
    }

    private fun dialHelpLine() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0199")
    }

    /**
     * Enables or disables only the header transition of the secondary MotionLayout; its current
     * progress is left as it is.
     */
    private fun setHeaderEnabled(enable: Boolean) {
        binding.motionLayoutSecondary.getTransition(R.id.transition_header).setEnabled(enable)
    }

    /**
     * If the panel is partly open, a tap on a provider opens it fully instead of navigating.
     * Navigation and the click log happen only when the provider has a full name.
     */
    override fun onProviderAction(position: Int, provider: Provider) {
        if (isSlideExpanded()) {
            animateSlideTo(SlidingAnimType.SLIDE_IN)
        } else {
            provider.fullName?.let {
                val viewDirections =
                    ProviderListFragmentDirections.actionToProviderDetails(
                        providerData = provider
                    )
                findNavController().navigate(viewDirections)
                logProviderClick(it, position)
            }
        }
    }

    private fun logProviderClick(resourceName: String, searchPosition: Int) {
        AnalyticsTracker.logSearchResultClick(
            sharedMainViewModel.getUserContextStatus().value,
            viewModel.screenName,
            analyticsScreenName,
            viewModel.query.value.orEmpty(),
            SearchCategory.PROVIDER.value,
            viewModel.viewType,
            viewModel.pageIndex,
            viewModel.resultCount.value ?: 0,
            viewModel.buildSearchKey(resourceName),
            viewModel.buildAnalyticsKey(searchPosition)
        )
    }

    /**
     * Directions open only when both latitude and longitude are present; in map view a partly open
     * panel is opened fully first.
     */
    override fun onProviderClick(provider: Provider) {
        if (viewModel.isMapView && isSlideExpanded()) {
            animateSlideTo(SlidingAnimType.SLIDE_IN)
        } else {
            provider.latitude?.let {
                provider.longitude?.let { longitude ->
                    phoneUtil.openDirections(baseActivity, LatLng(it, longitude))
                }
            }
        }
    }

    override fun onProviderSlide(sliderActionType: SlidingAnimType, provider: Provider) {
        animateSlideTo(sliderActionType)
    }

    /**
     * An empty or missing result list counts as being at the top; otherwise the first item must be
     * fully visible.
     */
    fun isListAtTop(): Boolean {
        val providers = viewModel.resultTip.value?.data
        val atTop =
            providers.isNullOrEmpty() || linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
        return atTop
    }

    override val analyticsScreenName: String get() {
        return ProviderResultListFragment::class.java.simpleName
    }

    /**
     * Fills the heading with the localized "near" text and makes the address part a link.
     */
    private fun showCurrentLocation(location: GPSLocation) {
        binding.tvHeading2.text =
            String.format(baseActivity.getString(R.string.near), location.fullAddress.toString())
        showNearAddress(location.fullAddress.toString())
    }

    /**
     * Tapping the highlighted address logs it and opens the place search for providers.
     */
    private fun showNearAddress(address: String) {
        phoneUtil.highlightSubstring(
            binding.tvHeading2, address, R.color.maroon_primary, {
                AnalyticsTracker.logMessage(
                    tag = ContentType.TextButton.value,
                    detail = address
                )
                navigateSafely(ProviderListFragmentDirections.actionToSearchPlace(QuickMenuType.PROVIDER))
            }
        )
    }

    /**
     * Saves whether the header was expanded and whether the option bar was visible before the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        wasExpandedOnPause = binding.motionLayoutSecondary.progress > 0f
        viewModel.setOptionContainerVisible(binding.llOptionContainer.visibility == View.VISIBLE)
    }

    override fun onResume() {
        super.onResume()
        if (wasExpandedOnPause) {
            // The header is snapped fully open rather than animated, and the heading is laid out
            // again 50 ms later.
            binding.motionLayoutSecondary.progress = 1f
            Handler(Looper.getMainLooper()).postDelayed({
                binding.tvHeading2.requestLayout() // Force re-layout
            }, 50)
        }
        // Map view always shows the option bar fully and keeps the header disabled; list view
        // hides the bar until the next upward scroll.
        if (viewModel.isMapView) {
            setHeaderEnabled(false)
        }
        if (viewModel.isMapView) {
            binding.llOptionContainer.visibility = View.VISIBLE
            binding.llOptionContainer.alpha = 1f
        } else {
            hideOptionContainer()
        }
        trackScreenView()
    }

    /**
     * Stores the location locally and hands it to the shared location view model.
     */
    private fun updateLocation(location: GPSLocation) {
        viewModel.setCurrentLocation(location)
        mainViewModel.onLocationReceived(location)
    }

    /**
     * More results may load when there is no location permission, or when the stored location is
     * the device's current one. For example, with permission and a searched address that is not
     * current, loading more is turned off.
     */
    private fun updateLocationFilter() {
        val gpsLocation = viewModel.currentLocation.value
        gpsLocation?.let {
            val canLoadMore = !hasLocationPermission() || (hasLocationPermission() &&
                    it.isCurrentLocation)
            viewModel.allowLoadMore = canLoadMore
        }
    }


    /**
     * Fades the bar in over 300 ms. optionsReady is cleared when the fade ends, so later idle
     * states do not start it again until the flags are re-armed.
     */
    private fun showOptionsIfReady() {
        if (listLoaded && optionsReady) {
            with(binding.llOptionContainer) {
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        optionsReady = false
                    }
                })
            }
        }
    }

}
