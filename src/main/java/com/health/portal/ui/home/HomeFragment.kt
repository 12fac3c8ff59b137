/*
 * Drives the signed-in home screen. On view creation it registers two broadcast receivers and
 * wires click handlers, adapters and LiveData observers. It fills the lists from bundled raw JSON
 * resources, filtered by the user's role and by feature flags. On each resume, unless the user is
 * NOT_AUTHENTICATED, it refreshes the session, reloads visits, referrals and badge counts through
 * AppointmentsViewModel, and rechecks any pending search query. The fragment is also the listener
 * its adapters call back into, and it turns taps into feature navigation, Safe Args actions or
 * browser launches. initViews sets the lateinit binding, so anything that touches binding assumes
 * initViews has run, and the receivers registered there are released in onDestroyView.
 */
package com.health.portal.ui.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.enums.MHFFetchError
import com.welmevel.mhealthfairview.enums.MHFLoginStatus
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.listeners.HomeNotificationHolder
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.location.LocationService
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.welmevel.mhealthfairview.navigation.NavigationLink
import com.welmevel.mhealthfairview.user.UserSession
import com.welmevel.mhealthfairview.util.SecurePrefs
import com.welmevel.myfairviewchart.navigation.DeepLinkExecutor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.ddmfv.customview.alert.AlertModel
import com.health.ddmfv.customview.alert.AlertOptionListener
import com.health.ddmfv.customview.alert.AlertOptionTypeEnum
import com.health.ddmfv.customview.alert.SimpleAlertDialog
import com.health.ddmfv.customview.snackbarerror.HelperSnackbar
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.mychart.databinding.HomeFragmentBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.enums.EventItem
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.enums.FindCareIntermediateType
import com.health.ddmfv.enums.HealthHistoryType
import com.health.ddmfv.enums.ManageMyCareItems
import com.health.ddmfv.enums.ManageMyCareTabItems
import com.health.ddmfv.enums.VisitReferralViewState
import com.health.ddmfv.extension.isNetworkAvailable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.appointments.Appointment
import com.health.ddmfv.model.care.CareCategory
import com.health.ddmfv.model.care.CareInfo
import com.health.ddmfv.model.care.ManageMyCare
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.findcare.FindCare
import com.health.ddmfv.model.health.HealthHistoryData
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.model.ordersreferrals.Orders
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.main.MainActivity
import com.health.app.util.AppState
import com.google.firebase.messaging.RemoteMessage
import epic.mychart.android.library.general.DeepLinkManager
import com.health.app.util.BiometricHelper
import com.health.app.util.EventContentObserver
import com.health.app.util.ProviderHelper
import com.squareup.moshi.Moshi
import kotlin.LazyThreadSafetyMode
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Adapters created in initViews receive this instance, so their appointment, order and care
 * callbacks arrive in the overrides below.
 */
class HomeFragment : BaseFragment<AppointmentsViewModel, HomeFragmentBinding>(),
    NotificationPermissionListener,
    HomeListener,
    HomeAppointmentListener,
    HomeManageCareListener {

    /**
     * Each `by inject()` property is resolved lazily by Koin on first access, not when the
     * fragment is constructed.
     */
    override val viewModel: AppointmentsViewModel by inject()
    private val navigationManager: NavigationHandler by inject()
    val chartNavigator: DeepLinkExecutor by inject()
    val locationHelper: LocationService by inject()
    private val userSession: UserSession by inject()
    /**
     * This is separate from sharedMainViewModel, which comes from the base class; here it is used
     * only to reset the spinner on resume.
     */
    private val mainViewModel: LocationViewModel by inject()

    /**
     * Holds the last error snackbar so that showSnackbar(false), called from onPause, can dismiss
     * it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Assigned only in initViews, which runs only for an AUTHENTICATED user, so onResume and
     * scrollToTopIfReady check isInitialized before using it.
     */
    lateinit var binding: HomeFragmentBinding

    /**
     * Set once the user picks either option in the biometric dialog, which keeps this instance
     * from offering it again.
     */
    private var biometricAlertShown: Boolean = false

    /**
     * Keeps the listener added to both tab layouts so the next setupVisitTabs call can remove it
     * first; without this, each call would stack another listener and log every tab selection
     * again.
     */
    private var visitTabListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Latches the pull-to-refresh gesture so that one drag starts at most one refresh; it is
     * cleared when the touch ends.
     */
    private var pullRefreshStarted: Boolean = false
    /**
     * Registered with an action string equal to userSession.userId, so any in-app broadcast with
     * that action reloads the whole screen through refreshAll.
     */
    private var sessionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            refreshAll()
        }
    }

    /**
     * Registered with the action from locationHelper.getArrivalAction() and unregistered together
     * with sessionReceiver.
     */
    val helloPatientArrivalReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }
    /**
     * Becomes true only after both receivers are registered. onDestroyView unregisters only while
     * it is true, because unregistering a receiver that was never registered throws
     * IllegalArgumentException; the unauthenticated path never registers.
     */
    private var receiversRegistered = false

    // Data binding variable id of the layout
    override val bindingVariable: Int = 74

    override val layoutId: Int = R.layout.fragment_home

    override val statusBarColor: Int = R.color.maroon_primary

    override fun isActivityUpdateRequired(): Boolean = true

    override val analyticsScreenName: String = HomeFragment::class.java.simpleName

    /**
     * initViews stores this fragment as HomeNotificationHolder.homeNotificationListener, and the
     * details are passed straight to the view model.
     */
    override fun onNotificationReceived(alerts: NotificationDetails) {
        viewModel.updateNotificationDetails(alerts)
    }

    /**
     * Both arguments are ignored; any permission change only clears the busy flag.
     */
    override fun onPermissionChanged(patientName: String?, errorCode: MHFPermission) {
        viewModel.setBusy(false)
    }

    /**
     * Receivers are unregistered from baseActivity, the same context they were registered on. The
     * flag is reset so that a recreated view registers them again and a repeated call does not
     * unregister them twice.
     */
    override fun onDestroyView() {
        if (receiversRegistered) {
            baseActivity.unregisterReceiver(helloPatientArrivalReceiver)
            baseActivity.unregisterReceiver(sessionReceiver)
            receiversRegistered = false
        }
        super.onDestroyView()
    }

    /**
     * Runs only when the fragment itself is destroyed, not when just its view is rebuilt, so view
     * model state such as the scroll position and the care list survives back-stack view
     * recreation.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearState()
    }

    override fun onResume() {
        super.onResume()

        // Any status other than NOT_AUTHENTICATED passes here, which is broader than the
        // AUTHENTICATED check in onViewCreated. Code in this block therefore avoids binding, or
        // checks it first.
        if (userSession.loginStatus != MHFLoginStatus.NOT_AUTHENTICATED) {

            refreshSession()

            // The badge count or the visit data is loaded only on the view model's first load.
            // Later resumes rely on loadUserData and updateHomeState.
            if (viewModel.isFirstLoad) {
                // When AppState is not authenticated and the active profile is the primary user,
                // only the badge count is loaded; in every other case the visit list is loaded.
                if (!AppState.isAuthenticated && sharedMainViewModel.isPrimaryUser()) {
                    viewModel.loadBadgeCount()
                } else {
                    loadVisitData()
                }
            }

            viewModel.setBusy(false)
            loadUserData()
            // Loading is switched on before updateHomeState, which switches it off again itself
            // when shouldSkipRefresh returns true.
            viewModel.setLoadingState(true)
            scrollToTopIfReady()
            updateHomeState()
        }

        // This runs on every resume, whatever the login status; with no active context, null is
        // passed as the proxy-only flag.
        val currentUser = sharedMainViewModel.activeUserContext.value
        viewModel.setProxyOnly(currentUser?.proxyOnly)
        trackScreen(
            ScreenName.HOME_SCREEN.screenName,
            ScreenName.HOME_SCREEN.category
        )

        mainViewModel.setSpinnerVisible(null)

        // onResume can run after onViewCreated skipped initViews, so every use of binding below
        // needs this guard.
        if (::binding.isInitialized) {
            binding.errorBanner.setRefreshHandler(null)
            binding.warningBanner.setRefreshHandler(null)
            // These handlers replace the ones initViews set, because onResume runs after
            // onViewCreated. The info and offline banners now log an analytics click before
            // reloading visits or orders.
            binding.infoBanner.setRefreshHandler { trackUpcomingVisitsClick() }
            binding.offlineBanner.setRefreshHandler { trackOrdersClick() }

            // onOrderLoaded ignores the emitted value and scrolls back to
            // viewModel.scrollPosition, which navigation methods save before leaving the screen.
            viewModel.restoreScrollLive.observe(viewLifecycleOwner) {
                onOrderLoaded(it)
            }

            // The URL is the deep-link scheme followed by the scheduling part of the saved search
            // query; when that part is null, the URL is just the scheme. GRANTED marks a pending
            // search so the schedule option can show. Any other result clears the location and
            // search flags and shows an alert titled with the permission's enum name.
            if (AppState.isSessionActive) {
                val scheme = chartNavigator.scheme
                val feature = phoneUtil.trimToScheduling(AppState.searchQuery)
                val featureURL = "$scheme${feature.orEmpty()}"
                val permission = navigationManager.getRequiredPermission(MockNavigationProvider(), featureURL)

                when (permission) {
                    MHFPermission.GRANTED -> {
                        viewModel.setHasSearchQuery(true)
                    }

                    else -> {
                        AppState.isLocationEnabled = false
                        viewModel.setHasSearchQuery(false)
                        showErrorAlert(permission.name, NavigationFeature.SCHEDULE_OFFICE_VISIT.value)
                    }
                }
            }
        }
    }

    /**
     * Any error snackbar is dismissed when the screen leaves the foreground, and the main view is
     * marked busy until the next resume.
     */
    override fun onPause() {
        super.onPause()
        showSnackbar(false)
        viewModel.setMainViewBusy(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only AUTHENTICATED builds the views. Any other status sends the user back to
        // MainActivity and leaves binding uninitialized.
        if (userSession.loginStatus == MHFLoginStatus.AUTHENTICATED) {
            initViews()
        } else {
            sharedMainViewModel.setLoggingIn(false)
            startActivity(Intent(requireActivity(), MainActivity::class.java))
        }

        // The care list is seeded only when the view model has none yet; after a view rebuild the
        // existing list, and any filtering already applied to it, is kept.
        if (viewModel.managedCareLive.value == null) {
            viewModel.setReferralsList(loadManageMyCareItems())
        }
    }

    /**
     * No connection means an alert is shown and no navigation happens. The scroll offset is saved
     * first so that onOrderLoaded can restore it when the user returns.
     */
    private fun navigateTo(navFeature: NavigationFeature, showPopup: Boolean = true) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }
        viewModel.scrollPosition = binding.scrollContainer.scrollY
        navigateToFeature(navFeature, showPopup)
    }

    /**
     * A null path contributes nothing to the target string, so the bare protocol is executed, and
     * "unknown" is passed as the label for result handling.
     */
    private fun openExternalLink(protocol: String, path: String?) {
        val portal = protocol + (path ?: "")
        handleExecuteResult(
            chartNavigator.execute(requireActivity(), portal),
            path ?: "unknown"
        )
    }

    /**
     * FeatureMenu values are nullable; when a value is null, the tap does nothing.
     */
    private fun openAccountSettings() {
        FeatureMenu.ACCOUNT_SETTINGS.value?.let { navigateTo(it) }
    }

    /**
     * The string argument is ignored. Unlike navigateTo, this path does no network check and saves
     * no scroll position.
     */
    private fun openOfficeVisit(it: String) {
        navigateToFeature(NavigationFeature.SCHEDULE_OFFICE_VISIT)
    }

    /**
     * The swipe spinner is stopped at once; progress is then shown through the view model's
     * loading state. It is called from sessionReceiver, from the refresh listener and from the
     * pull gesture in the touch listener.
     */
    private fun refreshAll() {
        binding.swipeRefresh.isRefreshing = false
        viewModel.setLoadingState(true)
        refreshSession()
        updateHomeState()
        loadVisitData()
        loadUserData()
    }

    /**
     * The scroll is posted so it runs after the pending layout pass; scrolling before layout could
     * be undone when the content is measured.
     */
    private fun scrollToTopIfReady() {
        if (::binding.isInitialized) {
            binding.scrollContainer.post {
                binding.scrollContainer.scrollTo(0, 0)
            }
        }
    }

    private fun updateUserAvatar() {
        val currentUser = sharedMainViewModel.activeUserContext.value
        val imageUrl = currentUser?.imageUrl

        // A non-null URL is decoded through ProviderHelper into the avatar image. Without a URL,
        // only a grey background is applied.
        if (imageUrl != null) {
            val avatarBitmap = ProviderHelper(baseActivity).decodeBitmap(imageUrl)
            binding.iconImage.setImageBitmap(avatarBitmap)
            return
        }

        binding.iconImage.setBackgroundColor(
            baseActivity.getColor(R.color.grey_4)
        )
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            onRefreshTriggered()
        }
    }

    private fun onRefreshTriggered() {
        // The analytics label is built from two string resources joined by a colon, as "<refresh
        // text>:<home text>".
        AnalyticsTracker.logMessage(null, ContentType.Button.value, "${getString(R.string.refresh)}:${getString(R.string.home)}")
        refreshAll()
    }

    fun initViews() {
        binding = viewDataBinding
        binding.mainNavigator = sharedMainViewModel

        handleDeepLinkUri()
        (activity as MainActivity).setBinding()
        // Both receivers are registered on baseActivity with RECEIVER_NOT_EXPORTED, so other apps
        // cannot deliver to them; onDestroyView must unregister them from that same activity.
        ContextCompat.registerReceiver(
            baseActivity,
            helloPatientArrivalReceiver,
            IntentFilter(locationHelper.getArrivalAction()),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        ContextCompat.registerReceiver(
            baseActivity,
            sessionReceiver,
            IntentFilter(userSession.userId),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        receiversRegistered = true

        // Stores whether the bedside home feature is enabled; several later steps in this method
        // branch on this value.
        viewModel.featureLive.value =
            navigationManager.isFeatureEnabled(MockNavigationProvider(), NavigationFeature.MYCHART_NOW_HOME)

        if (viewModel.featureLive.value == true) {
            // isKeyboardVisible holds userSession.isInED here, and that value later chooses the
            // bedside banner's analytics label.
            viewModel.isKeyboardVisible.value = userSession.isInED
        }

        binding = viewDataBinding
        binding.mainNavigator = sharedMainViewModel

        // isLoggedIn is cleared before navigating, so the automatic jump to the bedside home
        // feature happens once per login flag rather than on every view creation. showPopup is
        // passed as false.
        if (viewModel.isLoggedIn && viewModel.featureLive.value == true) {
            viewModel.isLoggedIn = false
            navigateTo(NavigationFeature.MYCHART_NOW_HOME, false)
        }

        // When online assessment is disabled, a feature-check item is logged. Its label joins the
        // feature value with the MISSING_PERMISSIONS key and value, separated by colons.
        val featureURL = NavigationFeature.START_ONLINE_ASSESSMENT
        val feature = navigationManager.isFeatureEnabled(MockNavigationProvider(), featureURL)
        if (!feature) {
            AnalyticsTracker.logItem(
                "${featureURL.value}:${MHFPermission.MISSING_PERMISSIONS.key}:${MHFPermission.MISSING_PERMISSIONS.value}",
                false,
                FVExceptionType.MYCHART_FEATURE_CHECK.value
            )
        }

        // The same flag later decides which of the two mutually exclusive find-care cards are
        // listed.
        viewModel.featureEnabled = feature
        viewModel.isActiveUser = sharedMainViewModel.isPrimaryUser()
        setScreenName(ScreenName.HOME_SCREEN)
        sharedMainViewModel.activeUserContext.observe(viewLifecycleOwner) { updateCurrentProfile(it) }
        // EventContentObserver wraps each handler, so the loading and refresh events reach
        // reloadCareTypes and onRefreshFlagChanged through that wrapper.
        viewModel.loadingLive.observe(viewLifecycleOwner, EventContentObserver<Boolean> { reloadCareTypes(it) })
        viewModel.refreshLive.observe(viewLifecycleOwner, EventContentObserver<Boolean> { onRefreshFlagChanged(it) })

        binding.errorBanner.setRefreshHandler(null)
        binding.warningBanner.setRefreshHandler(null)
        binding.infoBanner.setRefreshHandler { onRefreshVisits(it) }
        binding.offlineBanner.setRefreshHandler { onRefreshOrders(it) }

        setupVisitTabs()

        binding.menuImage.setOnDebouncedClick(
            contentType = ContentType.Icon.value,
            contentDescription = binding.menuImage.contentDescription?.toString(),
        ) {
            openHealthFeed()
        }

        // The summary card reuses the menu image's content description and opens the same health
        // feed destination.
        binding.summaryCard.setOnDebouncedClick(
            contentType = ContentType.Icon.value,
            contentDescription = binding.menuImage.contentDescription?.toString(),
        ) {
            openHealthFeed()
        }

        binding.closeImage.setOnDebouncedClick(
            contentType = ContentType.Icon.value,
            contentDescription = binding.closeImage.contentDescription?.toString(),
        ) {
            navigateToInbox()
        }

        binding.bannerLayout.setOnDebouncedClick(
            contentType = ContentType.Icon.value,
            contentDescription = baseActivity.getString(R.string.profile_image)
        ) {
            navigateToUserProfile()
        }

        binding.specialtySecondary.setOnDebouncedClick(
            contentType = ContentType.TextButton.value,
            contentDescription = "view_all:upcoming-visits"
        ) {
            navigateToVisits()
        }

        val healthHistoryAdapter = HealthHistoryAdapter { item ->
            onHealthHistoryItemClick(item)
        }
        val linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
        binding.carouselView.apply {
            adapter = healthHistoryAdapter
            layoutManager = linearLayoutManager
        }

        binding.emptyStateLayout.setOnDebouncedClick(false) { onHelpClick() }

        binding.footerText.setOnDebouncedClick(false) {
            onViewAllVisitsClick()
        }

        binding.specialtyPrimary.setOnDebouncedClick(false) {
            onViewAllOrdersClick()
        }

        binding.promoCard.setOnDebouncedClick(false) {
            openPatientEducation()
        }

        // Moshi returns null for a JSON null, and the `!!` then throws; malformed JSON throws from
        // fromJson itself, so this resource must hold a valid array.
        val exploreCareJson = phoneUtil.context
            .resources
            .openRawResource(R.raw.explore_care_list)
            .bufferedReader()
            .use { it.readText() }
        val moshi = Moshi.Builder()
            .build()
        val jsonAdapter = moshi.adapter(Array<FindCare>::class.java)
        val exploreCareList = jsonAdapter.fromJson(exploreCareJson)!!
        val exploreCareItems = exploreCareList.toList()
        val findCareAdapter = FindCareAdapter { item ->
            onFindCareClick(item)
        }
        binding.gridView.apply {
            adapter = findCareAdapter
            val gridLayoutManager = GridLayoutManager(this.context, 2, RecyclerView.VERTICAL, false)
            this.layoutManager = gridLayoutManager
        }
        // With feature true, the online-assessment card stays and the virtual-urgent-care card is
        // dropped; with feature false, the reverse happens. Cards of any other type always pass
        // both filters.
        findCareAdapter.setItems(
            exploreCareItems.filter {
                it.type != FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value || feature
            }.filter {
                it.type != FindCareIntermediateType.VIRTUAL_URGENT_CARE.value || !feature
            }
        )

        val menuListAdapter = ManageMyCareTabAdapter(this)
        // The initially selected chip comes from retryCount, and it falls back to the first chip
        // when that value is null.
        menuListAdapter.setSelectedPosition(viewModel.retryCount.value ?: 0)

        val filterListAdapter = RowMyCareAdapter { item ->
            handleCareInfoClick(item)
        }
        binding.tabListView.apply {
            adapter = menuListAdapter
            val linearLayoutManager = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
            this.layoutManager = linearLayoutManager
        }
        binding.menuListView.apply {
            adapter = filterListAdapter
            val linearLayoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            this.layoutManager = linearLayoutManager
        }

        val tabListAdapter = AppointmentsAdapter(this)
        val tabListLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
        binding.filterListView.apply {
            adapter = tabListAdapter
            layoutManager = tabListLayoutManager
        }
        // PagerSnapHelper makes each swipe settle on a single card. A RecyclerView accepts only
        // one such fling listener, and attaching a second helper throws IllegalStateException, so
        // this must run once per view.
        PagerSnapHelper().attachToRecyclerView(binding.filterListView)

        val carouselListAdapter = ActiveReferralsAdapter(this)
        val carouselLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.HORIZONTAL, false)
        binding.listView.apply {
            adapter = carouselListAdapter
            layoutManager = carouselLayoutManager
        }
        binding.headerBinding.primaryButton.setOnDebouncedClick(false) { continueToSchedule() }
        binding.headerBinding.icon.setOnDebouncedClick(false) { hideSheduleOption() }
        PagerSnapHelper().attachToRecyclerView(binding.listView)

        // The title is computed once here from isProxyTextHidden and the active nickname; it does
        // not update if those change later.
        viewModel.setProxyTitle(buildCovidTitle())

        updateUserAvatar()

        val exploreCareDraftJson = phoneUtil.context
            .resources
            .openRawResource(R.raw.care_type_list)
            .bufferedReader()
            .use { it.readText() }
        val exploreCareDraftMoshi = Moshi.Builder()
            .build()
        val exploreCareDraftAdapter = exploreCareDraftMoshi.adapter(Array<CareCategory>::class.java)
        val exploreCareDraftList = exploreCareDraftAdapter.fromJson(exploreCareDraftJson)
        // A JSON null leaves the view model's care types unchanged, unlike the explore list above,
        // which throws.
        exploreCareDraftList?.also {
            viewModel.setCareTypes(it.toList())
        }

        val healthJson = phoneUtil.context
            .resources
            .openRawResource(R.raw.health_history_list)
            .bufferedReader()
            .use { it.readText() }
        val healthMoshi = Moshi.Builder()
            .build()
        val healthAdapter = healthMoshi.adapter(Array<HealthHistoryData>::class.java)
        val healthHistoryList = healthAdapter.fromJson(healthJson) ?: emptyArray()

        val mutableHealthList = healthHistoryList.toMutableList()

        val currentUser = sharedMainViewModel.activeUserContext.value
        // trackMyHealth set to null or true keeps the diary entry. Only an explicit false removes
        // it, and then only its first matching item.
        val showDiaryItem = currentUser?.trackMyHealth != false

        if (!showDiaryItem) {
            val myDiaryItem = mutableHealthList.firstOrNull { item ->
                item.type == HealthHistoryType.MY_HEALTH_DIARY.value
            }
            myDiaryItem?.let { mutableHealthList.remove(it) }
        }

        val filteredHealthList =
            filterHealthHistory(mutableHealthList)

        filteredHealthList?.also {
            viewModel.setHealthHistory(it)
        }

        val featuresJSON = phoneUtil.context
            .resources
            .openRawResource(R.raw.features_home)
            .bufferedReader()
            .use { it.readText() }
        val featureMoshi = Moshi.Builder()
            .build()
        val featureAdapter = featureMoshi.adapter(Array<Feature>::class.java)
        val featureList = featureAdapter.fromJson(featuresJSON)

        var featureDeps: List<Feature>? = null
        featureDeps = featureList?.toList()

        // Proxy users see only features marked canProxyUserAccess; a primary user gets the full
        // list.
        if (!sharedMainViewModel.isPrimaryUser() && featureDeps != null) {
            featureDeps = featureDeps.filter {
                it.canProxyUserAccess
            }
        }

        featureDeps?.also {
            viewModel.setFeatures(it.toList())
        }

        // Each API error shows the retry snackbar and logs the mapped fetch error.
        viewModel.apiErrorLive.observe(viewLifecycleOwner, EventContentObserver<AppError.ApiError> { apiError ->
            onApiError(apiError)
        })

        setupRefresh()

        viewModel.refreshFeatures()

        // Checked against the shared view model here; showFeaturesUnavailable applies its own
        // conditions, based on AppState and a stored preference, before the dialog appears.
        if (!sharedMainViewModel.isPrimaryUser()) {
            showFeaturesUnavailable()
        }

        HomeNotificationHolder.homeNotificationListener = this
        viewModel.setNotificationListener(requireContext(), this)

        maybeShowBiometricPrompt()
        // Location updates start only when locationHelper reports that location is enabled;
        // otherwise nothing is requested.
        if (locationHelper.isLocationEnabled(requireActivity())) {
            locationHelper.startLocationUpdates(requireActivity())
        }

        // This observer and the visitState one check each other. Whichever state changes, when
        // visits have no data or failed while referrals show a list, the second tab (index 1) is
        // selected.
        viewModel.referralsViewState.observe(viewLifecycleOwner) { state ->
            onVisitStateShowList(state)
        }

        viewModel.visitState.observe(viewLifecycleOwner) { state ->
            onVisitStateChanged(state)
        }

        viewModel.deepLinkLive.observe(viewLifecycleOwner, EventContentObserver<VisitDeepLink> { link ->
            onDeepLink(link)
        })

        viewModel.navigateLive.observe(viewLifecycleOwner, EventContentObserver<String> {
            openOfficeVisit(it)
        })

        // Bound to viewLifecycleOwner, so the callback is removed with the view; while it is
        // active, back sends the app to the background instead of popping this screen.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitApp()
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        // The content description is chosen once, at setup time. isKeyboardVisible true gives the
        // ED label; false or null gives the admitted label.
        binding.clBedsideBanner.setOnDebouncedClick(
            contentType = ContentType.Button.value,
            contentDescription = if (viewModel.isKeyboardVisible.value == true) EventItem.BEDSIDE_ED.item else EventItem.BEDSIDE_ADMITTED.item,
        ) {
            openMyChartNow()
        }

        // Pull-to-refresh when the user drags down while the content is at its top
        binding.swipeRefresh.setOnTouchListener { _, event ->
            // The end of a touch allows the next pull to start one refresh. The down event can go
            // to a child, but the up or cancel of a drag this listener sees comes here too.
            if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                pullRefreshStarted = false
            }
            if (event.actionMasked == MotionEvent.ACTION_MOVE) {
                // Only the oldest point in this event's history is compared. For example, an older
                // y of 100 and a current y of 130 give 30 > 0, a downward drag. An event with no
                // history never counts.
                val swipedDown =
                    event.historySize > 0 && event.y - event.getHistoricalY(0) > 0f
                // True when the content can still scroll toward its top; a refresh is allowed only
                // once this is false, meaning the content sits at its top.
                val scrollViewUp = binding.scrollContainer.canScrollVertically(-1)
                // The refresh layout counts as at rest only while it is not refreshing. This stops
                // a drag while a refresh is already running from starting a second refresh.
                val swipeRefreshUp = !binding.swipeRefresh.isRefreshing
                if (swipedDown && !scrollViewUp && swipeRefreshUp && !pullRefreshStarted) {
                    pullRefreshStarted = true
                    binding.swipeRefresh.isRefreshing = true
                    refreshAll()
                }
            }
            // Returning false leaves the event unconsumed, so SwipeRefreshLayout and the scroll
            // content still handle the same touches.
            false
        }
    }

    @SuppressLint("StringFormatMatches")
    fun buildCovidTitle(): String {
        // Only an explicit false selects the proxy title with the active nickname; true or null
        // selects the user's own title.
        return if (sharedMainViewModel.isProxyTextHidden.value == false)
            String.format(getString(R.string.proxy_covid_vaccine_status),
                sharedMainViewModel.activeUserContext.value?.nickName)
        else
            getString(R.string.my_covid_vaccine_status)
    }

    private fun onVisitStateChanged(state: VisitReferralViewState?) {
        // Fires when visits turn empty or failed while referrals already show a list, so the tab
        // that has content (index 1) is selected and the tabs are rebound.
        if (state == VisitReferralViewState.SHOW_NODATA && viewModel.referralsViewState.value == VisitReferralViewState.SHOW_LIST ||
            state == VisitReferralViewState.SHOW_ERROR && viewModel.referralsViewState.value == VisitReferralViewState.SHOW_LIST) {
            viewModel.setSelectedIndex(1)
            setupVisitTabs()
        }
    }

    private fun onVisitStateShowList(state: VisitReferralViewState?) {
        // This mirror case covers referrals reaching SHOW_LIST after visits were already empty or
        // failed.
        if (state == VisitReferralViewState.SHOW_LIST && viewModel.visitState.value == VisitReferralViewState.SHOW_NODATA ||
            state == VisitReferralViewState.SHOW_LIST && viewModel.visitState.value == VisitReferralViewState.SHOW_ERROR) {
            viewModel.setSelectedIndex(1)
            setupVisitTabs()
        }
    }

    private fun setupVisitTabs() {
        // The stored index is applied to whichever tab layout is visible, with the primary tabs
        // checked first. Nothing is selected when neither is visible or the index is out of range.
        viewModel.selectedIndexLive.value?.let { index ->
            val tabs = when {
                binding.primaryTabs.visibility == View.VISIBLE -> binding.primaryTabs
                binding.secondaryTabs.visibility == View.VISIBLE -> binding.secondaryTabs
                else -> null
            }

            tabs?.getTabAt(index.toInt())?.select()
        }

        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                val label = tab.text.toString()
                viewModel.setSelectedIndex(position)
                AnalyticsTracker.logMessage(null, ContentType.Segment.value, label)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }

        // The previous listener is removed from both layouts, so each layout holds at most one
        // listener from this method.
        visitTabListener?.let {
            binding.primaryTabs.removeOnTabSelectedListener(it)
            binding.secondaryTabs.removeOnTabSelectedListener(it)
        }
        visitTabListener = listener
        binding.primaryTabs.addOnTabSelectedListener(listener)
        binding.secondaryTabs.addOnTabSelectedListener(listener)
    }

    fun maybeShowBiometricPrompt() {
        // There are three gates: already answered in this instance, no usable biometrics, or the
        // stored flag showing the prompt was asked before.
        if (biometricAlertShown) return
        if (!BiometricHelper.canAuthenticate(baseActivity)) return
        if (!Preferences.getBoolean("BIO_AUTH_ALERT_ASKED")) {
            SimpleAlertDialog.show(
                baseActivity,
                AlertModel(
                    baseActivity.getString(R.string.enable_biometrics_title),
                    baseActivity.getString(R.string.enable_biometrics_description),
                    baseActivity.getString(R.string.account_setting),
                    baseActivity.getString(R.string.action_cancel),
                    false
                ),
                object : AlertOptionListener {
                    override fun onOptionSelected(option: AlertOptionTypeEnum) {
                        biometricAlertShown = true
                        // Any visible detail text is hidden after the dialog closes, whichever
                        // button was pressed.
                        if (binding.detailText.visibility == View.VISIBLE) {
                            binding.detailText.post {
                                binding.detailText.visibility = View.GONE
                            }
                        }
                        when (option) {
                            AlertOptionTypeEnum.ALERT_POSITIVE_BUTTON -> openAccountSettings()
                            AlertOptionTypeEnum.ALERT_NEGATIVE_BUTTON -> {}
                        }
                    }
                }
            )
            // The flag is written as soon as the dialog is shown, not when it is answered, so
            // dismissing the app mid-dialog still prevents a later prompt.
            Preferences.putBoolean("BIO_AUTH_ALERT_ASKED", true)
        }
    }

    // Leaves the app in the background instead of closing the home screen
    private fun exitApp() {
        // The session is cleared before the task moves back; moveTaskToBack(true) sends the whole
        // task to the background even when this activity is not the root.
        sharedMainViewModel.clearSession(requireActivity())
        AppState.onAppBackground()
        requireActivity().moveTaskToBack(true)
    }

    private fun navigateToUserProfile() {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }
        // No scroll position is saved on this path, unlike navigateTo.
        navigateSafely(HomeFragmentDirections.actionHomeToProfile())
    }

    override fun onAppointmentSelected(appointmentsItem: Appointment) {
        FeatureMenu.APPOINTMENT_DETAILS.value?.let {
            // The appointment's CSN is passed as text to identify it for the details feature.
            openAppointmentFeature(appointmentsItem.cSN.toString(), it)
        }
    }

    override fun onAppointmentCancelled(appointmentsItem: Appointment) {
        // The cancel callback opens the APPOINTMENT_E_CHECK_DIN feature and saves the scroll
        // offset first.
        FeatureMenu.APPOINTMENT_E_CHECK_DIN.value?.let {
            viewModel.scrollPosition = binding.scrollContainer.scrollY
            openAppointmentFeature(appointmentsItem.cSN.toString(), it)
        }
    }

    override fun onAppointmentRescheduled(appointmentsItem: Appointment) {
        // The appointment argument is unused; the estimates screen opens with the home estimates
        // screen name.
        navigateSafely(HomeFragmentDirections.actionHomeToEstimates(ScreenName.HOME_ESTIMATES.value))
    }

    override fun onSearchQueryChanged(number: String) {
        // The callback's text is handed to phoneUtil.dialNumber as a phone number.
        phoneUtil.dialNumber(baseActivity, number)
    }

    private fun openAppointmentFeature(csnNumber: String, feature: NavigationFeature) {
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }

        val result = navigationManager
            .navigateTo(MockNavigationProvider(), baseActivity, csnNumber, false, feature)
            .toDataResult()
        // A Success result's data is cast to Intent and started, and the cast throws if it holds
        // anything else. Only ApiError failures show an alert; other errors are silent.
        if (result is DataResult.Success) {
            startActivity(result.data as Intent)
        }
        if (result is DataResult.Error) {
            val error = result.error
            if (error is AppError.ApiError) {
                showErrorAlert(error.code, feature.value)
            }
        }
    }

    private fun onOrderLoaded(it: Boolean) {
        // The Boolean is ignored; the posted scroll runs after layout so the saved offset applies
        // to the measured content.
        binding.scrollContainer.post {
            binding.scrollContainer.scrollTo(0, viewModel.scrollPosition)
        }
    }

    override fun onOrderExpandChanged(orderItem: Order?, isExternalLink: Boolean) {
        viewModel.scrollPosition = binding.scrollContainer.scrollY
        // A null order counts as no ticket, and orderCategory then compares unequal to "LAB".
        val ticketGenStatus: Boolean = orderItem?.ticketGenStatus ?: false
        // This is true when the link is null or empty, so the !canBookOnline branch below runs
        // only when a link is present.
        val canBookOnline: Boolean = orderItem?.onlineLink.isNullOrEmpty()
        val isLabOrder = orderItem?.orderCategory == "LAB"
        if (ticketGenStatus) {
            orderItem?.orderID?.let { orderId ->
                val currentOrderId: String = viewModel.messagesLive[orderId]?.firstOrNull() ?: orderId
                if (AppState.isAuthenticated) {
                    val authToken = AppState.authResponse?.accessToken.toString()
                    val tokenId = AppState.loginResponse?.token?.tokenId
                    viewModel.setFormPage(authToken, tokenId.toString(), currentOrderId)
                }
            }
        } else if (isLabOrder) {
            navigateToDepartment("833")
        } else if (!canBookOnline) {
            val onlineLink = orderItem?.onlineLink
            // The department ID is the text after the last colon: "dept:123" yields "123", and a
            // link with no colon yields the whole string.
            val onlineDeptId = onlineLink?.split(":")?.last()

            // External links open the full link in the browser; other links go to the department,
            // and only when an ID was found.
            if (isExternalLink) {
                orderItem?.onlineLink?.let {
                    phoneUtil.openBrowser(baseActivity, it)
                }
            } else if (!onlineDeptId.isNullOrEmpty()) {
                navigateToDepartment(onlineDeptId)
            }
        } else {
            navigateTo(NavigationFeature.SCHEDULE_OFFICE_VISIT)
        }
    }

    override fun onOrderSelected(order: Order) {
        // The selected order goes first, followed by every grouped order whose ID is listed under
        // it in messagesLive. An order with no entry there is passed alone.
        val orders = Orders()
        orders.add(order)
        if (viewModel.messagesLive.containsKey(order.orderID)) {
            viewModel.messagesLive[order.orderID]?.forEach { relatedOrderId ->
                val orderItem = viewModel.groupedOrders.value?.filter {
                    it.orderID == relatedOrderId
                }
                orderItem?.forEach {
                    orders.add(it)
                }
            }
        }
        navigateSafely(HomeFragmentDirections.actionHomeToOrderDetails(orders))
    }

    private fun reloadCareTypes(it: Boolean) {
        // The Boolean is ignored; each loading event rebuilds the care list, because the
        // scheduling tab's visibility depends on the latest loading event.
        viewModel.setReferralsList(loadManageMyCareItems())
    }

    fun loadManageMyCareItems(): List<ManageMyCare> {
        val careJSON = phoneUtil.context
            .resources
            .openRawResource(R.raw.manage_my_care)
            .bufferedReader()
            .use { it.readText() }
        val moshi = Moshi.Builder()
            .build()
        val jsonAdapter = moshi.adapter(Array<ManageMyCare>::class.java)
        val myCareList = jsonAdapter.fromJson(careJSON) ?: emptyArray()
        val myCareListItem = myCareList.toList()
        val hiddenProxyFeatures = setOf(
            ManageMyCareItems.BILL_PAY.value,
            ManageMyCareItems.ESTIMATE.value,
            ManageMyCareItems.ASSISTANCE.value,
            ManageMyCareItems.PAYMENT_PLAN.value
        )

        // mapNotNull drops every tab whose branch returns null. Tabs of any type not handled below
        // pass through unchanged.
        val filteredList = myCareListItem.mapNotNull { manageCare ->
            when (manageCare.type) {
                ManageMyCareTabItems.FINANCES.value -> {
                    // A null careTypes becomes an empty list, so a finance tab is kept even when
                    // every item is filtered out.
                    val filteredCareInfos = manageCare.careTypes.orEmpty().filter { careInfo ->
                        shouldShowFinanceItem(
                            careInfo = careInfo,
                            hiddenProxyFeatures = hiddenProxyFeatures
                        )
                    }
                    manageCare.copy(careTypes = filteredCareInfos)
                }

                ManageMyCareTabItems.SCHEDULING_TICKET.value -> {
                    val currentContext = UserSessionManager.currentContext
                    // A missing session context counts as full access; only a proxy-only context
                    // hides scheduling.
                    val shouldShowSchedulingItem = currentContext == null || !currentContext.proxyOnly

                    if (shouldShowSchedulingItem) {
                        val showTicket = viewModel.loadingLive.value
                        // peekContent reads the event without consuming it, so the observer still
                        // receives it. A false value hides the tab, while no event or a true value
                        // keeps it.
                        if (showTicket != null && showTicket.peekContent() == false) null else manageCare
                    } else {
                        null
                    }
                }

                ManageMyCareTabItems.TO_DO_CHECKLIST.value -> {
                    // A null context or a null careCompanion value keeps the to-do tab.
                    val showTab = sharedMainViewModel.activeUserContext.value?.careCompanion ?: true
                    if (showTab) manageCare else null
                }

                else -> manageCare
            }
        }

        return filteredList
    }

    private fun shouldShowFinanceItem(
        careInfo: CareInfo,
        hiddenProxyFeatures: Set<String>
    ): Boolean {
        val isLimitedProxy = sharedMainViewModel.isProxyTextHidden.value == true

        // When isProxyTextHidden is true, every finance item is kept except insurance, which is dropped
        // while financialState is true. Otherwise, any item whose type is in hiddenProxyFeatures
        // is dropped.
        return if (isLimitedProxy) {
            val canShowInsurance = viewModel.financialState.value == true
            val isInsuranceItem = careInfo.type == ManageMyCareItems.INSURANCE.value
            // For example, with financialState true, an insurance item gives !true || !true =
            // false and is dropped; with financialState false or null, it gives true and is kept.
            !canShowInsurance || !isInsuranceItem
        } else {
            careInfo.type !in hiddenProxyFeatures
        }
    }

    private fun handleCareInfoClick(careInfo: CareInfo) {
        AnalyticsTracker.logMessage(null, ContentType.Button.value, careInfo.title)
        // PAYMENT_PLAN and BILL_PAY open the same feature. Unlisted types do nothing. Estimates
        // clear the view model's estimate state before navigating.
        when (careInfo.type) {
            ManageMyCareItems.SCHEDULING_TICKET.value -> FeatureMenu.SCHEDULE_OFFICE_VISIT.value?.let { navigateTo(it) }
            ManageMyCareItems.TO_DO_CHECKLIST.value   -> FeatureMenu.TO_DO_CHECK_LIST.value?.let { navigateTo(it) }
            ManageMyCareItems.BILL_PAY.value          -> FeatureMenu.BILL_PAY.value?.let { navigateTo(it) }
            ManageMyCareItems.ESTIMATE.value          -> {
                viewModel.clearEstimateState()
                navigateSafely(HomeFragmentDirections.actionHomeToEstimates(ScreenName.HOME_ESTIMATES.value))
            }
            ManageMyCareItems.INSURANCE.value         -> FeatureMenu.INSURANCE_CARD.value?.let { navigateTo(it) }
            ManageMyCareItems.ASSISTANCE.value        -> FeatureMenu.FINANCIALAID.value?.let { navigateTo(it) }
            ManageMyCareItems.PAYMENT_PLAN.value      -> FeatureMenu.BILL_PAY.value?.let { navigateTo(it) }
        }
    }

    private fun onFindCareClick(it: FindCare) {
        // The online-assessment card logs a fixed label instead of its title; every other card
        // logs its title.
        AnalyticsTracker.logMessage(
            null, ContentType.Card.value,
            if (it.type == FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value) "eVisit Online Assessment"
            else it.title
        )
        // "view_all" opens the find-care destination directly, without the network check
        // navigateTo applies; types not listed are ignored.
        when (it.type) {
            "view_all" -> navigateToUpcomingVisits()
            FindCareIntermediateType.VIRTUAL_URGENT_CARE.value ->
                FeatureMenu.ON_DEMAND_VIDEO_VISIT.value?.let { feature -> navigateTo(feature) }
            FindCareIntermediateType.VIRTUAL_OR_OFFICE_VISIT.value ->
                FeatureMenu.SCHEDULE_OFFICE_VISIT.value?.let { feature -> navigateTo(feature) }
            FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value ->
                FeatureMenu.START_ONLINE_ASSESSMENT.value?.let { feature -> navigateTo(feature) }
        }
    }

    private fun navigateToInbox() {
        FeatureMenu.INBOX.value?.let { navigateTo(it) }
    }

    private fun navigateToVisits() {
        FeatureMenu.VISITS.value?.let { navigateTo(it) }
    }

    private fun navigateToUpcomingVisits() {
        navigateSafely(HomeFragmentDirections.actionHomeToFindCare())
    }

    private fun onHealthHistoryItemClick(item: HealthHistoryData) {
        AnalyticsTracker.logMessage(null, ContentType.Button.value, item.title)
        // Previous visits reuse the visits feature; any unlisted type is ignored.
        when (item.type) {
            HealthHistoryType.PREVIOUS_VISITS.value -> navigateToVisits()
            HealthHistoryType.TEST_RESULTS.value -> FeatureMenu.TEST_RESULTS.value?.let { navigateTo(it) }
            HealthHistoryType.MEDICATION_REVIEW.value -> FeatureMenu.MEDICATIONS.value?.let { navigateTo(it) }
            HealthHistoryType.HEALTH_SUMMARY.value -> FeatureMenu.HEALTH_SUMMARY.value?.let { navigateTo(it) }
            HealthHistoryType.COVID_19_STATUS.value -> FeatureMenu.COVID_VACCINE_STATUS.value?.let { navigateTo(it) }
            HealthHistoryType.MY_HEALTH_DIARY.value -> FeatureMenu.MY_HEALTH_DIARY.value?.let { navigateTo(it) }
            HealthHistoryType.EYEGLASS_PRESCRIPTION.value -> FeatureMenu.EYEGLASS_PRESCRIPTION.value?.let { navigateTo(it) }
            HealthHistoryType.CONTACT_LENS_PRESCRIPTION.value -> FeatureMenu.CONTACT_LENS_PRESCRIPTION.value?.let { navigateTo(it) }
        }
    }

    override fun onManageMyCareSelected(value: ManageMyCare, position: Int) {
        AnalyticsTracker.logMessage(null, ContentType.Chip.value, value.title)
        // The selection is stored before the chip's care types, so the list shown matches the
        // chosen chip.
        viewModel.setCareSelection(value, position)
        viewModel.setSelectedCareTypes(value.careTypes)
    }

    private fun filterHealthHistory(featureList: List<HealthHistoryData>?): List<HealthHistoryData>? =
        featureList
            ?.filter { featureItem ->
                val deps = featureItem.type

                // Items with no type are always kept. Contact-lens and eyeglass entries are kept
                // only while their feature flags are enabled, and a null input list returns null.
                if (deps == null) {
                    true
                } else if (deps == HealthHistoryType.CONTACT_LENS_PRESCRIPTION.value) {
                    val featureEnabled = navigationManager.isFeatureEnabled(
                        MockNavigationProvider(),
                        NavigationFeature.CONTACT_LENS_PRESCRIPTION
                    )

                    featureEnabled
                } else if (deps == HealthHistoryType.EYEGLASS_PRESCRIPTION.value) {
                    val featureEnabled = navigationManager.isFeatureEnabled(
                        MockNavigationProvider(),
                        NavigationFeature.EYEGLASS_PRESCRIPTION
                    )

                    featureEnabled
                } else {
                    true
                }
            }

    private fun onHelpClick() {
        // The analytics label is the current text of nameText.
        AnalyticsTracker.logMessage(null, ContentType.Icon.value, binding.nameText.text.toString())
        navigateSafely(
            HomeFragmentDirections.actionHomeToHelpOverlay(ScreenName.HOME_HELP_OVERLAY.value)
        )
    }

    private fun onViewAllVisitsClick() {
        // The label joins the footer text and the date text as "<footer>:<date>".
        val viewAllText = binding.footerText.text
        val findCareTitle = binding.dateText.text
        AnalyticsTracker.logMessage(null, ContentType.TextButton.value, "$viewAllText:$findCareTitle")
        navigateSafely(HomeFragmentDirections.actionHomeToFindCare())
    }

    private fun onViewAllOrdersClick() {
        AnalyticsTracker.logMessage(
            null, ContentType.TextButton.value,
            "${getString(R.string.view_all)}:${getString(R.string.your_orders_and_referrals)}"
        )

        // Copies every grouped order into a new Orders object; when groupedOrders is null, the
        // list sent is empty.
        val value = Orders().apply {
            viewModel.groupedOrders.value?.forEach { it ->
                this.add(it)
            }
        }
        navigateSafely(
            HomeFragmentDirections.actionHomeToOrdersReferrals(value)
        )
    }

    private fun showFeaturesUnavailable() {
        val permissionDeny = Preferences.getBoolean("FEATURES_UNAVAILABLE_INFO_VIEW_PERMISSION_DENIED")
        // Shown only when AppState reports a primary user and the stored denial preference is not
        // set; the dialog has a single OK button.
        if (AppState.isPrimaryUser() && !permissionDeny) {
            FeaturesUnavailableDialog.showDialog(
                baseActivity,
                AlertModel(
                    baseActivity.getString(R.string.features_unavailable_title),
                    baseActivity.getString(R.string.features_unavailable_description),
                    baseActivity.getString(R.string.action_ok),
                    null,
                    false
                ),
            )
        }
    }

    private fun openHealthFeed() {
        FeatureMenu.HEALTH_FEED.value?.let { navigateTo(it) }
    }

    private fun onApiError(it: AppError.ApiError) {
        showSnackbar(true)
        logFetchError(it.code)
    }

    private fun showSnackbar(showError: Boolean) {
        if (!showError) {
            snackbar?.dismiss()
            return
        }

        // The snackbar is anchored to the activity's bottom navigation view; the `!!` throws if
        // the activity is gone or has no bottom_nav view.
        val view = activity?.findViewById<BottomNavigationView>(R.id.bottom_nav)

        snackbar = HelperSnackbar.show(
            view!!,
            getString(R.string.notification_error),
            getString(R.string.swipe_to_try),
        )

        snackbar?.show()
    }

    /**
     * Matching is exact and case-sensitive; for example "patient_not_found" or any numeric code
     * maps to UNKNOWN.
     */
    fun mapFetchError(errorName: String): MHFFetchError =
        when (errorName) {
            "PATIENT_NOT_FOUND" -> MHFFetchError.PATIENT_NOT_FOUND
            "INVALID_PROFILE_ACCESS" -> MHFFetchError.INVALID_PROFILE_ACCESS
            else -> MHFFetchError.UNKNOWN
        }

    private fun logFetchError(errorCode: String) {
        val error = mapFetchError(errorCode)
        // The analytics item label is "<key>:<value>" of the mapped error.
        AnalyticsTracker.logItem(
            "${error.key}:${error.value}",
            false,
            FVExceptionType.MYCHART_FETCH_ALERT.value
        )
    }

    private fun updateCurrentProfile(userContext: UserContext?) {
        // A null context is ignored. Otherwise the binding, the avatar and the view model are all
        // updated from the same active context.
        userContext?.also {
            Timber.d("Updating Current Profile")
            binding.userContext = userContext
            updateUserAvatar()
            viewModel.setUserContext(sharedMainViewModel.activeUserContext.value)
            viewModel.setProfileLoading(false)
        }
    }

    private fun refreshSession() {
        sharedMainViewModel.refreshSession(baseActivity)
    }

    private fun updateHomeState() {
        // A skipped refresh turns loading off and returns before the network check. When offline,
        // an alert is shown and loading is left as the caller set it.
        if (viewModel.shouldSkipRefresh()) {
            viewModel.setLoadingState(false)
            return
        }
        if (!isNetworkAvailable(baseActivity)) {
            showNoInternetAlert()
            return
        }
        viewModel.refreshBadgeCount()
        viewModel.refreshVisits(requireActivity())
    }

    private fun loadUserData() {
        // The referrals state is set to LOADING before the request, so the section shows progress
        // until the view model posts a new state.
        viewModel.setReferralsViewState(VisitReferralViewState.LOADING)
        sharedMainViewModel.loadUserContext(baseActivity)
        viewModel.setUserContext(sharedMainViewModel.activeUserContext.value)
        if (AppState.isAuthenticated) {
            // A missing access token or token ID is passed to the view model as the text "null",
            // because toString is called on a nullable value.
            val authToken = AppState.authResponse?.accessToken.toString()
            val tokenId = AppState.loginResponse?.token?.tokenId
            viewModel.loadReferrals(authToken, tokenId.toString())
        } else {
            // The saved username is preferred; the value in SecurePrefs is read only when none is
            // saved. With neither, a keychain exception item is logged and nothing loads.
            val username = if (AppState.hasSavedUsername()) {
                AppState.getSavedUsername()
            } else {
                SecurePrefs.getString("temporary_username")
            }
            username?.let { viewModel.loadByUsername(it) } ?: run {
                AnalyticsTracker.logItem(
                    "-26275:get:Unable to decode keychain:Keychain data was not able to generate a string",
                    false,
                    FVExceptionType.KEYCHAIN.value
                )
            }
        }
    }

    private fun loadVisitData() {
        // This mirrors loadUserData but sets the visit state and loads visits. On the
        // unauthenticated path both methods call loadByUsername, so refreshAll requests it twice.
        viewModel.setVisitViewState(VisitReferralViewState.LOADING)
        sharedMainViewModel.loadUserContext(baseActivity)
        viewModel.setUserContext(sharedMainViewModel.activeUserContext.value)
        if (AppState.isAuthenticated) {
            val authToken = AppState.authResponse?.accessToken.toString()
            val tokenId = AppState.loginResponse?.token?.tokenId
            viewModel.loadVisits(authToken, tokenId.toString())
        } else {
            val username = if (AppState.hasSavedUsername()) {
                AppState.getSavedUsername()
            } else {
                SecurePrefs.getString("temporary_username")
            }
            username?.let { viewModel.loadByUsername(it) } ?: run {
                AnalyticsTracker.logItem(
                    "-26275:get:Unable to decode keychain:Keychain data was not able to generate a string",
                    false,
                    FVExceptionType.KEYCHAIN.value
                )
            }
        }
    }

    private fun continueToSchedule() {
        // The URL is built the same way as in onResume. The search flag and the stored query are
        // then cleared, so later resumes start from an empty query.
        val sessionUrl = chartNavigator.scheme
        val path = phoneUtil.trimToScheduling(AppState.searchQuery)
        openExternalLink(sessionUrl, path)
        viewModel.setHasSearchQuery(false)
        AppState.searchQuery = ""
    }

    private fun openMyChartNow() {
        navigateTo(NavigationFeature.MYCHART_NOW_HOME)
    }

    private fun openPatientEducation() {
        phoneUtil.openBrowser(baseActivity, "https://patient-education.example/health")
    }

    private fun onRefreshVisits(it: View) {
        // The clicked banner view is ignored; only the visit list reloads.
        loadVisitData()
    }

    private fun onRefreshOrders(it: View) {
        // The clicked banner view is ignored; referrals and the user context reload.
        loadUserData()
    }

    private fun trackUpcomingVisitsClick() {
        // The label joins the banner's action text with the upcoming-visits title before the visit
        // list reloads.
        val upcomingVisit = binding.infoBanner.binding.actionText.text
        val upcomingVisitTitle = baseActivity.getString(R.string.upcoming_visits)
        AnalyticsTracker.logMessage(
            null,
            ContentType.TextButton.value,
            "$upcomingVisit:$upcomingVisitTitle"
        )
        loadVisitData()
    }

    private fun trackOrdersClick() {
        // The label joins the banner's action text with the orders-and-referrals title before the
        // referrals reload.
        val upcomingVisit = binding.offlineBanner.binding.actionText.text
        val upcomingVisitTitle = baseActivity.getString(R.string.orders_and_referrals_home_tab_title)
        AnalyticsTracker.logMessage(
            null,
            ContentType.TextButton.value,
            "$upcomingVisit:$upcomingVisitTitle"
        )
        loadUserData()
    }

    private fun onRefreshFlagChanged(it: Boolean) {
        // Only a true event reloads; both visits and referrals are requested.
        if (it) {
            loadVisitData()
            loadUserData()
        }
    }

    private fun onDeepLink(link: VisitDeepLink?) {
        // A null link or a null URL is ignored; otherwise the URL opens in a web view under the
        // schedule-ticket feature.
        link?.url?.let { navigateToWebView(it, NavigationFeature.SCHEDULE_TICKET) }
    }

    private fun hideSheduleOption() {
        // Clears the same flag and query as continueToSchedule, without opening anything.
        viewModel.setHasSearchQuery(false)
        AppState.searchQuery = ""
    }

    private fun handleDeepLinkUri() {
        // The push extras are cleared before execution, so the notification is handled once even
        // if this method runs again.
        AppState.pushExtras?.let { extras ->
            AppState.pushExtras = null
            activity?.let { DeepLinkManager.executePushNotification(it, RemoteMessage(extras)) }
        }
        val contexUri = AppState.callbackUri
        contexUri?.also { uri ->
            if (uri.scheme != "mhfvhttp") return@also
            // The NavigationLink is built by Koin with the URI as its parameter, and it is
            // resolved lazily on first use below.
            val navigationLink: NavigationLink by inject {
                parametersOf(uri)
            }
            AppState.callbackUri = null
            if (navigationLink.isPrimaryRoute()) {
                val host = uri.authority?.lowercase()
                // A "home" host stays on this screen. Any other host navigates through the nav
                // graph, and a URI with no matching destination is logged instead of crashing.
                if (host != "home") {
                    try {
                        findNavController().navigate(uri)
                    } catch (exception: Exception) {
                        Timber.d("Couldn't navigate to the custom screen: $exception")
                    }
                }
            } else {
                // Routes that are not primary open the feature the link names (mhfvhttp://inbox:
                // the inbox), as the app's menus open it.
                navigationLink.getFeature()?.let { navigateToFeature(it) }
            }
        }
    }
}
