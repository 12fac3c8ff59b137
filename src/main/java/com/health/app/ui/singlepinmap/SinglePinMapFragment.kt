/*
 * Shows one location or provider on a Google map, with a sliding card built on a MotionLayout.
 * onViewCreated copies the navigation arguments into the view model, then initViews binds the
 * layout, wires the click and swipe handlers and requests the map. onMapReady stores the map,
 * registers this fragment as the camera and marker listener, and draws the pin, which is drawn
 * only while the view model's pinVisible flag is set. animateSlidingCard picks the card's
 * transition from whichever of provider or location is present, and the card's buttons dial, open
 * directions or open the details screen.
 */
package com.health.app.ui.singlepinmap

import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.GoalValue
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.SinglePinMapBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.SlidingAnimType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.app.util.MapMarkerHelper
import com.health.app.util.SwipeTouchListener
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SinglePinMapFragment : BaseFragment<SinglePinMapViewModel, SinglePinMapBinding>(), OnMapReadyCallback,
    OnCameraMoveStartedListener, OnMarkerClickListener {

    /**
     * Assigned in initViews; any handler that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SinglePinMapBinding
    /**
     * Null until onMapReady delivers the map, and cleared in onViewCreated so that each new view
     * gets its own map.
     */
    private var googleMap: GoogleMap? = null

    override val analyticsScreenName: String
        get() = SinglePinMapFragment::class.java.simpleName

    override val layoutId: Int = R.layout.fragment_single_pin_map

    override val bindingVariable: Int = 74

    override val viewModel: SinglePinMapViewModel by viewModel()

    /**
     * Called from onViewCreated. binding must be assigned first because the listeners and the map
     * code below read it.
     */
    fun initViews() {
        binding = viewDataBinding

        binding.setMainViewModel(sharedMainViewModel)

        bindClickListeners()


        initMap()
    }

    private fun bindClickListeners() {

        binding.btnBack.setOnDebouncedClick { onBackClick() }

        binding.footerBinding.thirdLayout.run {


            setOnDebouncedClick(false) { onProviderContainerClick() }

            // The footer card and the header card share the same swipe behaviour: swiping down
            // collapses the card, swiping up expands it, and returning true consumes the gesture.
            setOnTouchListener(
                object : SwipeTouchListener(baseActivity) {
                    override fun onSwipeDown(): Boolean {
                        animateSlidingCard(SlidingAnimType.SLIDE_OUT)
                        return true
                    }

                    override fun onSwipeUp(): Boolean {
                        animateSlidingCard(SlidingAnimType.SLIDE_IN)
                        return true
                    }
                }
            )
        }

        binding.footerBinding.secondIcon.setOnDebouncedClick { navigateToProviderLocation() }

        binding.headerBinding.cardWebsite.setOnDebouncedClick(false) { onLocationCardClick() }
        binding.headerBinding.cardWebsite.setOnTouchListener(
            object : SwipeTouchListener(baseActivity) {
                override fun onSwipeDown(): Boolean {
                    animateSlidingCard(SlidingAnimType.SLIDE_OUT)
                    return true
                }

                override fun onSwipeUp(): Boolean {
                    animateSlidingCard(SlidingAnimType.SLIDE_IN)
                    return true
                }
            }
        )

        binding.headerBinding.iconShare.setOnDebouncedClick(eventName = viewModel.locationKey) { navigateToLocation() }

        binding.headerBinding.ratingText.setOnDebouncedClick(false) { dialAppointmentNumber() }

        binding.headerBinding.favoriteButton.setOnDebouncedClick { showDetails() }

        binding.fabCurrentLocation.setOnDebouncedClick(contentType = ContentType.Button.value, contentDescription = GoalValue.RECENTER_SEARCH.value) {
            onRecenterClick()
        }

        binding.tvClose.setOnDebouncedClick { onCloseClick() }

    }

    private fun onCloseClick() {

        showLoading()

    }
    private fun onProviderContainerClick() {
        animateSlidingCard(SlidingAnimType.SLIDE_IN)
    }

    private fun showDetails() {
        openSuggestDetails()
    }


    /**
     * Logs the header texts, then dials the location's appointment number, or a fixed number when
     * that is null or empty. With no location nothing is dialed, but the log entry is still
     * written.
     */
    private fun dialAppointmentNumber() {
        AnalyticsTracker.logMessage(viewModel.locationKey,
        ContentType.TextButton.value,
            "${binding.headerBinding.distanceText.text}${binding.headerBinding.ratingText.text}"
        )
        viewModel.location.value?.let {
            phoneUtil.dialNumber(baseActivity,
                it.appointmentNumber?.takeIf { appointMentNumber -> appointMentNumber.isNotEmpty() }
                    ?: "1-800-555-0199")
        }

    }
    private fun navigateToLocation() {
        viewModel.location.value?.let {
            // Directions open only when both coordinates are present; these null checks guard the
            // !! reads below.
            if (it.latitude != null && it.longitude != null) {
                openDirections(
                    LatLng(
                        it.latitude!!,
                        it.longitude!!
                    )
                )
            }
        }

    }

    /**
     * Setting pinVisible back to true lets showSelectedMarker draw the pin and move the camera
     * again, because it clears that flag after each draw.
     */
    private fun onRecenterClick() {
        viewModel.setPinVisible(true)
        viewModel.setSheetExpanded(true)
        animateSlidingCard(SlidingAnimType.SLIDE_IN)
        googleMap?.let {
            showSelectedMarker(it)
        }
    }

    private fun onLocationCardClick() {
        AnalyticsTracker.logMessage(
            tag = ContentType.Card.value,
            detail = binding.headerBinding.favoriteButton.text.toString()
        )
       // Any progress above zero counts as expanded, so a partly open card is driven fully open.
       // Only a fully collapsed card opens the details screen, and only when mapReady is true.
       if (isCardExpanded()) {
           animateSlidingCard(SlidingAnimType.SLIDE_IN)
       } else {
           if (viewModel.mapReady.value == true) {
               openSuggestDetails()
           }
       }
    }

    private fun onBackClick() {
        resetActivityState()
    }


    private fun navigateToProviderLocation() {
        viewModel.provider.value?.let {
            if (it.latitude != null && it.longitude != null) {
                openDirections(
                    LatLng(
                        it.latitude!!,
                        it.longitude!!
                    )
                )
            }
        }
    }

    fun openDirections(location: LatLng) {
        phoneUtil.openDirections(baseActivity, location)
    }

    /**
     * Reuses the stored map when there is one; otherwise it asks the map_view SupportMapFragment
     * for a map, which arrives in onMapReady. When called from onViewCreated the stored map has
     * just been cleared, so the async path is taken.
     */
    private fun initMap() {

        googleMap?.let {
            showSelectedMarker(it)
        } ?: run {
            (childFragmentManager.findFragmentById(R.id.map_view) as SupportMapFragment)
                .getMapAsync(this)
        }

    }

    private fun showSelectedMarker(googleMap: GoogleMap) {
        // Draws the pin at most once each time pinVisible is set. The flag is cleared even when
        // latLng is null, so a missing position skips drawing until pinVisible is set again.
        if (viewModel.pinVisible.value == true) {
            val latLng = viewModel.latLng
            if (latLng != null) {
                val marker = MarkerOptions()
                    .position(latLng)
                    .icon(
                        MapMarkerHelper.getMarkerIcon(
                            baseActivity,
                            MarkerType.SELECTED
                        )
                    )

                googleMap.addMarker(marker)
                // Jumps to the pin without animation at zoom level 15.
                val scrollMove = CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    15f
                )
                googleMap.moveCamera(scrollMove)
            }
            viewModel.setPinVisible(false)
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        when (reason) {
            // Only user gestures collapse the card and clear sheetExpanded. Camera moves started
            // by code, such as moveCamera in showSelectedMarker, leave both untouched.
            OnCameraMoveStartedListener.REASON_GESTURE -> {
                animateSlidingCard(SlidingAnimType.SLIDE_OUT)
                viewModel.setSheetExpanded(false)
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        animateSlidingCard(SlidingAnimType.SLIDE_IN)
        // Returning false keeps the map's default marker-click behaviour in addition to expanding
        // the card.
        return false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        this.googleMap?.uiSettings?.isZoomControlsEnabled = false

        this.googleMap?.uiSettings?.isMapToolbarEnabled = false

        // The listeners are registered before the first pin is drawn, so later camera moves and
        // marker taps reach this fragment.
        this.googleMap?.setOnCameraMoveStartedListener(this)
        this.googleMap?.setOnMarkerClickListener(this)

        enableMyLocation(googleMap)

        showSelectedMarker(googleMap)
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen view on every resume, not only when the fragment is first created.
        trackScreen(ScreenName.SINGLE_PIN_MAP_LOCATION.screenName, category = ScreenName.SINGLE_PIN_MAP_LOCATION.category)
    }

    fun openSuggestDetails() {
        // Passes on only the location id, wrapped in a SuggestItem; locationData and atCapacity
        // keep their defaults.
        viewModel.location.value?.let {
            navigateSafely(
                SinglePinMapFragmentDirections.actionSinglePinMapFragmentToLocationDetailsFragment(
                    SuggestItem(it.id)
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's provider, location and mapReady are replaced only when arguments exist.
        // mapReady takes the isFromListView flag, and a missing key reads as false or null.
        arguments?.let {
            viewModel.setMapReady(it.getBoolean("isFromListView"))
            viewModel.setProvider(it.getParcelable("providerData"))
            viewModel.setLocation(it.getParcelable("locationData"))
        }

        // A recreated view has a new map view, so the map from an earlier view is not reused.
        googleMap = null
        initViews()
    }

    private fun animateSlidingCard(positionToAnimate: SlidingAnimType) {
        // A provider takes precedence over a location when choosing the transition. With neither,
        // the MotionLayout keeps whatever transition it already had.
        val provider = viewModel.provider.value
        provider?.let {
            binding.motionLayout.setTransition(R.id.transition_provider_card)
        } ?: run {
            viewModel.location.value?.let {
                if (viewModel.mapReady.value == true) {
                    binding.motionLayout.setTransition(R.id.transition_location_card_with_details_button)
                } else {
                    binding.motionLayout.setTransition(R.id.transition_location_card)
                }
            }

        }
        // SLIDE_OUT runs to the transition's start (collapsed, progress 0) and SLIDE_IN runs to
        // its end (expanded); other values do nothing.
        when (positionToAnimate) {
            SlidingAnimType.SLIDE_OUT -> binding.motionLayout.transitionToStart()
            SlidingAnimType.SLIDE_IN -> binding.motionLayout.transitionToEnd()
            else -> {}
        }
    }

    private fun isCardExpanded(): Boolean {
        return binding.motionLayout.progress != 0.0f
    }

    companion object
}
