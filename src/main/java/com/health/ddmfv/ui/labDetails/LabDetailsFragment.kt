/*
 * Shows the details screen for a lab location. It reads a SuggestItem from the arguments, seeds
 * LabDetailsViewModel with the shared GPS location and manual-location flag, and loads the
 * location only when the view model has none. setupUi then binds the adapters, click handlers and
 * LiveData observers, so location changes drive the header image and screen tracking, and
 * aboutExpanded drives the description's See more and See less state. A MotionLayout header
 * collapses and expands; its progress is saved in onPause and restored in onResume, with a header
 * overlay shown or hidden to match. Most user actions log an analytics event first, then dial,
 * open a browser, start a feature activity or navigate through generated directions.
 */
package com.health.ddmfv.ui.labDetails

import android.content.Intent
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
import com.google.android.material.textview.MaterialTextView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.accordion.AccordionItemView
import com.health.ddmfv.customview.accordion.AccordionSelectionModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.android.flexbox.FlexboxLayoutManager
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.data.source.remote.util.ServerConfig
import com.health.mychart.databinding.ServiceLayoutBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.LabProcedureStep
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.ui.locationDetails.AdditionalDetailsViewAdapter
import com.health.ddmfv.ui.locationDetails.LocationDetailsCountListener
import com.health.ddmfv.ui.locationDetails.LocationDetailsListener
import com.health.ddmfv.ui.locationDetails.ServiceBadgeAdapter
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.extension.hasBackStackEntry
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the listener for the badge and additional-details adapters and for the three accordion
 * views, so all their events come back to methods below that log analytics and then navigate or
 * update the view model.
 */
class LabDetailsFragment :
    BaseFragment<LabDetailsViewModel, ServiceLayoutBinding>(),
    LocationDetailsCountListener,
    AccordionItemView.AccordionListener,
    LocationDetailsListener {
    /**
     * This fragment owns its own LabDetailsViewModel. LocationViewModel is shared with the
     * activity and supplies the GPS location and the manual-location flag.
     */
    private val labViewModel by viewModel<LabDetailsViewModel>()
    private val mainViewModel by sharedViewModel<LocationViewModel>()
    /**
     * Injected by Koin and read only in navigateToFeature, where it builds the result for a
     * feature menu entry.
     */
    private val navigationManager: NavigationHandler by inject()

    /**
     * True when the header MotionLayout had any progress past its start when the fragment paused.
     * onResume uses it to jump back to the end state, and hideHeaderOverlay uses it to hide the
     * overlay.
     */
    private var isMotionExpanded = false
    /**
     * Full line count of the description, measured after layout and restored as maxLines when the
     * user asks to see the whole text.
     */
    private var descriptionLineCount = 0
    /**
     * Set once the header image has loaded, failed, or been replaced by the placeholder;
     * observeLocationImage skips registering its observer when this is already true. onViewCreated
     * resets it before setupUi, so each new view registers the observer.
     */
    private var imageHandled = false
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int = R.layout.fragment_lab_details
    override val viewModel: LabDetailsViewModel
        get() = labViewModel

    /**
     * Uses the class's simple name, so renaming the class changes the screen name reported to
     * analytics.
     */
    override val analyticsScreenName: String get() = LabDetailsFragment::class.java.simpleName

    companion object

    /**
     * Assigned at the start of setupUi. Every later access, including in onPause and onResume,
     * relies on setupUi having run from onViewCreated first.
     */
    private lateinit var binding: ServiceLayoutBinding

    fun setupUi() {
        // The base class exposes the binding generically; the cast gives typed access to the view
        // ids used below.
        binding = viewDataBinding as ServiceLayoutBinding
        binding.setMainModel(sharedMainViewModel)
        val adapter = ServiceBadgeAdapter(this)
        // Badges wrap onto new rows from left to right instead of scrolling, so a long list of
        // services grows the view's height.
        FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            binding.serviceBadgesList.adapter = adapter
            binding.serviceBadgesList.layoutManager = this
        }

        val additionalDetailsAdapter = AdditionalDetailsViewAdapter(this)
        binding.additionalDetailsList.adapter = additionalDetailsAdapter
        binding.additionalDetailsList.layoutManager =
            LinearLayoutManager(
                binding.additionalDetailsList.context,
                RecyclerView.VERTICAL,
                false,
            )

        binding.appointmentNumberText.setOnDebouncedClick(false) { onNumberClicked() }
        binding.webLinkView.setOnDebouncedClick(false) { onWebLinkClicked() }
        binding.ivNavigate.setOnDebouncedClick(false) { onNavigateClicked() }
        binding.btnBack.setOnDebouncedClick { resetActivityState() }
        binding.proxyText.setOnDebouncedClick { showLoading() }
        binding.apiErrorBinding.titleText.setOnDebouncedClick(false) { callHelpLine() }
        binding.tvViewOnMap.setOnDebouncedClick(false) { onViewOnMapClicked() }
        binding.clAdditionalWorkingHours.setOnDebouncedClick(false) { onAdditionalHoursClicked() }
        // hasImage decides whether the header can collapse. When it reports true the header
        // transition is disabled, and when it reports false the transition is enabled (see
        // onHeaderStateChanged).
        viewModel.hasImage.observe(viewLifecycleOwner, onHeaderStateChanged())
        // Registers a second location observer next to the one below: this one loads the header
        // image, and the other tracks the screen view.
        observeLocationImage()
        binding.btnBookSchedule.setOnDebouncedClick(false) { onBookClicked() }
        viewModel.location.observe(viewLifecycleOwner, onLocationChanged())
        binding.tvViewLocation.setOnDebouncedClick(false) { onViewLocationClicked() }
        // Keeps the overlay drawn over the header in step with the collapse animation, and makes
        // fourthSeparator clickable only in the collapsed state.
        binding.motionLayout.setTransitionListener(
            object : MotionLayout.TransitionListener {
                override fun onTransitionStarted(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                ) {
                }

                override fun onTransitionChange(
                    motionLayout: MotionLayout?,
                    startId: Int,
                    endId: Int,
                    progress: Float,
                ) {
                    // Any frame below 60% progress shows the overlay again. For example, dragging
                    // back from 1.0 to 0.5 restores it before the transition ends, while frames at
                    // or above 0.6 leave it unchanged.
                    if (progress < 0.6) {
                        binding.headerOverlay.visibility = View.VISIBLE
                    }
                }

                override fun onTransitionCompleted(
                    motionLayout: MotionLayout?,
                    currentId: Int,
                ) {
                    binding.fourthSeparator.isClickable = currentId == R.id.collapsed
                    // The overlay is hidden only when the header rests on the collapsed constraint
                    // set; any other end state, such as returning to expanded, shows it.
                    if (currentId == R.id.collapsed) {
                        binding.headerOverlay.visibility = View.GONE
                    } else {
                        binding.headerOverlay.visibility = View.VISIBLE
                    }
                }

                override fun onTransitionTrigger(
                    motionLayout: MotionLayout?,
                    triggerId: Int,
                    positive: Boolean,
                    progress: Float,
                ) {
                }
            },
        )

        setupAccordions()
    }

    /**
     * Called by the badge adapter with the count of services not shown. The count is written into
     * the analytics text; for example, 3 formats the more-services string with "3". The current
     * location is then passed to the additional services screen, and nothing navigates while
     * currentLocation is null.
     */
    override fun onCountChanged(
        listItemPosition: Int?,
        additionalCount: Int,
    ) {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            baseActivity.getString(R.string.more_services_analytic, additionalCount.toString()),
        )
        viewModel.currentLocation?.let {
            navigateSafely(
                LabDetailsFragmentDirections.toAdditionalServicesAction(
                    it,
                ),
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Any progress above 0 counts as expanded, even a partly dragged header, so onResume snaps
        // it fully to 1.0.
        isMotionExpanded = binding.motionLayout.progress > 0
    }

    override fun onResume() {
        super.onResume()
        if (isMotionExpanded) {
            // Setting progress directly jumps to the end state. The separator's clickability and
            // the overlay are then set here from the saved flag.
            binding.motionLayout.progress = 1.0F
        }
        binding.fourthSeparator.isClickable = isMotionExpanded
        // Posting with a 50 ms delay runs the hide after this resume pass has finished instead of
        // at once. The overlay is hidden only if the header was expanded.
        Handler(Looper.getMainLooper()).postDelayed(
            { hideHeaderOverlay() },
            50,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The selected search result arrives under the labLocationItem argument key; when it is
        // absent, no query item is set.
        arguments?.getParcelable<SuggestItem>("labLocationItem")?.let {
            viewModel.setQueryItem(it)
        }

        // Copies the shared GPS result into this view model only when the shared LiveData already
        // holds a value with non-null data. Later changes to the shared location are not observed
        // here.
        mainViewModel.location.value?.let {
            it.data?.let(viewModel::updateCurrentLocation)
        }
        // The manual-location flag later decides, in bookAppointment, whether booking opens the
        // lab feature menu or the scheduling URL.
        viewModel.isSearchDisabled = mainViewModel.manualLocation
        // Loading only when no location is cached means a view recreated in the same view model
        // reuses the existing location instead of fetching it again.
        if (viewModel.location.value == null) {
            viewModel.loadLocation()
        }
        imageHandled = false
        setupUi()
    }

    /**
     * Logs the accordion title with open or close, for example "Hours:open", before the view model
     * records the selection.
     */
    override fun onSelectionChanged(accordionSelectionModel: AccordionSelectionModel) {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Accordion.value,
            "${accordionSelectionModel.accordionTitle}:${if (accordionSelectionModel.expandedState) "open" else "close"}",
        )
        viewModel.selectAccordion(accordionSelectionModel)
    }

    /**
     * Passes the current location name together with the tapped detail to the details screen; the
     * name is null if no location has loaded.
     */
    override fun onAdditionalDetailSelected(value: AdditionalDetail) {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            value.accordionTitle,
        )
        navigateSafely(
            LabDetailsFragmentDirections.toAdditionalItemDetailsAction(
                viewModel.location.value?.locationName,
                value,
            ),
        )
    }

    private fun observeLocationImage() {
        if (imageHandled) return
        // Every emitted location, including null, goes to loadLocationImage, so a new location
        // reloads the header image.
        viewModel.location.observe(viewLifecycleOwner) { location ->
            loadLocationImage(location)
        }
    }

    private fun trackScreenView() {
        trackScreen(
            ScreenName.DETAILS_LAB_LOCATION.screenName,
            ScreenName.DETAILS_LAB_LOCATION.category,
            viewModel.locationSearchKey,
        )
    }

    /**
     * Only a true value acts; false leaves the description's line limit and See more state as they
     * are.
     */
    private fun onDescriptionRequested(): (Boolean) -> Unit =
        { isExpand ->
            if (isExpand) expandDescription()
        }

    /**
     * Returned as the callback for LabProcedureStepAdapter. A phone number tapped in a procedure
     * step is logged without the search key and then dialled.
     */
    private fun onPhoneClicked(): (String) -> Unit =
        { phoneNumber ->
            AnalyticsTracker.logMessage(
                tag = ContentType.TextButton.value,
                detail = phoneNumber,
            )
            phoneUtil.dialNumber(baseActivity, phoneNumber)
        }

    private fun callHelpLine() {
        phoneUtil.dialNumber(baseActivity, "1-800-555-0100")
    }

    private fun onViewOnMapClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.tvViewOnMap.text.toString(),
        )
        openLocationInfo()
    }

    /**
     * Wraps the location's additional working hours title and description in an AdditionalDetail,
     * so the same details screen used for accordion details shows them. Either field is null when
     * no location or hours are loaded.
     */
    private fun onAdditionalHoursClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.additionalHoursText.text.toString(),
        )
        navigateSafely(
            LabDetailsFragmentDirections.toAdditionalItemDetailsAction(
                viewModel.location.value?.locationName,
                AdditionalDetail(
                    viewModel.location.value?.additionalWorkingHours?.additionWorkingHoursTitle,
                    viewModel.location.value?.additionalWorkingHours?.additionWorkingHoursDescription,
                ),
            ),
        )
    }

    /**
     * Enabling or disabling this transition decides whether the header can collapse at all.
     */
    private fun setHeaderTransitionEnabled(enable: Boolean) {
        binding.motionLayout.getTransition(R.id.transition_header).setEnable(enable)
    }

    /**
     * Removes the line limit and sets the full text first, so the view can measure every line; the
     * delayed updateDescriptionLines then clips it to 6 lines if it is longer. Each call replaces
     * the See more click handler.
     */
    fun expandDescription() {
        val watchMoreTextView: MaterialTextView = binding.tvAboutLocationDescription
        watchMoreTextView.maxLines = Integer.MAX_VALUE
        val seeAllTextView: MaterialTextView = binding.btnSeeMoreAboutLocation
        watchMoreTextView.text = viewModel.location.value?.locationDescription
        watchMoreTextView.postDelayed(
            {
                updateDescriptionLines(watchMoreTextView, seeAllTextView)
            },
            50,
        )
        seeAllTextView.setOnDebouncedClick(false) { onSeeMoreToggled(seeAllTextView, watchMoreTextView) }
    }

    private fun updateDescriptionLines(
        watchMore: MaterialTextView,
        seeAll: MaterialTextView,
    ) {
        // Example: a description laid out in 9 lines stores 9, is cut to 6 lines with an ellipsis,
        // and shows See more. A description of 6 lines or fewer hides the button.
        descriptionLineCount = watchMore.lineCount
        if (watchMore.lineCount > 6) {
            watchMore.maxLines = 6
            watchMore.ellipsize = TextUtils.TruncateAt.END
            seeAll.text = baseActivity.getString(R.string.see_more)
            // Here detailsExpanded set to true marks the clipped state; onSeeMoreToggled reads it
            // on the next tap to expand the text.
            viewModel.detailsExpanded = true
            seeAll.visibility = View.VISIBLE
        } else {
            seeAll.visibility = View.GONE
        }
    }

    private fun onSeeMoreToggled(
        seeAll: MaterialTextView,
        watchMore: MaterialTextView,
    ) {
        // Logs the button text before it changes, so the event names the label the user tapped,
        // joined with the first accordion's title.
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            "${seeAll.text}:${binding.accordionFirst.accordionTitle}",
        )
        // With descriptionLineCount at 9, the first tap sets maxLines to 9 and the label to See
        // less; the second tap returns to 6 lines and See more.
        if (viewModel.detailsExpanded) {
            viewModel.detailsExpanded = false
            seeAll.text = baseActivity.getString(R.string.see_less)
            watchMore.maxLines = descriptionLineCount
        } else {
            viewModel.detailsExpanded = true
            seeAll.text = baseActivity.getString(R.string.see_more)
            watchMore.maxLines = 6
        }
    }

    /**
     * Each branch calls updateImageState(false) and sets imageHandled, so the image state is
     * settled whether the URL loads, fails or is absent, and also when the location is null.
     */
    private fun loadLocationImage(location: Location?) {
        if (location != null) {
            val imageView: AppCompatImageView = binding.imgToolbarBg
            if (location.imageUrl != null) {
                // The image path is appended to the configured server base URL. The thumbnail
                // placeholder shows until the bitmap arrives or the load fails.
                Glide.with(baseActivity).asBitmap()
                    .load(ServerConfig.sitecoreUrl + location.imageUrl)
                    .apply(RequestOptions())
                    .placeholder(
                        ContextCompat.getDrawable(
                            baseActivity,
                            R.drawable.ic_location_large_thumbnail,
                        ),
                    )
                    .addListener(
                        object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                viewModel.updateImageState(false)
                                imageHandled = true
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                if (resource != null) {
                                    // Center-crop fills the header area and crops whichever
                                    // dimension overflows.
                                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                    viewModel.updateImageState(false)
                                }
                                imageHandled = true
                                // Returning false lets Glide set the bitmap on imageView itself.
                                return false
                            }
                        },
                    )
                    .into(imageView)
            } else {
                // Without an image path, the placeholder drawable is shown as the header image.
                viewModel.updateImageState(false)
                Glide.with(baseActivity)
                    .load(ContextCompat.getDrawable(baseActivity, R.drawable.ic_location_large_thumbnail))
                    .into(imageView)
                imageHandled = true
            }
        } else {
            viewModel.updateImageState(false)
            imageHandled = true
        }
    }

    /**
     * Inverts the flag: an expanded header (true) disables the collapse transition, and false
     * enables it.
     */
    private fun onHeaderStateChanged(): (Boolean) -> Unit =
        { isHeaderExpanded ->
            setHeaderTransitionEnabled(!isHeaderExpanded)
        }

    private fun hideHeaderOverlay() {
        if (isMotionExpanded) {
            binding.headerOverlay.visibility = View.GONE
        }
    }

    private fun onBookClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Button.value,
            binding.btnBookSchedule.text.toString(),
        )
        bookAppointment()
    }

    /**
     * Screen tracking runs only for a non-null location, and again on each later non-null
     * location, so a reload logs the screen again.
     */
    private fun onLocationChanged() =
        { location: Location? ->
            if (location != null) {
                trackScreenView()
            }
        }

    private fun onViewLocationClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.tvViewLocation.text.toString(),
        )
        openLinkedHospital()
    }

    /**
     * The logged text joins the note label and the number shown, but the number dialled comes from
     * the view model, not from the label.
     */
    private fun onNumberClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.noteTwo.text.toString() + binding.appointmentNumberText.text.toString(),
        )
        phoneUtil.dialNumber(baseActivity, viewModel.appointmentNumber)
    }

    private fun onWebLinkClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.TextButton.value,
            binding.webLinkView.getWebText(),
        )
        // When offline, the user sees the no-internet alert instead of the browser.
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
        } else {
            phoneUtil.openBrowser(
                baseActivity,
                "https://health.example/blog/Covid-19-Visitor-Restrictions-Hospitals-And-Clinics",
            )
        }
    }

    private fun onNavigateClicked() {
        AnalyticsTracker.logMessage(
            viewModel.locationSearchKey,
            ContentType.Icon.value,
            binding.ivNavigate.contentDescription.toString(),
        )
        // Nothing happens when the view model has no coordinates.
        viewModel.latLng?.let { phoneUtil.openDirections(baseActivity, it) }
    }

    /**
     * With a manual location set, booking goes to the lab feature menu. Otherwise it opens the
     * location's scheduling URL, and it does nothing if the location, its lab info or the URL is
     * missing.
     */
    fun bookAppointment() {
        if (viewModel.isSearchDisabled) {
            val menu = FeatureMenu.LAB.value
            if (menu != null) {
                navigateToFeature(menu)
            }
        } else {
            viewModel.location.value?.labAdditionalInfo?.schedulingUrl?.let { url ->
                phoneUtil.openBrowser(baseActivity, url.toString())
            }
        }
    }

    /**
     * Checks connectivity first. When online, the handler's result is turned into a DataResult: a
     * success is started as an Intent activity, an API error shows an alert with its code and the
     * feature name, and other errors are ignored.
     */
    private fun navigateToFeature(navFeature: NavigationFeature) {
        when {
            !isNetworkAvailable(baseActivity) -> showNoInternetAlert()
            else -> {
                navigationManager.navigateToFeature(
                    MockNavigationProvider(),
                    baseActivity,
                    navFeature,
                ).toDataResult().let { result ->
                    when (result) {
                        is DataResult.Success -> startActivity(result.data as Intent)
                        is DataResult.Error ->
                            when (val error = result.error) {
                                is AppError.ApiError ->
                                    showErrorAlert(error.code, navFeature.value)
                                else -> Unit
                            }
                    }
                }
            }
        }
    }

    /**
     * When a location details screen is already on the back stack, pops back to it, keeping it
     * because inclusive is false, instead of adding another copy. Otherwise it opens the linked
     * hospital by id and skips empty or missing ids.
     */
    private fun openLinkedHospital() {
        when {
            findNavController().hasBackStackEntry(
                R.id.locationDetailsFragment,
            ) != null -> findNavController().popBackStack(R.id.locationDetailsFragment, false)
            else ->
                viewModel.location.value?.relatedLocation?.linkedHospital?.id?.let { locationId ->
                    if (locationId.isNotEmpty()) {
                        val suggestItem = SuggestItem(locationId)
                        navigateSafely(
                            LabDetailsFragmentDirections.toLocationDetailsAction(suggestItem),
                        )
                    }
                }
        }
    }

    /**
     * Opens the single-pin map for the current location with isFromListView set to false; nothing
     * happens when there is no current location.
     */
    private fun openLocationInfo() {
        viewModel.currentLocation?.let {
            navigateSafely(
                LabDetailsFragmentDirections.toSinglePinMapAction(
                    location = it,
                    isFromListView = false,
                ),
            )
        }
    }

    fun setupAccordions() {
        // The fragment listens to all three accordions, so each expand or collapse goes through
        // onSelectionChanged.
        binding.accordionFirst.setAccordionListener(this)
        binding.accordionSecond.setAccordionListener(this)
        binding.accordionThird.setAccordionListener(this)

        // A true aboutExpanded value calls expandDescription to lay out and clip the description.
        viewModel.aboutExpanded.observe(
            viewLifecycleOwner,
            onDescriptionRequested(),
        )

        val procedureAdapter = LabProcedureStepAdapter(onPhoneClicked())

        binding.secondList.apply {
            adapter = procedureAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // The steps are read from a bundled raw JSON file on each setup, not from the loaded
        // location, so every lab shows the same procedure list.
        val json =
            phoneUtil.context.resources
                .openRawResource(R.raw.lab_procedures)
                .bufferedReader()
                .use { it.readText() }
        val procedures =
            Moshi.Builder().build()
                .adapter(Array<LabProcedureStep>::class.java)
                .fromJson(json)
        // A null parse result, such as JSON null, becomes an empty list, so the adapter always
        // receives a list.
        procedureAdapter.setLabProcSteps((procedures ?: arrayOf()).toList())
    }
}
