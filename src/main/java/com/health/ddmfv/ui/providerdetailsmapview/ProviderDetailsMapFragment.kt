/*
 * Shows a provider's locations as pins on a Google map, paired with a horizontal, snapping card
 * list that a MotionLayout slides over the map. Once the map is ready, drawProviderPins clears it,
 * adds a current-location pin, zooms to fit the farthest location, and adds one pin per view-model
 * pin whose tag is its list index. That shared index ties markers to cards in both directions:
 * tapping a pin scrolls the list to its card, and when the list settles on a card, that card's pin
 * is selected and zoomed to. Card swipes and taps come back through ProviderMapListener to slide
 * the panel, open directions or dial.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.health.ddmfv.analytic.GoalValue
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.FragmentProviderMapViewBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.app.util.MapMarkerHelper
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class ProviderDetailsMapFragment :
    BaseFragment<ProviderDetailsMapViewModel, FragmentProviderMapViewBinding>(),
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, ProviderMapListener {
    //region Binding & ViewModel
    override val viewModel: ProviderDetailsMapViewModel by viewModel()

    /**
     * Assigned in setupViews from viewDataBinding, so every other use of the binding depends on
     * setupViews having run first.
     */
    lateinit var binding: FragmentProviderMapViewBinding
    private val mainViewModel: LocationViewModel by sharedViewModel()
    //endregion

    private var googleMap: GoogleMap? = null
    /**
     * The marker drawn with the selected icon; selectMarker restores it to the unselected look
     * before replacing it.
     */
    private var selectedMarker: Marker? = null
    private var markerTapped = false
    private var firstVisiblePosition = 0
    /**
     * Provider pin markers in the order they were added, so an index here matches a position in
     * the card list; the current-location pin is never added. drawProviderPins rebuilds the list
     * on each call.
     */
    private val markers = ArrayList<Marker>()

    /**
     * Slides the provider list in or out, if the list is visible.
     */
    private fun animateSlidingPanel(positionToAnimate: SlidingAnimType) {
        if (binding.providerList.isVisible) {
            // The transition is set first so that transitionToEnd and transitionToStart act on it.
            binding.motionLayout.setTransition(R.id.transition_results_available)
            when (positionToAnimate) {
                SlidingAnimType.SLIDE_IN -> {
                    binding.motionLayout.transitionToEnd()
                    // List layout runs while the panel is slid in and is suppressed while it is
                    // slid out.
                    binding.providerList.suppressLayout(false)
                }
                SlidingAnimType.SLIDE_OUT -> {
                    binding.motionLayout.transitionToStart()
                    binding.providerList.suppressLayout(true)
                }
                else -> Unit
            }
        }
    }

    /**
     * Zooms to the marker at level 13, run on the main looper 200 ms after the call rather than at
     * once.
     */
    private fun scheduleCameraMove(marker: Marker) {
        val runnable = Runnable {
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                marker.position, 13.0f
            )
            googleMap?.animateCamera(cameraUpdate)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(runnable, 200)
    }

    private fun selectMarker(marker: Marker) {
        selectedMarker?.setIcon(MapMarkerHelper.getMarkerIcon(requireContext(), MarkerType.UNSELECTED))
        selectedMarker?.zIndex = 3.0f
        marker.setIcon(MapMarkerHelper.getMarkerIcon(requireContext(), MarkerType.SELECTED))
        // The selected pin uses z-index 5 and unselected pins use 3, so the selected one is drawn
        // on top where pins overlap.
        marker.zIndex = 5.0f
        selectedMarker = marker
    }

    /**
     * If the map is already available, the pins are redrawn now. Otherwise the map fragment is
     * asked for the map, and onMapReady draws the pins when it arrives.
     */
    private fun initMap() {
        googleMap?.let {
            drawProviderPins(it)
        } ?: run {
            val mapFragment = childFragmentManager.findFragmentById(
                R.id.map_view,
            ) as SupportMapFragment
            mapFragment.getMapAsync(this)
        }
    }

    private fun isPanelExpanded(): Boolean {
        // Any progress away from the transition start counts as expanded, including a point
        // partway through the animation.
        return binding.motionLayout.progress != 0f
    }

    /**
     * Rebuilds every overlay from scratch, so repeated calls, such as from the recenter button, do
     * not stack markers. Provider pins are drawn only when the current location is known;
     * otherwise the map is left empty.
     */
    private fun drawProviderPins(googleMap: GoogleMap?) {
        if (googleMap == null) return
        viewModel.setMapVisible(true)
        viewModel.createPins()
        // Clearing the map and the markers list together keeps list indexes in step with the pins
        // on screen.
        googleMap.clear()
        markers.clear()
        val locations = viewModel.locations.value as List<ProviderLocation>?

        // Set Long Radius
        val farthestDistance = locations?.maxOfOrNull { providerLocation -> providerLocation.distanceFromFormatted }
        // This is null when there are no locations, and then no circle is drawn and the camera is
        // not moved.
        val longRadiusInMeters = farthestDistance?.let { metersInMiles ->
            phoneUtil.milesToMeters(metersInMiles)
        }
        Timber.d("Long Radius $longRadiusInMeters")

        // Get Current Location
        var myLatLng: LatLng? = null
        val resource = mainViewModel.location.value
        if (resource != null) {
            val location = resource.data
            if (location != null) {
                myLatLng = location.latLng
            }
        }
        // Show Current Location Pin
        if (myLatLng != null) {
            val pinOptions = MarkerOptions().position(myLatLng)
            val markerIcon = MapMarkerHelper.getMarkerIcon(requireContext(), MarkerType.CURRENT)
            val googleMapsPin =
                googleMap.addMarker(pinOptions.icon(markerIcon))
            // onMarkerClick checks this tag to ignore taps on the current-location pin.
            googleMapsPin?.tag = "nonClickablePin"

            // Show Current Location Circle
            if (longRadiusInMeters != null) {
                // The circle is never shown; it exists only so that MapMarkerHelper.getZoomLevel
                // can derive a zoom level that fits the farthest location.
                val circle = googleMap.addCircle(
                    CircleOptions()
                        .center(myLatLng)
                        .radius(longRadiusInMeters.toDouble())
                        .strokeWidth(2f)
                        .strokeColor(requireContext().getColor(R.color.radius_border_color))
                        .fillColor(requireContext().getColor(R.color.radius_fill_color))
                        .clickable(false)
                        .visible(false)
                )

                //Adjust Camera Zoom
                Timber.d("Zoom Level " + MapMarkerHelper.getZoomLevel(circle))
                // Subtracting 0.75 widens the view slightly, so a computed 11.0 becomes 10.25 and
                // leaves a margin around the radius.
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    myLatLng, (MapMarkerHelper.getZoomLevel(circle) - 0.75f)
                )
                // Move the camera to the current location
                googleMap.animateCamera(cameraUpdate)
            }

            val pins = viewModel.pins.value
            if (pins != null) {
                pins.forEachIndexed { index, pin ->
                    val pinOptions = MarkerOptions()
                        .position(pin.pinLocation)
                        .icon(MapMarkerHelper.getMarkerIcon(requireContext(), MarkerType.UNSELECTED))
                        .zIndex(3.0f)
                    googleMap.addMarker(pinOptions)?.apply {
                        // The tag is the pin's index, which onMarkerClick parses back into a list
                        // position.
                        tag = index
                        markers.add(this)
                    }
                }

                // If the panel is already away from its start, the slide-in is applied again,
                // which also resumes list layout.
                if (isPanelExpanded()) {
                    animateSlidingPanel(SlidingAnimType.SLIDE_IN)
                }

                if (markers.size > 0) {
                    // Drawing ends with the first pin selected and the list on its first card, the
                    // same state as a scroll settling at position 0.
                    selectedMarker = markers[0]
                    focusMarker(selectedMarker!!)
                    binding.providerList.scrollToPosition(0)
                }
            }
        }
    }

    private fun focusMarker(marker: Marker) {
        selectMarker(marker)
    }

    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_provider_map_view
    override val analyticsScreenName: String
        get() = ProviderDetailsMapFragment::class.java.simpleName

    fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        val providerListAdapter = ProviderDetailsMapRecyclerViewAdapter(this)
        binding.providerList.apply {
            adapter = providerListAdapter
            this.layoutManager = layoutManager
        }
        val linearSnapHelper = LinearSnapHelper()
        linearSnapHelper.attachToRecyclerView(binding.providerList)
        binding.providerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The value 0 is RecyclerView.SCROLL_STATE_IDLE, so this runs once the snap helper
                // has settled on a card, not on every scroll frame.
                if (newState == 0) {
                    val correctPosition =
                        (recyclerView.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    firstVisiblePosition = correctPosition
                    markerTapped = false
                    // getOrNull skips selection when the card has no matching pin, for example
                    // before any pins are drawn.
                    markers.getOrNull(correctPosition)?.let { marker ->
                        selectMarker(marker)
                        scheduleCameraMove(marker)
                    }
                    viewModel.setMapVisible(false)
                }
            }
        })
    }

    fun setupViews() {
        // This cast must come first, because everything below reads the lateinit binding.
        binding = viewDataBinding as FragmentProviderMapViewBinding
        binding.viewModel = sharedMainViewModel
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        binding.tvClose.setOnDebouncedClick {
            showLoading()
        }

        binding.fabCurrentLocation.setOnDebouncedClick(
            contentType = ContentType.Button.value,
            contentDescription = GoalValue.RECENTER_SEARCH.value
        ) {
            // The recenter button rebuilds all pins and zooms again around the current location.
            drawProviderPins(googleMap)
        }

        // Map setup starts before the list is configured. Pins are drawn either now or later, when
        // onMapReady fires.
        initMap()
        setupRecyclerView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // A Provider passed under providerData reaches the view model before setupViews runs,
            // so pin drawing can use it; when the argument is absent, setProvider is not called.
            val correctData: Provider? = args.getParcelable("providerData")
            if (correctData != null) {
                viewModel.setProvider(correctData)
            }
        }
        setupViews()
    }

    override fun onCameraIdle() {
    }

    /**
     * This handles the navigate icon on a card. While the panel is expanded, it only slides the
     * panel in; otherwise it opens directions, but only if both coordinates are present.
     */
    override fun onMarkerClick(location: ProviderLocation) {
        if (isPanelExpanded()) {
            animateSlidingPanel(SlidingAnimType.SLIDE_IN)
        } else {
            //Open the location in a maps app
            val latitude = location.latitude
            val longitude = location.longitude
            if (latitude != null && longitude != null) {
                phoneUtil.openDirections(requireContext(), LatLng(latitude, longitude))
            }
        }
    }

    override fun onMarkerSlide(type: SlidingAnimType, providerLocation: ProviderLocation) {
        animateSlidingPanel(type)
    }

    //Open the dialer with the provider's phone number
    override fun onInfoClick(location: ProviderLocation) {
        // Dialing happens only while the panel is at its start, and a missing phone number does
        // nothing.
        if (!isPanelExpanded()) {
            location.appointmentPhoneNumber?.let {
                phoneUtil.dialNumber(requireContext(), it)
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user drags hide the panel. The camera animations this class starts report other
        // reasons, so they leave the panel where it is.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            animateSlidingPanel(SlidingAnimType.SLIDE_OUT)
            viewModel.setMapVisible(false)
        }
    }

    /**
     * Tapping a pin selects it, zooms to it and scrolls the card list to the pin's index, the
     * reverse of the scroll listener's path.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        //The current location pin is not tappable
        if (marker.tag == "nonClickablePin") return false

        markerTapped = true
        selectMarker(marker)
        if (isPanelExpanded()) {
            animateSlidingPanel(SlidingAnimType.SLIDE_IN)
        }
        //Zoom in to the tapped marker
        scheduleCameraMove(marker)

        //Swipe the list to that recycler view item
        val markerPosition = marker.tag.toString().toInt()
        binding.providerList.smoothScrollToPosition(markerPosition)

        // Returning false also lets the map apply its default marker-click behaviour.
        return false
    }


    override fun onMapReady(googleMap: GoogleMap) {
        // The map is kept so that initMap and the recenter button can redraw without another async
        // request.
        this.googleMap = googleMap

        googleMap.uiSettings.run {
            isMyLocationButtonEnabled = false
            isCompassEnabled = false
        }
        // The marker click, camera move and camera idle callbacks are all routed to this fragment.
        this.googleMap?.let {
            it.setOnMarkerClickListener(this)
            it.setOnCameraMoveStartedListener(this)
            it.setOnCameraIdleListener(this)
            enableMyLocation(it)
        }
        drawProviderPins(googleMap)
    }

    override fun onResume() {
        super.onResume()
        val screenName = ScreenName.DETAILS_PROVIDER_LOCATION_MAP
        // The screen view is tracked on every resume, tagged with the view model's searchKey.
        trackScreen(screenName.screenName, screenName.category, viewModel.searchKey)
    }
}
