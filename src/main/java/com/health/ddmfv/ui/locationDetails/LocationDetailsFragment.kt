/*
 * Shows the detail screen for one location. onViewCreated hands the location, query item and
 * capacity flag from the fragment arguments to LocationDetailsViewModel, then setupViews binds
 * adapters, click handlers and observers to the layout. The view model's location LiveData drives
 * three observers: one sends screen analytics, one loads the header image with Glide, and one,
 * through aboutLocationOpen, expands the description. Most click handlers first log an analytics
 * message keyed by locationSearchKey, then dial a number, open a browser or document, or navigate
 * through LocationDetailsDirections. The header MotionLayout transition is enabled only once
 * loading ends, and its expanded state is saved in onPause and reapplied in onResume.
 */
package com.health.ddmfv.ui.locationDetails

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.accordion.AccordionItemView
import com.health.ddmfv.customview.accordion.AccordionSelectionModel
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.mychart.databinding.LocationDetailsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.awards.AwardsList
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.parameter.ParamModel
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.app.ui.awards.AwardsAdapter
import com.health.app.ui.awards.AwardsListener
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.app.ui.providerdetails.SpecialitiesRecyclerViewAdapter
import com.health.app.ui.providerdetails.SpecialitySelectListener
import com.health.app.util.findBackStackEntry
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the count, details, awards, speciality and accordion listener interfaces so that the
 * adapters and accordion views built in setupViews can call back into this fragment; each adapter
 * receives `this` as its listener.
 */
class LocationDetailsFragment : BaseFragment<LocationDetailsViewModel, LocationDetailsBinding>(), LocationDetailsCountListener,
    LocationDetailsListener, AwardsListener, SpecialitySelectListener, AccordionItemView.AccordionListener {
    /**
     * The analytics screen name is the plain class name, so renaming the class changes the
     * reported name.
     */
    override val analyticsScreenName: String
        get() = LocationDetailsFragment::class.java.simpleName

    /**
     * Assigned only in setupViews from viewDataBinding; reading it before setupViews has run
     * throws UninitializedPropertyAccessException, which covers every click handler, observer and
     * lifecycle method below.
     */
    private lateinit var binding: LocationDetailsBinding
    override val layoutId: Int
        get() = R.layout.fragment_location_details
    /**
     * Obtained through sharedViewModel, so it is the instance shared with the host scope; it
     * supplies the device location and the manualLocation flag read in onViewCreated.
     */
    private val mainViewModel: LocationViewModel by sharedViewModel()
    override val viewModel: LocationDetailsViewModel by viewModel()
    private val navigator: NavigationHandler by inject()
    /**
     * Written in onPause from the MotionLayout progress and read in onResume and restoreHeader to
     * put the header back after the fragment returns.
     */
    private var isHeaderExpanded: Boolean = false
    /**
     * Holds the full line count measured in expandDescription; the see-more toggle uses it as
     * maxLines when the text is expanded.
     */
    private var descriptionLineCount: Int = 0
    /**
     * Set to true once an image outcome is recorded in loadLocationImage and set back to false in
     * onDestroyView; observeLocation reads it to decide whether to register.
     */
    private var imageLoaded: Boolean = false

    // Data binding variable id
    override val bindingVariable: Int
        get() = 74

    /**
     * The order matters: arguments are pushed into the view model first, then the current GPS
     * location and the search-disabled flag, then setupViews registers observers, and only
     * afterwards is a fetch started, so observers are in place before new data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            args.getParcelable<Location>("locationData")?.let {
                viewModel.loadLocationDetails(it)
            }
            args.getParcelable<SuggestItem>("locationItem")?.let {
                viewModel.setQueryItem(it)
            }
            // getBoolean returns false when the key is absent, so hasSearchResult defaults to
            // false.
            val atCapacity: Boolean = args.getBoolean("atCapacity")
            viewModel.hasSearchResult = atCapacity
        }
        mainViewModel.location.value?.let {
            // data is cast to GPSLocation; any other type stored there throws ClassCastException,
            // and a null location value skips the call.
            viewModel.setCurrentLocation(it.data as GPSLocation)
        }

        viewModel.setSearchDisabled(mainViewModel.manualLocation)
        setupViews()
        // A fetch starts only when the view model has no location value at this point, so a view
        // model that already holds one does not request it again.
        viewModel.location.value ?: run {
            viewModel.fetchLocationDetails()
        }
    }

    /**
     * Wires the binding, the four lists, every click target, the LiveData observers, the header
     * transition listener and the accordions; onViewCreated calls it once per created view.
     */
    fun setupViews() {
        binding = viewDataBinding as LocationDetailsBinding
        // Hands the base class's shared main view model to the layout for its data-binding
        // expressions.
        binding.setMainViewModel(sharedMainViewModel)

        binding.tagsList.adapter = SpecialitiesRecyclerViewAdapter(this@LocationDetailsFragment)
        binding.tagsList.layoutManager = LinearLayoutManager(binding.tagsList.context, LinearLayoutManager.VERTICAL, false)

        binding.reviewsList.adapter = AwardsAdapter(this@LocationDetailsFragment)
        binding.reviewsList.layoutManager = LinearLayoutManager(binding.reviewsList.context, LinearLayoutManager.VERTICAL, false)

        binding.servicesList.adapter = ServiceBadgeAdapter(this@LocationDetailsFragment)
        // Flexbox wraps the service badges into rows, filling left to right and starting each row
        // at the leading edge.
        binding.servicesList.layoutManager =
            FlexboxLayoutManager(context).apply {
                flexWrap = FlexWrap.WRAP
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            }
        binding.photosList.adapter = AdditionalDetailsViewAdapter(this@LocationDetailsFragment)
        binding.photosList.layoutManager = LinearLayoutManager(binding.photosList.context, LinearLayoutManager.VERTICAL, false)

        binding.valuePhone.setOnDebouncedClick(false) {
            callPhoneNumber()
        }
        binding.websiteLink.setOnDebouncedClick(false) {
            openCovidLink()
        }
        binding.iconMap.setOnDebouncedClick(false) {
            openNavigation()
        }
        binding.backButton.setOnDebouncedClick {
            goBack()
        }
        binding.closeIcon.setOnDebouncedClick {
            closePage()
        }
        binding.loadingState.actionText.setOnDebouncedClick(false) {
            callHelpLine()
        }
        binding.captionOne.setOnDebouncedClick(false) {
            openMap()
        }
        binding.captionTwo.setOnDebouncedClick(false) {
            openAwards()
        }
        binding.captionThree.setOnDebouncedClick(false) {
            openSpecialties()
        }
        binding.rowOpeningHours.setOnDebouncedClick(false) {
            openWorkingHours()
        }
        binding.captionFour.setOnDebouncedClick(false) {
            openServices()
        }
        binding.phoneLink.setOnDebouncedClick(false) {
            openCampusMap()
        }
        binding.captionFive.setOnDebouncedClick(false) {
            openUrgentCareDetails()
        }
        // Runs onLocationLoaded for each emitted location, so every non-null emission sends screen
        // analytics again.
        viewModel.location.observe(viewLifecycleOwner) { location -> onLocationLoaded(location) }
        binding.captionSix.setOnDebouncedClick(false) {
            openInsuranceLinks()
        }
        // The header transition is disabled while loading is true and enabled again when it
        // turns false.
        viewModel.loading.observe(viewLifecycleOwner) { applyHeaderTransition(it) }
        // Registered after the analytics observer; both observe the same LiveData and each reacts
        // to every emission.
        observeLocation()
        binding.valuePayment.setOnDebouncedClick(false) {
            callLabPhone()
        }
        binding.secondaryButton.setOnDebouncedClick(false) {
            scheduleLabVisit()
        }
        binding.specialtyText.setOnDebouncedClick(false) {
            openLabDetails()
        }
        binding.primaryButton.setOnDebouncedClick(false) {
            bookSchedule()
        }
        binding.iconClock.setOnDebouncedClick(false) {
            showWaitTimesAlert()
        }

        // Keeps rowSchedule and the dividerThree click state in step with the header MotionLayout
        // as it moves between states.
        binding.motionLayout.setTransitionListener(object :
            MotionLayout.TransitionListener {
            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
            ) {
                // No action needed for transition start
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float,
            ) {
                // No action needed for transition trigger
            }

            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float,
            ) {
                // Any progress under 0.6 shows the schedule row during the motion, e.g. 0.4 makes
                // it visible while 0.8 leaves it as it was.
                if (progress < 0.6) {
                    binding.rowSchedule.visibility = View.VISIBLE
                }
            }

            override fun onTransitionCompleted(
                motionLayout: MotionLayout?,
                currentId: Int,
            ) {
                // dividerThree takes clicks only at the collapsed state, and rowSchedule is hidden
                // there and shown at every other end state.
                binding.dividerThree.isClickable = currentId == R.id.collapsed
                if (currentId == R.id.collapsed) {
                    binding.rowSchedule.visibility = View.GONE
                } else {
                    binding.rowSchedule.visibility = View.VISIBLE
                }
            }
        })
        // Accordion listeners and the aboutLocationOpen observer are bound last, after the binding
        // and lists exist.
        bindAccordionListeners()
    }

    /**
     * The analytics label joins the loading-state title and action text with a single space, then
     * the main number is dialled.
     */
    private fun callHelpLine() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.loadingState.titleText.text
                .toString() + " " + binding.loadingState.actionText.text
                .toString(),
        )
        callMainNumber()
    }

    private fun openCovidLink() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.websiteLink.getWebText(),
        )

        // Without a network the no-internet alert is shown and the browser is not opened;
        // analytics is still logged before the check.
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }
        phoneUtil.openBrowser(
            baseActivity,
            "https://health.example/blog/Covid-19-Visitor-Restrictions-Hospitals-And-Clinics",
        )
    }

    private fun closePage() {
        showLoading()
    }

    private fun goBack() {
        resetActivityState()
    }

    /**
     * Analytics uses the map icon's content description as its label; directions open only when
     * the view model has a latLng, and nothing happens when it is null.
     */
    private fun openNavigation() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Icon.value,
            binding.iconMap.contentDescription
                .toString(),
        )

        viewModel.latLng?.let { phoneUtil.openDirections(baseActivity, it) }
    }

    /**
     * The label concatenates the services text and the phone text with no separator; the dialled
     * number comes from viewModel.appointmentNumber, not from the on-screen text.
     */
    private fun callPhoneNumber() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.valueServices.text
                .toString() + binding.valuePhone.text
                .toString(),
        )
        phoneUtil.dialNumber(baseActivity, viewModel.appointmentNumber)
    }

    /**
     * The label has the form "caption:accordion title"; navigation happens only when locationValue
     * is non-null.
     */
    private fun openSpecialties() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionThree.text
                .toString() + ":" + binding.accordionContact.accordionTitle,
        )
        viewModel.locationValue?.let {
            navigateSafely(LocationDetailsDirections.actionToLocationSpecialityToPMCFragment(it))
        }
    }

    /**
     * Logs the caption and services accordion title, then opens the awards screen for the current
     * location if one is set.
     */
    private fun openAwards() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionTwo.text
                .toString() + ":" + binding.accordionServices.accordionTitle,
        )
        viewModel.locationValue?.let {
            navigateSafely(LocationDetailsDirections.actionToAwardsFragment(it))
        }
    }

    /**
     * Logs the caption text and then delegates to shareLocation, which opens the single-pin map.
     */
    private fun openMap() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionOne.text
                .toString(),
        )
        shareLocation()
    }

    /**
     * Dials a fixed number, used by the loading-state help action.
     */
    private fun callMainNumber() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0100")
    }

    /**
     * Inverts the loading flag: loading true disables the header transition and false enables it.
     */
    private fun applyHeaderTransition(loading: Boolean) {
        // The header can only collapse once loading has finished
        setHeaderProgress(!loading)
    }

    /**
     * While the transition is disabled, MotionLayout ignores gestures that would drive
     * transition_header.
     */
    private fun setHeaderProgress(enable: Boolean) {
        binding.motionLayout.getTransition(R.id.transition_header).setEnable(enable)
    }

    private fun shareLocation() {
        // Opens the single-pin map for the current location with isFromListView set to false; a
        // null locationValue does nothing.
        viewModel.locationValue?.let { location ->
            navigateSafely(LocationDetailsDirections.actionToSinglePinMapFragment(location, isFromListView = false))
        }
    }

    /**
     * Logs the specialty name, then opens its details together with the current location; no
     * location means no navigation.
     */
    override fun onSpecialitySelected(specialty: Speciality) {
        AnalyticsTracker.logMessage(viewModel.locationSearchKey, ContentType.TextButton.value, specialty.name)
        viewModel.locationValue?.let { location ->
            navigateSafely(LocationDetailsDirections.actionToSpecialtyDetailsFragment(specialty, location))
        }
    }

    /**
     * The browser opens only when the award has a URL, while analytics is logged in every case,
     * after the browser call.
     */
    override fun onAwardSelected(award: AwardsList) {
        award.url?.let { url ->
            phoneUtil.openBrowser(baseActivity, url)
        }
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            award.awardName,
        )
    }

    /**
     * Passes the location name, which may be null, along with the tapped detail to the
     * additional-item screen.
     */
    override fun onAdditionalDetailSelected(value: AdditionalDetail) {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            value.accordionTitle,
        )
        navigateSafely(
            LocationDetailsDirections.actionToAdditionalItemDetailsFragment(
                viewModel.location.value?.locationName,
                value,
            ),
        )
    }

    /**
     * listItemPosition is not read; any count change navigates to the additional services screen
     * and logs a string formatted with additionalCount.
     */
    override fun onCountChanged(listItemPosition: Int?, additionalCount: Int) {
        viewModel.locationValue?.let { location ->
            navigateSafely(LocationDetailsDirections.actionToAdditionalServicesFragment(location))
        }
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            baseActivity.getString(R.string.more_services_analytic, additionalCount.toString()),
        )
    }

    /**
     * Null locations send nothing; each non-null emission sends one screen analytics event.
     */
    private fun onLocationLoaded(location: Location?) {
        location?.let {
            sendScreenAnalytics()
        }
    }

    /**
     * Only registers the image observer while imageLoaded is false, so the image is not loaded
     * again for a view that already has an outcome.
     */
    private fun observeLocation() {
        // imageLoaded is reset in onDestroyView, so each new view registers this observer.
        // Once an image outcome is recorded for a view, it is not registered again.
        if (imageLoaded) return
        viewModel.location.observe(viewLifecycleOwner) { location ->
            loadLocationImage(location)
        }
    }

    /**
     * Has three outcomes: a location with an imageUrl is fetched by Glide with a placeholder, a
     * location without one gets the default thumbnail, and a null location loads nothing. Each
     * path calls setHasImage(false) and sets imageLoaded, the first one asynchronously from the
     * request listener.
     */
    private fun loadLocationImage(location: Location?) {
        if (location != null) {
            val imageView = binding.iconWarning
            location.imageUrl?.let { url ->
                val options = RequestOptions()

                Glide.with(baseActivity)
                    .asBitmap()
                    .load(ServerConfig.imageBaseUrl + url)
                    .apply(options)
                    .placeholder(ContextCompat.getDrawable(baseActivity, R.drawable.ic_location_large_thumbnail))
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            resource?.let {
                                // Center-crop is applied only once a bitmap arrives, so the
                                // placeholder keeps the view's existing scale type.
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                viewModel.setHasImage(false)
                            }
                            imageLoaded = true
                            // Returning false tells Glide the listener did not consume the result,
                            // so Glide still sets the bitmap into imageView.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            viewModel.setHasImage(false)
                            imageLoaded = true
                            // Returning false leaves failure handling to Glide, so the request's
                            // normal failure display still applies to imageView.
                            return false
                        }
                    })
                    .into(imageView)
            } ?: run {
                // No URL fallback to default
                viewModel.setHasImage(false)
                // Loads the bundled thumbnail drawable synchronously through Glide into the same
                // view.
                Glide.with(baseActivity)
                    .load(ContextCompat.getDrawable(baseActivity, R.drawable.ic_location_large_thumbnail))
                    .into(imageView)
                imageLoaded = true
            }
        } else {
            viewModel.setHasImage(false)
            imageLoaded = true
        }
    }

    /**
     * The lab name comes from the view model; when lab or its name is null, toString produces the
     * text "null" as the label.
     */
    private fun openLabDetails() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            viewModel.lab.value?.name
                .toString(),
        )
        openLabDetailsOrRelated()
    }

    /**
     * When labDetailsFragment is already on the back stack, pops back to it (inclusive false keeps
     * it) instead of pushing a second copy. Otherwise it navigates using the related location's
     * lab id; a null chain or an empty id does nothing.
     */
    fun openLabDetailsOrRelated() {
        if (findBackStackEntry(
                findNavController(),
                R.id.labDetailsFragment,
            ) != null
        ) {
            findNavController().popBackStack(R.id.labDetailsFragment, false)
        } else {
            viewModel.location.value
                ?.relatedLocation
                ?.lab
                ?.id
                ?.let { labId ->

                    if (labId.isNotEmpty()) {
                        val labItem = SuggestItem(labId)
                        navigateSafely(LocationDetailsDirections.actionToLabDetailsFragment(labItem))
                    }
                }
        }
    }

    /**
     * The label concatenates the wheelchair and payment texts; the dialled number comes from the
     * lab's appointmentNumber.
     */
    private fun callLabPhone() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.valueWheelchair.text
                .toString() + binding.valuePayment.text
                .toString(),
        )
        phoneUtil.dialNumber(baseActivity, viewModel.lab.value?.appointmentNumber.toString())
    }

    /**
     * Logs the secondary button text, then openScheduling decides between the LAB feature and the
     * scheduling URL.
     */
    private fun scheduleLabVisit() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Button.value,
            binding.secondaryButton.text
                .toString(),
        )
        openScheduling()
    }

    /**
     * Chooses one of three paths: iFrameActive and iFrameEnabled both true opens iFrameModalUrl in
     * the browser; iFrameActive true with iFrameEnabled false or null opens the urgent-care wait
     * times feature; iFrameActive false or null goes to navigateToSpecialtyList.
     */
    private fun bookSchedule() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Button.value,
            binding.primaryButton.text
                .toString(),
        )
        if (viewModel.iFrameActive.value == true) {
            if (viewModel.iFrameEnabled.value == true) {
                phoneUtil.openBrowser(baseActivity, viewModel.location.value?.iFrameModalUrl.toString())
            } else {
                FeatureMenu.URGENT_CARE_WAIT_TIMES.value?.let { navigateToFeature(it) }
            }
        } else {
            navigateToSpecialtyList()
        }
    }

    private fun showWaitTimesAlert() {
        showEmergencyWaitTimeAlert()
    }

    /**
     * Shows the whole description first, then measures it 30 ms later. With more than 6 lines it
     * clamps to 6 with an ellipsis and shows "see more"; with 6 or fewer it hides the toggle.
     * Example: a 9-line text shows 6 lines, and the toggle then switches between 9 and 6.
     */
    private fun expandDescription() {
        val description = binding.valueDescription
        val seeMoreToggle = binding.valueBadge
        // Lifting the limit first lets the later lineCount reflect the full text rather than a
        // previous clamp.
        description.maxLines = Int.MAX_VALUE

        description.text = viewModel.location.value?.locationDescription

        // Measure line count after layout pass
        description.postDelayed({
            descriptionLineCount = description.lineCount

            if (descriptionLineCount > 6) {
                description.maxLines = 6
                description.ellipsize = TextUtils.TruncateAt.END
                seeMoreToggle.text =
                    baseActivity.getString(R.string.see_more)
                // isReady true marks the collapsed state, the one where the toggle reads "see
                // more".
                viewModel.isReady = true
                // Show toggle
                seeMoreToggle.visibility = View.VISIBLE
            } else {
                // Hide toggle; no need to collapse
                seeMoreToggle.visibility = View.GONE
            }
        }, 30)
        // Set on every call, so each expandDescription run replaces the previous click handler on
        // the toggle.
        seeMoreToggle.setOnDebouncedClick(false) {
            AnalyticsTracker.logMessage(
                viewModel.locationSearchKey,
                ContentType.TextButton.value,
                seeMoreToggle.text
                    .toString() + ":" + binding.accordionHours.accordionTitle,
            )
            // When collapsed it expands to the measured line count and shows "see less"; otherwise
            // it clamps back to 6 lines and shows "see more".
            if (viewModel.isReady) {
                viewModel.isReady = false
                seeMoreToggle.text = baseActivity.getString(R.string.see_less)
                description.maxLines = descriptionLineCount
            } else {
                viewModel.isReady = true
                seeMoreToggle.text = baseActivity.getString(R.string.see_more)
                description.maxLines = 6
            }
        }
    }

    /**
     * Opens filtered search when clinics is null or no clinic has a non-empty specialtyInfoTitle.
     * Example: two clinics with one titled leads to the specialty list, and none titled leads to
     * the search.
     */
    fun navigateToSpecialtyList() {
        if (viewModel.location.value?.clinics
                ?.filter { !it.specialtyInfoTitle.isNullOrEmpty() }
                .isNullOrEmpty()
        ) {
            openFilteredSearch()
        } else {
            viewModel.location.value?.let { navigateSafely(LocationDetailsDirections.actionToSpecialtyListFragment(it)) }
                ?: openFilteredSearch()
        }
    }

    /**
     * With search disabled it opens the LAB feature; otherwise it opens the lab's scheduling URL
     * in the browser.
     */
    private fun openScheduling() {
        if (viewModel.isSearchDisabled) {
            FeatureMenu.LAB.value?.let { navigateToFeature(it) }
        } else {
            phoneUtil.openBrowser(baseActivity, viewModel.lab.value?.appointmentInfo?.schedulingUrl.toString())
        }
    }

    /**
     * Filters by the marketable location id when it is non-empty, else by the location name, and
     * always adds the same sort parameter; a null location means nothing is built or opened.
     */
    fun openFilteredSearch(speciality: String? = null) {
        viewModel.location.value?.let { location ->
            val params: ArrayList<ParamModel> = arrayListOf()

            if (!location.marketableLocationId.isNullOrEmpty()) {
                params.add(ParamModel("filter", "locations.associated_marketable_location_ids:${location.marketableLocationId}"))
            } else {
                params.add(ParamModel("filter", "locations.name:${location.kyruusLocationName}"))
            }

            params.add(ParamModel("sort", "relevance,networks,availability_density_best"))

            // phoneUtil turns the parameter list into the search URL that the provider results web
            // view loads.
            val searchUrl = phoneUtil.buildSearchUrl(params)
            navigateSafely(LocationDetailsDirections.actionToProviderResultListWebViewFragment(searchUrl))
        }
    }

    /**
     * Shows a single-button alert with the wait-time title and text; both branches of the option
     * listener return without further action.
     */
    fun showEmergencyWaitTimeAlert() {
        baseActivity.let {
            SimpleAlertDialog.show(
                it,
                AlertModel(
                    title = baseActivity.getString(R.string.card_emergency_wait_time_text),
                    description = baseActivity.getString(R.string.alert_emergency_wait_times_decription),
                    positiveButtonText = baseActivity.getString(R.string.action_close),
                ),
                object : AlertOptionListener {
                    override fun onOptionSelected(action: AlertOptionTypeEnum) {
                        when (action) {
                            AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> {
                                return
                            }
                            else -> {
                                return
                            }
                        }
                    }
                },
            )
        }
    }

    /**
     * Runs 50 ms after onResume; when the saved header flag is true it hides rowSchedule, and
     * otherwise the row is left as it is.
     */
    private fun restoreHeader() {
        if (isHeaderExpanded) {
            binding.rowSchedule.visibility = View.GONE
        }
    }

    /**
     * Opens the campus map document only when both the location and its campusMapUrl are non-null.
     */
    private fun openCampusMap() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.phoneLink.getWebText(),
        )
        viewModel.location.value?.let { location ->
            location.campusMapUrl?.let { url ->
                phoneUtil.openDocument(baseActivity, url)
            }
        }
    }

    /**
     * Passes the location name and the card titles as an array; either can be null when the view
     * model has no value yet.
     */
    private fun openServices() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionFour.text
                .toString() + ":" + binding.accordionAccessibility.accordionTitle,
        )
        navigateSafely(
            LocationDetailsDirections.actionToLocationServicesFragment(
                viewModel.location.value
                    ?.locationName,
                viewModel.cardTitles.value
                    ?.toTypedArray(),
            ),
        )
    }

    /**
     * Logs the caption text and opens the urgent care learn-more screen, which takes no arguments.
     */
    private fun openUrgentCareDetails() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionFive.text
                .toString(),
        )
        navigateSafely(LocationDetailsDirections.actionToUrgentCareLearnMoreFragment())
    }

    /**
     * Builds an AdditionalDetail from the working-hours title and description, either of which may
     * be null, and reuses the same destination as onAdditionalDetailSelected.
     */
    private fun openWorkingHours() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.labelPhone.text
                .toString(),
        )
        navigateSafely(
            LocationDetailsDirections.actionToAdditionalItemDetailsFragment(
                viewModel.location.value
                    ?.locationName,
                AdditionalDetail(
                    viewModel.location.value
                        ?.additionalWorkingHours
                        ?.additionWorkingHoursTitle,
                    viewModel.location.value
                        ?.additionalWorkingHours
                        ?.additionWorkingHoursDescription,
                ),
            ),
        )
    }

    /**
     * Logs "title:open" or "title:close" from expandedState, e.g. "Hours:open", then forwards the
     * selection to the view model.
     */
    override fun onSelectionChanged(accordionSelectionModel: AccordionSelectionModel) {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Accordion.value,
            accordionSelectionModel.accordionTitle + ":" + if (accordionSelectionModel.expandedState) "open" else "close",
        )
        viewModel.setAccordionSelection(accordionSelectionModel)
    }

    /**
     * Makes this fragment the listener for all seven accordions, then expands the description on
     * every true emission of aboutLocationOpen, while false or null does nothing.
     */
    private fun bindAccordionListeners() {
        binding.accordionHours.setAccordionListener(this)
        binding.accordionReviews.setAccordionListener(this)
        binding.accordionPhotos.setAccordionListener(this)
        binding.accordionContact.setAccordionListener(this)
        binding.accordionAccessibility.setAccordionListener(this)
        binding.accordionAmenities.setAccordionListener(this)
        binding.accordionServices.setAccordionListener(this)

        viewModel.aboutLocationOpen.observe(viewLifecycleOwner) { shouldExpand ->
            if (shouldExpand == true) {
                expandDescription()
            }
        }
    }

    /**
     * AcceptedInsurance gets the location's insurance followed by the location name in each of the
     * next three fields, and the screen opens in LOCATION quick-menu mode.
     */
    private fun openInsuranceLinks() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.captionSix.text
                .toString() + ":" + binding.accordionHours.accordionTitle,
        )
        viewModel.location.value?.let { location ->
            navigateSafely(
                LocationDetailsDirections.actionToAcceptedInsuranceFragment(
                    AcceptedInsurance(
                        location.insurance,
                        location.locationName,
                        location.locationName,
                        location.locationName,
                    ),
                    QuickMenuType.LOCATION,
                ),
            )
        }
    }

    /**
     * Reports the location details screen with its category and the current search key.
     */
    private fun sendScreenAnalytics() {
        trackScreen(
            ScreenName.DETAILS_LOCATION.screenName,
            ScreenName.DETAILS_LOCATION.category,
            viewModel.locationSearchKey,
        )
    }

    /**
     * Clearing the flag lets observeLocation register again on the next view, so a recreated view
     * reloads its image.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        imageLoaded = false
    }

    override fun onPause() {
        super.onPause()
        // Save which header state we are on
        isHeaderExpanded = binding.motionLayout.progress > 0.0f
    }

    override fun onResume() {
        super.onResume()
        // Restore the expanded header state saved in onPause
        if (isHeaderExpanded) {
            // Setting progress to 1.0 jumps straight to the transition's end state without
            // animating.
            binding.motionLayout.setProgress(1.0f)
        }
        // dividerThree is clickable only when the saved header state is expanded.
        binding.dividerThree.isClickable = isHeaderExpanded
        // Posting to the main looper runs restoreHeader after this resume pass has finished.
        Handler(Looper.getMainLooper()).postDelayed({ restoreHeader() }, 50)
    }

    /**
     * Checks the network first, then asks the navigator for the feature's result. A Success has
     * its data cast to Intent and started, and a cast of any other type throws. An Error shows an
     * alert only when it is an AppError.ApiError; other errors show nothing.
     */
    private fun navigateToFeature(navFeature: NavigationFeature) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }
        val navResult =
            navigator.navigateToFeature(
                MockNavigationProvider(),
                baseActivity,
                navFeature,
            )
                .toDataResult()
        if (navResult is DataResult.Success) {
            startActivity(navResult.data as Intent)
        }
        if (navResult is DataResult.Error) {
            (navResult.error as? AppError.ApiError)?.let {
                showErrorAlert(it.code, navFeature.value)
            }
        }
    }

    companion object
}
