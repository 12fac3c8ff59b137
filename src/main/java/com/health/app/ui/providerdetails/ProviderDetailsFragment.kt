/*
 * Shows one provider's detail screen: a header image, an expandable description, a list of
 * locations, a static map of those locations, and actions that lead to scheduling, insurance,
 * education and map screens. onViewCreated seeds the view model from the shared location and the
 * fragment arguments, then setupListeners binds the views and observes the view model. Each
 * non-null provider emission loads the header image, fills the description and starts the map, and
 * the map's ready callback draws one marker per located address. Scroll offset and header collapse
 * state survive view recreation and pauses through the view model and expandedOnPause.
 */
package com.health.app.ui.providerdetails

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.GoalValue
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.itemdecoration.DividerItemDecoration
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.mychart.databinding.FragmentProviderDetailsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.MarkerType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.openscheduling.Schedulers
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.app.util.AppState
import com.health.app.util.DrawableHelper
import com.health.app.util.MapMarkerHelper
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as its own map-ready callback, marker click listener and row listener for the locations
 * adapter, so map and list events all land in methods of this fragment.
 */
class ProviderDetailsFragment : BaseFragment<ProviderDetailsScreenViewModel, FragmentProviderDetailsBinding>(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener, ProviderLocationListener {

    override val viewModel: ProviderDetailsScreenViewModel by viewModel<ProviderDetailsScreenViewModel>()
    private val navigator by inject<NavigationHandler>()
    /**
     * Shared at activity scope through Koin; only its current location value is read, once, in
     * onViewCreated.
     */
    private val mainViewModel by sharedViewModel<LocationViewModel>()

    // Data binding variable id
    override val bindingVariable: Int
        get() = 74

    override val analyticsScreenName: String
        get() = ProviderDetailsFragment::class.java.simpleName

    override val layoutId: Int
        get() = R.layout.fragment_provider_details

    /**
     * Assigned from viewDataBinding at the top of setupListeners, and every other method reads it,
     * so any call made before that assignment throws on access to the lateinit property.
     */
    lateinit var binding: FragmentProviderDetailsBinding
    /**
     * Set only in onMapReady, so renderMarkers must not run before the map callback has arrived.
     */
    private lateinit var map: GoogleMap
    /**
     * True when the header motion had any progress above zero at pause; onResume uses it to jump
     * the motion to its end and to set the separator's clickability.
     */
    private var expandedOnPause: Boolean = false
    /**
     * Line count of the description before truncation, captured by truncateDescription and reused
     * by toggleDescription when expanding.
     */
    private var fullLineCount: Int = 0
    /**
     * Markers currently on the map, kept so that a later renderMarkers call can remove them before
     * drawing a fresh set.
     */
    private val markers = ArrayList<Marker>()

    /**
     * Loads the header image for each provider emission and ends the loading state either when
     * Glide finishes or right away when there is no provider or no image URL.
     */
    fun observeProvider() {
        val onProviderChanged = Observer<Provider?> { provider ->
            if (provider == null) {
                viewModel.setLoading(false)
                return@Observer
            }

            val providerGender = provider.gender
            val headerImage = binding.imgToolbarBg
            val providerImageUrl = provider.imageUrl

            // A provider with an image path gets a remote load; without one, the gender-based
            // thumbnail is shown directly.
            when {
                providerImageUrl != null -> {
                    val requestListener = ImageLoadListener(this, headerImage)

                    val options = RequestOptions()

                    // The image path is appended unchanged to ServerConfig.sitecoreUrl, with no
                    // separator added between them.
                    val throttledUrl = "${ServerConfig.sitecoreUrl}$providerImageUrl"

                    // Loaded as a Bitmap so the listener can compare its width and height; the
                    // gender thumbnail shows while the request runs.
                    Glide.with(baseActivity)
                            .asBitmap()
                            .load(throttledUrl)
                            .apply(options)
                            .placeholder(DrawableHelper.getPatientThumbnail(baseActivity, providerGender, false))
                            .listener(requestListener)
                            .into(headerImage)
                }

                else -> {
                    //stop progress bar when no image load
                    viewModel.setLoading(false)

                    Glide.with(baseActivity)
                            .load(DrawableHelper.getPatientThumbnail(baseActivity, providerGender, false))
                            .into(headerImage)
                }
            }
        }

        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // registered again with the next view.
        viewModel.provider.observe(viewLifecycleOwner, onProviderChanged)
    }

    /**
     * Fits the header's scaling to the loaded image's shape and ends the loading indicator on both
     * success and failure.
     */
    private class ImageLoadListener(
        private val fragment: ProviderDetailsFragment,
        private val view: AppCompatImageView
    ) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            if (resource != null) {
                when {
                    // Portrait or square images, for example 400x600 or 500x500, are shown whole
                    // over a gray gradient; wider ones such as 800x400 are cropped to fill the
                    // header.
                    resource.height >= resource.width -> {
                        view.background = ContextCompat.getDrawable(fragment.baseActivity, R.drawable.gray_gradient_drawable)
                        view.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    else -> view.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }

            //stop progress bar when image loaded
            fragment.viewModel.setLoading(false)
            // Returning false lets Glide still place the bitmap into the target view after this
            // listener runs.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            //stop progress bar when image failed to load
            fragment.viewModel.setLoading(false)
            // Returning false leaves Glide's normal failure handling for the target in place.
            return false
        }
    }

    /**
     * Enables or disables only the header transition of the motion layout.
     */
    private fun setMotionEnabled(enable: Boolean) {
        binding.motionLayout.getTransition(R.id.transition_header).setEnabled(enable)
    }

    /**
     * Builds the vertical locations list with this fragment as the row listener; the divider is
     * added only when its drawable resolves.
     */
    fun setupRecyclerView() {
        val adapter = ProviderLocationsRecyclerViewAdapter(listener = this)

        binding.locationsRecyclerView.apply {
            setAdapter(adapter)
            setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

            ContextCompat.getDrawable(baseActivity, R.drawable.divider_grey)?.let {
                val dividerItemDecoration = DividerItemDecoration(it)
                this.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    /**
     * Passing null to onCreate gives the MapView no saved state; getMapAsync later calls
     * onMapReady on this fragment.
     */
    private fun initMap() {
        binding.mapView.apply {
            onCreate(null)
            getMapAsync(this@ProviderDetailsFragment)
        }
    }

    /**
     * Shows the offline alert and stops when no network is reported; otherwise hands the feature
     * to navigateToFeature.
     */
    fun openFeatureIfOnline(navFeature: NavigationFeature) {
        if (isNetworkAvailable(baseActivity).not()) {
            showNoInternetAlert()
            return
        }

        navigateToFeature(navFeature)
    }

    /**
     * Signed-in users go to the office-visit feature. Signed-out users, including a null
     * authentication value, get the provider id stored in AppState.searchQuery and a loading
     * state. Nothing happens when there is no provider id.
     */
    fun scheduleOfficeVisit() {
        val authenticated = sharedMainViewModel.authenticatedLiveData.value
        if (authenticated == true) {
            openFeatureIfOnline(NavigationFeature.SCHEDULE_OFFICE_VISIT)
        } else {
            val searchId = (viewModel.provider.value as Provider?)?.id
            if (searchId != null) {
                AppState.searchQuery = searchId
                showLoading()
            }
        }
    }

    /**
     * Picks a path from two view model flags, where null counts as false. Both true opens the
     * open-scheduling list built from a bundled JSON resource. Only open scheduling opens the
     * provider's scheduling details, only direct scheduling falls through to scheduleOfficeVisit,
     * and neither does nothing.
     */
    fun scheduleAppointment() {
        if (viewModel.openScheduling.value == true && viewModel.directScheduling.value == true) {
            val isAuthenticated = sharedMainViewModel.authenticatedLiveData.value == true
            // The bundled scheduler list differs for signed-in and signed-out users.
            val resourceId = when {
                isAuthenticated -> R.raw.provider_scheduling_list_authenticated
                else -> R.raw.provider_scheduling_list
            }

            val jsonString = phoneUtil.context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }

            val moshi = Moshi.Builder().build()

            // Parses the whole resource as a JSON array of Scheduler; a null result leaves
            // openScheduling empty.
            val jsonAdapter = moshi.adapter(Array<Scheduler>::class.java)
            val schedulers = jsonAdapter.fromJson(jsonString)

            val openScheduling = Schedulers()

            // map is used only for its side effect of adding each scheduler, in order.
            schedulers?.map {
                openScheduling.add(it)
            }

            val action = ProviderDetailsFragmentDirections.actionToOpenScheduling(openScheduling, QuickMenuType.PROVIDER, viewModel.provider.value as Provider?)
            navigateSafely(action)
        } else if (viewModel.openScheduling.value == true) {
            val action = ProviderDetailsFragmentDirections.actionToProviderSchedulingDetails(viewModel.provider.value as Provider?)
            navigateSafely(action)
        } else if (viewModel.directScheduling.value == true) {
            scheduleOfficeVisit()
        }
    }

    /**
     * Opens the education and training screen for the current provider; does nothing while no
     * provider is loaded.
     */
    fun shareProvider() {
        (viewModel.provider.value as Provider?)?.let {
            val action = ProviderDetailsFragmentDirections.actionToProviderEducationTraining(it)
            navigateSafely(action)
        }
    }

    /**
     * Opens the provider map screen. Map taps, marker taps, the view-map action and the location
     * count all route here.
     */
    fun shareFirstLocation() {
        // Does nothing until getProviderWithDistance() gives a provider.
        viewModel.getProviderWithDistance()?.let {
            val action = ProviderDetailsFragmentDirections.actionToProviderDetailsMap(it)
            navigateSafely(action)
        }
    }

    /**
     * Opens directions only when the location has both coordinates; a missing one ends the call
     * without any message.
     */
    override fun onLocationSelected(location: ProviderLocation) {
        val lat = location.latitude ?: return
        val lng = location.longitude ?: return
        phoneUtil.openDirections(baseActivity, LatLng(lat, lng))
    }

    /**
     * Logs the tap with the displayed provider name and the appointment number, then dials it; a
     * location without an appointment number does nothing.
     */
    override fun onLocationDetails(location: ProviderLocation) {
        val appointmentPhoneNumber = location.appointmentPhoneNumber ?: return
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.TextButton.value, detail = "${getString(R.string.appointments_text)} $appointmentPhoneNumber")

        phoneUtil.dialNumber(baseActivity, appointmentPhoneNumber)
    }

    /**
     * Must run before any other view setup because it assigns binding. It then wires the clicks,
     * registers the view model observers, calls observeProvider and builds the list. As a result,
     * the provider observer registered here and the one in observeProvider both react to every
     * emission.
     */
    fun setupListeners() {
        binding = viewDataBinding as FragmentProviderDetailsBinding

        binding.mainViewModel = sharedMainViewModel

        binding.tvAppointmentCall.apply {
            setOnDebouncedClick(contentType = ContentType.TextButton.value, contentDescription = "${binding.tvBenefit3.text} ${binding.tvAppointmentCall.text}") {
                callMainNumber()
            }
        }

        binding.btnBack.setOnDebouncedClick {
            goBack()
        }

        binding.signInHintText.setOnDebouncedClick {
            closeScreen()
        }

        binding.btnBookAppointment.setOnDebouncedClick(false) {
            onBookAppointment()
        }

        binding.apiErrorView.actionText.setOnDebouncedClick(false) {
            callHelpLine()
        }

        binding.txtLinkPlans.setOnDebouncedClick(false) {
            openInsurancePlans()
        }

        binding.specialityContainer.setOnDebouncedClick(false) {
            openAllProviders()
        }

        binding.llViewMap.setOnDebouncedClick(false) {
            openMap()
        }

        binding.locationCountText.setOnDebouncedClick(false) {
            openLocations()
        }

        binding.educationContainer.setOnDebouncedClick(false) {
            openEducation()
        }

        // Each non-null provider refills the description and runs the map setup again.
        viewModel.provider.observe(viewLifecycleOwner, Observer<Provider?> {
            updateHeaderAndMap(it)
        })

        viewModel.dialogVisibleLiveData.observe(viewLifecycleOwner, Observer {
            updateBannerState(it)
        })

        // statusCode carries the scroll offset saved in onDestroyView, which scrollToPosition
        // applies.
        viewModel.statusCode.observe(viewLifecycleOwner, Observer {
            scrollToPosition(it)
        })

        // Any change of the full name sends the screen view again, this time with the search key.
        viewModel.fullName.observe(viewLifecycleOwner, Observer<String?> {
            trackScreenChange()
        })

        observeProvider()

        setupRecyclerView()

        binding.motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // no-op
            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerID: Int, positive: Boolean, progress: Float) {
                // no-op
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
                // no-op
            }

            // The separator accepts clicks only when the header finishes in its collapsed state;
            // any other completed state makes it unclickable.
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                binding.separator4.isClickable = currentId == R.id.collapsed
            }
        })
    }

    /**
     * Keeps the map for renderMarkers, routes marker taps here, and draws whatever locations the
     * view model already holds; if none are loaded yet, nothing is drawn.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        map.setOnMarkerClickListener(this)

        (viewModel.locations.value as ArrayList<ProviderLocation>?)?.let { locations ->
            renderMarkers(locations)
        }
    }


    /**
     * Sets the map up as a non-interactive preview whose taps open the map screen. It then redraws
     * markers for each location that has both coordinates and moves the camera. An empty list
     * leaves the old markers and the camera unchanged.
     */
    fun renderMarkers(locations: ArrayList<ProviderLocation>) {
        map.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            setAllGesturesEnabled(false)
            isMapToolbarEnabled = false
            isZoomControlsEnabled = false
        }

        map.mapType = GoogleMap.MAP_TYPE_NORMAL

        map.setOnMapClickListener {
            AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.Button.value, detail = GoalValue.PROVIDER_LOCATIONS.value)

            shareFirstLocation()
        }

        // Old markers are removed first so that repeated calls never stack duplicates on the map.
        if (locations.count() > 0) {
            markers.forEach { it.remove() }
            markers.clear()

            val boundsBuilder = LatLngBounds.Builder()

            locations.forEachIndexed { index, model ->
                if (model.latitude == null || model.longitude == null) {
                    return@forEachIndexed
                }

                val latitude: Double = model.latitude ?: return@forEachIndexed

                val longitude: Double = model.longitude ?: return@forEachIndexed

                val position = LatLng(latitude, longitude)

                // The first location is highlighted only when there are three or more. For
                // example, with three locations index 0 is SELECTED and the rest UNSELECTED, while
                // with two both are UNSELECTED.
                val markerType: MarkerType = if (index == 0 && locations.size > 2) {
                    MarkerType.SELECTED
                } else {
                    MarkerType.UNSELECTED
                }

                // The first marker is drawn above the others where they overlap.
                val zIndex: Float = if (index == 0) 5.0f else 3.0f

                // Each marker's tag holds the location's combined coordinates, and only markers
                // the map actually returns are added to the bounds and the markers list.
                map
                        .addMarker(
                                MarkerOptions()
                                        .position(position)
                                        .icon(MapMarkerHelper.getMarkerIcon(baseActivity, markerType))
                                        .zIndex(zIndex)
                        )?.let { marker ->
                            marker.tag = model.latLongCombined

                            boundsBuilder.include(marker.position)

                            markers.add(marker)
                        }
            }

            // Top padding for the map
            map.setPadding(0, 200, 0, 0)

            // Fit all pins on the map screen, or zoom in on the only location
            if (locations.size > 1 && markers.isNotEmpty()) {
                // Fits every added marker with 50 pixels of padding. This branch needs at least
                // one marker, because building an empty LatLngBounds.Builder throws.
                val bounds = boundsBuilder.build()
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 50)
                map.moveCamera(cameraUpdate)

            } else {
                // Reached with a single location, or with several when no marker was added. The
                // camera then centres on the first location at zoom 13, or stays where it is if
                // that location lacks a coordinate.
                val model = locations[0]

                if (model.latitude == null || model.longitude == null) {
                    return
                }

                val latitude: Double = model.latitude ?: return

                val longitude: Double = model.longitude ?: return

                val position = LatLng(latitude, longitude)
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(position, 13.0f)
                map.moveCamera(cameraUpdate)
            }
        }
    }

    /**
     * Every marker opens the same map screen; returning true consumes the tap, so the map skips
     * its default marker behaviour.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        shareFirstLocation()

        return true
    }

    /**
     * Fills the about text from the provider's care philosophy and schedules truncation; a null
     * provider or philosophy leaves the text empty.
     */
    fun bindProviderDetails() {
        val description = binding.tvAboutMeDescription
        val seeMore = binding.btnSeeMoreAboutMe

        description.text = (viewModel.provider.value as Provider?)?.carePhilosophy

        // Line count is only known after layout
        description.postDelayed({
            truncateDescription()
        }, 100)

        seeMore.setOnDebouncedClick(contentType = ContentType.TextButton.value, contentDescription = binding.tvAboutMeTitle.text.toString()) {
            toggleDescription()
        }
    }

    /**
     * Text longer than six lines is cut to six with an ellipsis and marked collapsed through
     * setFromSearch(true), while six lines or fewer hides the toggle. For example, 9 lines sets
     * fullLineCount to 9 and shows six.
     */
    private fun truncateDescription() {
        fullLineCount = binding.tvAboutMeDescription.lineCount

        if (binding.tvAboutMeDescription.lineCount > 6) {
            binding.tvAboutMeDescription.maxLines = 6
            binding.tvAboutMeDescription.ellipsize = TextUtils.TruncateAt.END
            binding.btnSeeMoreAboutMe.text = baseActivity.getString(R.string.see_more)
            viewModel.setFromSearch(true)
        } else {
            binding.btnSeeMoreAboutMe.visibility = View.GONE
        }
    }

    /**
     * Uses isFromSearch as the collapsed flag and flips between six lines and the full count saved
     * by truncateDescription. For example, a collapsed 9-line description expands to maxLines 9.
     */
    private fun toggleDescription() {
        when {
            viewModel.isFromSearch() -> {
                viewModel.setFromSearch(false)
                binding.btnSeeMoreAboutMe.text = baseActivity.getString(R.string.see_less)
                binding.tvAboutMeDescription.maxLines = fullLineCount
            }
            else -> {
                viewModel.setFromSearch(true)
                binding.btnSeeMoreAboutMe.text = baseActivity.getString(R.string.see_more)
                binding.tvAboutMeDescription.maxLines = 6
            }
        }
    }

    /**
     * Saves the scroll offset before the view goes away, so that the statusCode observer can
     * restore it when the view is rebuilt.
     */
    override fun onDestroyView() {
        viewModel.setStatusCode(binding.scrollView.scrollY)

        super.onDestroyView()
    }

    /**
     * Any progress above zero, even a partial move, counts as moved.
     */
    override fun onPause() {
        super.onPause()

        expandedOnPause = binding.motionLayout.progress > 0.0f
    }

    /**
     * If the header had moved before the pause, the motion jumps straight to its end. The
     * separator's clickability is matched to that state, and the screen view is logged without a
     * search key.
     */
    override fun onResume() {
        super.onResume()

        if (expandedOnPause) {
            binding.motionLayout.setProgress(1.0f)
        }

        binding.separator4.isClickable = expandedOnPause

        val name = ScreenName.DETAILS_PROVIDER
        trackScreen(name.screenName, name.category)
    }

    /**
     * The order matters. The view model first receives the current location and the arguments,
     * then setupListeners binds views and observers. Nearby providers load only when no provider
     * is set yet, for example when no providerData argument was passed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the location value present at this moment is used; later changes are not observed
        // here.
        val destinationLocation = mainViewModel.location.value

        if (destinationLocation != null) {
            destinationLocation.data?.let { viewModel.setCurrentLocation(it) }
        }

        arguments?.let {
            // Either argument may be absent, and each is applied only when present.
            val autocompleteItem = it.getParcelable<SuggestItem>("providerItem")

            if (autocompleteItem != null) {
                viewModel.setQueryItem(autocompleteItem)
            }

            val providerData = it.getParcelable<Provider>("providerData")

            if (providerData != null) {
                viewModel.showProvider(providerData)
            }
        }

        setupListeners()

        if(viewModel.provider.value == null) {
            viewModel.loadNearbyProviders()
        }
    }

    /**
     * Dials the fixed main number, which is the same one callHelpLine dials.
     */
    private fun callMainNumber() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0199")
    }

    /**
     * The back button only resets the activity state; this method makes no navigation call itself.
     */
    private fun goBack() {
        resetActivityState()
    }

    /**
     * Only shows the loading state.
     */
    private fun closeScreen() {
        showLoading()
    }

    /**
     * Logs the schedule label with the provider name before choosing a scheduling path.
     */
    private fun onBookAppointment() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.Button.value, detail = binding.scheduleText.text.toString())

        scheduleAppointment()
    }

    private fun callHelpLine() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0199")
    }

    /**
     * Passes the provider's insurance and the view model's names to the accepted insurance screen;
     * nothing happens without a provider.
     */
    private fun openInsurancePlans() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.TextButton.value, detail = binding.tvAddressLabel.text.toString())

        (viewModel.provider.value as Provider?)?.let {
            val action = ProviderDetailsFragmentDirections.actionToAcceptedInsurance(
                    AcceptedInsurance(
                            it.insurance, viewModel.fullName.value.toString(),
                            viewModel.displayName.value.toString(),
                            it.fullName
                    ),
                    QuickMenuType.PROVIDER
            )
            navigateSafely(action)
        }
    }

    /**
     * Uses the provider paired with distance from getProviderWithDistance, and skips navigation
     * when that is null.
     */
    private fun openAllProviders() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.TextButton.value, detail = binding.tvConnectLabel2.text.toString())

        viewModel.getProviderWithDistance()?.let {
            val action = ProviderDetailsFragmentDirections.actionToProviderSpecialities(it)
            this@ProviderDetailsFragment.findNavController().navigate(action)
        }
    }

    /**
     * Logs the tap, then opens the same map screen as a map tap.
     */
    private fun openMap() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.Button.value, detail = binding.tvName2.text.toString())

        shareFirstLocation()
    }

    /**
     * Logs the tap, then opens the same map screen as a map tap.
     */
    private fun openLocations() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.TextButton.value, detail = binding.tvDegree.text.toString())

        shareFirstLocation()
    }

    /**
     * Logs the tap, then opens education and training through shareProvider.
     */
    private fun openEducation() {
        AnalyticsTracker.logMessage(message = "${SearchCategory.RESOURCE_PROVIDER.value}:${binding.displayNameText.text}", tag = ContentType.TextButton.value, detail = binding.tvConnectValue2.text.toString())

        shareProvider()
    }

    /**
     * Null providers are ignored; each non-null one refills the description and calls initMap
     * again.
     */
    private fun updateHeaderAndMap(provider: Provider?) {
        provider?.let {
            bindProviderDetails()
            initMap()
        }
    }

    /**
     * A true value disables the header transition and swaps in the neutral thumbnail; false
     * re-enables the transition and leaves the image as it is.
     */
    private fun updateBannerState(isHidden: Boolean?) {
        setMotionEnabled(!isHidden!!)

        if (isHidden) {
            binding.imgToolbarBg.setImageResource(R.drawable.ic_neutral_large_thumbnail)
        }
    }

    /**
     * Applies the saved offset 50 ms later on the main looper; for example, a value of 320 sets
     * scrollY to 320.
     */
    private fun scrollToPosition(statusCode: Int?) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            binding.scrollView.scrollY = statusCode!!
        }, 50)
    }

    /**
     * Called on each full name change.
     */
    private fun trackScreenChange() {
        trackDetailsScreen()
    }

    /**
     * Unlike the view logged in onResume, this screen view carries the view model's search key.
     */
    fun trackDetailsScreen() {
        val name = ScreenName.DETAILS_PROVIDER
        trackScreen(name.screenName, name.category, viewModel.searchKey)
    }

}
