/*
 * Holds the state of a screen of visits, orders and notification badges as LiveData for observers
 * to read. The load functions run the use cases in viewModelScope and hand each DataResult to
 * onVisitsResult or onReferralsResult, which publish a list and a VisitReferralViewState, or pass
 * the error to onLoadError. loadByUsername first opens a MuleSoft session and logs in, storing
 * both responses in AppState, then runs the same two fetches with the returned token. Badge counts
 * are derived from the last NotificationDetails, and several properties are second names for the
 * same LiveData. clearState resets the loaded data and isFirstLoad, so shouldSkipRefresh skips
 * once more.
 */
package com.health.portal.ui.home

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.app.util.AppState
import com.health.app.util.Resource
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.activereferrals.ActiveReferralsUseCase
import com.health.ddmfv.domain.home.HomeMuleSoftUseCase
import com.health.ddmfv.domain.login.LoginUseCase
import com.health.ddmfv.domain.notification.NotificationUseCase
import com.health.ddmfv.domain.scheduling.SchedulingUseCase
import com.health.ddmfv.enums.VisitReferralViewState
import com.health.ddmfv.model.appointments.Appointment
import com.health.ddmfv.model.appointments.AppointmentResponse
import com.health.ddmfv.model.care.CareCategory
import com.health.ddmfv.model.care.CareInfo
import com.health.ddmfv.model.care.ManageMyCare
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.health.HealthHistoryData
import com.health.ddmfv.model.menu.Feature
import com.health.ddmfv.model.mulesoft.login.MSLoginResponse
import com.health.ddmfv.model.mulesoft.login.MuleSoftLoginRequest
import com.health.ddmfv.model.mulesoft.oauth.MSAuthResponse
import com.health.ddmfv.model.myhealthinfo.BadgeStatus
import com.health.ddmfv.model.ordersreferrals.ActiveReferrals
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.notification.NotificationScheduler
import com.welmevel.mhealthfairview.user.UserSession
import com.welmevel.mhealthfairview.enums.MHFLoginStatus
import kotlinx.coroutines.launch

/**
 * State of the home screen: upcoming visits, orders and referrals from MuleSoft, the notification
 * badge counts, and the home lists the fragment reads from its raw files. Written from the calls
 * HomeFragment and its data-binding classes make.
 */
class AppointmentsViewModel(
    private val homeMuleSoftUseCase: HomeMuleSoftUseCase,
    private val activeReferralsUseCase: ActiveReferralsUseCase,
    private val schedulingUseCase: SchedulingUseCase,
    private val loginUseCase: LoginUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val notificationScheduler: NotificationScheduler,
    private val userSession: UserSession
) : ErrorViewModel() {

    // Fragment-held flags.
    var isFirstLoad: Boolean = true
    var scrollPosition: Int = 0
    var isLoggedIn: Boolean = false
    var featureEnabled: Boolean = false
    var isActiveUser: Boolean = false

    /**
     * Has no initial value; showHeader maps it with it == true, so null and false both hide the
     * header.
     */
    val featureLive = MutableLiveData<Boolean>()
    val isKeyboardVisible = MutableLiveData<Boolean>()

    // The bedside banner shows while the MyChart Now home feature is on.
    val showHeader: LiveData<Boolean> = featureLive.map { it == true }

    private val _visitState = MutableLiveData<VisitReferralViewState>()
    val visitState: LiveData<VisitReferralViewState> = _visitState
    /**
     * A getter over visitState, so both names observe the same LiveData; the same holds for
     * referrals, referralsMap, selectedTab and managedCareLive.
     */
    val appointmentsViewState: LiveData<VisitReferralViewState> get() = visitState

    private val _referralsViewState = MutableLiveData<VisitReferralViewState>()
    val referralsViewState: LiveData<VisitReferralViewState> = _referralsViewState

    private val _appointments = MutableLiveData<List<Appointment>>()
    val appointments: LiveData<List<Appointment>> = _appointments

    private val _groupedOrders = MutableLiveData<List<Order>>()
    val groupedOrders: LiveData<List<Order>> = _groupedOrders
    val referrals: LiveData<List<Order>> get() = groupedOrders

    /**
     * Parent order ID -> the IDs of the orders that name it as parentOrder, in response order.
     */
    val messagesLive = HashMap<String, MutableList<String>>()
    /**
     * A plain HashMap, not LiveData: changes to it notify no one, so readers must look it up again
     * after groupedOrders emits.
     */
    val referralsMap: HashMap<String, MutableList<String>> get() = messagesLive

    /**
     * Starts at 0, so an observer receives 0 before setSelectedIndex is ever called.
     */
    private val _selectedIndex = MutableLiveData<Int>(0)
    val selectedIndexLive: LiveData<Int> = _selectedIndex
    val selectedTab: LiveData<Int> get() = selectedIndexLive

    private val _tabListItems = MutableLiveData<List<ManageMyCare>?>()
    val tabListItems: LiveData<List<ManageMyCare>?> = _tabListItems
    val managedCareLive: LiveData<List<ManageMyCare>?> get() = tabListItems

    private val _menuListItems = MutableLiveData<List<CareInfo>?>()
    val menuListItems: LiveData<List<CareInfo>?> = _menuListItems

    /**
     * Holds the position passed to setCareSelection; it has no initial value, and setReferralsList
     * treats null as 0.
     */
    private val _retryCount = MutableLiveData<Int>()
    val retryCount: LiveData<Int> = _retryCount

    private val _carouselItems = MutableLiveData<ArrayList<Any>>()
    val carouselItems: LiveData<ArrayList<Any>> = _carouselItems

    private val _notificationDetails = MutableLiveData<NotificationDetails>()
    val notificationDetails: LiveData<NotificationDetails> = _notificationDetails

    private val _badgeStatus = MutableLiveData<BadgeStatus>()
    val badgeStatus: LiveData<BadgeStatus> = _badgeStatus

    private val _summaryBadgeStatus = MutableLiveData<BadgeStatus>()
    val summaryBadgeStatus: LiveData<BadgeStatus> = _summaryBadgeStatus

    private val _indicatorCount = MutableLiveData<Int>()
    val indicatorCount: LiveData<Int> = _indicatorCount

    private val _showShimmer = MutableLiveData<Boolean>()
    val showShimmer: LiveData<Boolean> = _showShimmer

    private val _showAnimation = MutableLiveData<Boolean>()
    val showAnimation: LiveData<Boolean> = _showAnimation

    private val _subtitleState = MutableLiveData<Boolean>()
    val subtitleState: LiveData<Boolean> = _subtitleState

    private val _showFooter = MutableLiveData<Boolean>()
    val showFooter: LiveData<Boolean> = _showFooter

    // Secondary content (the active orders tabs and their view-all link) shows once orders load.
    val showSecondaryContent = MutableLiveData<Boolean>()

    private val _financialState = MutableLiveData<Boolean>()
    val financialState: LiveData<Boolean> = _financialState

    private val _loadingLive = MutableLiveData<Resource<Boolean>>()
    val loadingLive: LiveData<Resource<Boolean>> = _loadingLive

    private val _refreshLive = MutableLiveData<Resource<Boolean>>()
    val refreshLive: LiveData<Resource<Boolean>> = _refreshLive

    private val _restoreScroll = MutableLiveData<Boolean>()
    val restoreScrollLive: LiveData<Boolean> = _restoreScroll

    private val _apiErrorLive = MutableLiveData<Resource<AppError.ApiError>>()
    val apiErrorLive: LiveData<Resource<AppError.ApiError>> = _apiErrorLive

    private val _deepLinkLive = MutableLiveData<Resource<VisitDeepLink>>()
    val deepLinkLive: LiveData<Resource<VisitDeepLink>> = _deepLinkLive

    private val _navigateLive = MutableLiveData<Resource<String>>()
    val navigateLive: LiveData<Resource<String>> = _navigateLive

    private var userContext: UserContext? = null
    private var proxyTitle: String? = null
    private var careTypes: List<CareCategory> = emptyList()
    private var healthHistory: List<HealthHistoryData> = emptyList()
    private var features: List<Feature> = emptyList()
    /**
     * Read and cleared only in onReferralsResult, so one busy period restores the scroll at most
     * once.
     */
    private var mainViewBusy = false

    fun setBusy(busy: Boolean) {
        _showShimmer.value = busy
    }

    /**
     * Set while the home screen is covered (paused); the next orders load then restores the saved
     * scroll offset.
     */
    fun setMainViewBusy(busy: Boolean) {
        mainViewBusy = busy
    }

    fun setLoadingState(loading: Boolean) {
        _loadingLive.value = Resource(loading)
    }

    fun setProfileLoading(loading: Boolean) {
        _showAnimation.value = loading
        // subtitleState is always the inverse of loading, so the subtitle hides while the
        // animation runs.
        _subtitleState.value = !loading
    }

    fun setHasSearchQuery(hasQuery: Boolean) {
        // Writes the shared AppState flag as well as showFooter, so code outside this class sees
        // the same value.
        AppState.hasSearchQuery = hasQuery
        _showFooter.value = hasQuery
    }

    /**
     * A proxy-only account sees no insurance item; null (no context yet) counts as not proxy-only.
     */
    fun setProxyOnly(proxyOnly: Boolean?) {
        _financialState.value = proxyOnly == true
    }

    fun setProxyTitle(title: String) {
        proxyTitle = title
    }

    fun setUserContext(context: UserContext?) {
        userContext = context
    }

    fun setSelectedIndex(index: Int) {
        _selectedIndex.value = index
    }

    fun setReferralsList(items: List<ManageMyCare>) {
        _tabListItems.value = items
        // The menu shows the care types of the selected tab; the first tab until one is chosen.
        val position = (_retryCount.value ?: 0).coerceIn(0, (items.size - 1).coerceAtLeast(0))
        // The position is clamped into the list: a stored position 3 with two items gives
        // coerceIn(0, 1) = 1, the second tab. An empty list gives the range 0..0, getOrNull(0)
        // returns null and the menu is set to null.
        _menuListItems.value = items.getOrNull(position)?.careTypes
    }

    /**
     * Only the position is kept; the menu is not recomputed here, so it changes on the next
     * setReferralsList or setSelectedCareTypes call.
     */
    fun setCareSelection(value: ManageMyCare, position: Int) {
        _retryCount.value = position
    }

    fun setSelectedCareTypes(careTypes: List<CareInfo>?) {
        _menuListItems.value = careTypes
    }

    fun setCareTypes(types: List<CareCategory>) {
        careTypes = types
    }

    fun setHealthHistory(items: List<HealthHistoryData>) {
        healthHistory = items
        // Unlike setCareTypes and setFeatures, which only store their list, this one also rebuilds
        // the carousel.
        refreshFeatures()
    }

    fun setFeatures(items: List<Feature>) {
        features = items
    }

    /**
     * The dashboard carousel: the health-history entries (HealthHistoryAdapter's rows).
     */
    fun refreshFeatures() {
        // The entries are copied into a new ArrayList, so each call emits a fresh list object
        // rather than the caller's list.
        _carouselItems.value = ArrayList<Any>(healthHistory)
    }

    fun clearEstimateState() {
        // Observers receive null on both and must handle it; a newly attached observer gets null
        // instead of the last link.
        _deepLinkLive.value = null
        _navigateLive.value = null
    }

    fun setVisitViewState(state: VisitReferralViewState) {
        _visitState.value = state
    }

    fun setReferralsViewState(state: VisitReferralViewState) {
        _referralsViewState.value = state
    }

    fun updateNotificationDetails(details: NotificationDetails) {
        _notificationDetails.value = details
        refreshBadgeCount()
    }

    fun setNotificationListener(context: Context, listener: NotificationPermissionListener) {
        notificationUseCase.showNotificationWithListener(notificationScheduler, context, listener)
    }

    /**
     * First badge: the counts on hand while the library session is signed in (none before the first
     * notification arrives); an empty badge otherwise.
     */
    fun loadBadgeCount() {
        // Clearing isFirstLoad here means a later shouldSkipRefresh returns false.
        isFirstLoad = false
        if (userSession.loginStatus == MHFLoginStatus.AUTHENTICATED) {
            refreshBadgeCount()
        } else {
            _badgeStatus.value = BadgeStatus()
        }
    }

    /**
     * Badge on the profile: every unread item; summary badge: notifications; indicator: messages.
     */
    fun refreshBadgeCount() {
        // Before any details arrive, a default NotificationDetails is used. For example, 2
        // messages, 3 notifications, 1 test result, 0 unpaid bills and 4 visits give a badge of
        // 10, a summary badge of 3 and an indicator of 2.
        val details = _notificationDetails.value ?: NotificationDetails()
        val total = details.messagesCount + details.notificationsCount + details.testResultsCount +
            details.unpaidBillsCount + details.visitsCount
        _badgeStatus.value = BadgeStatus(count = total)
        _summaryBadgeStatus.value = BadgeStatus(count = details.notificationsCount)
        _indicatorCount.value = details.messagesCount
    }

    /**
     * Asks the notification scheduler for the latest alerts; they come back through the listener
     * set by setNotificationListener.
     */
    fun refreshVisits(activity: Activity) {
        notificationUseCase.showNotification(notificationScheduler, activity)
    }

    /**
     * The first resume already loads everything, so it is the one refresh skipped.
     */
    fun shouldSkipRefresh(): Boolean {
        // Returns true once, then false, until clearState sets isFirstLoad back to true.
        val skip = isFirstLoad
        isFirstLoad = false
        return skip
    }

    fun loadVisits(authToken: String, tokenId: String) {
        viewModelScope.launch {
            // Passes null as the third argument, where loadByUsername passes the login response's
            // mrn.
            onVisitsResult(homeMuleSoftUseCase.fetchHomeData(authToken, tokenId, null))
        }
    }

    fun loadReferrals(authToken: String, tokenId: String) {
        viewModelScope.launch {
            onReferralsResult(activeReferralsUseCase.fetchActiveReferrals(authToken, tokenId, null))
        }
    }

    /**
     * Without a signed-in token, the saved user name opens a MuleSoft session, and visits and
     * orders load with the tokens it returns.
     */
    fun loadByUsername(username: String) {
        viewModelScope.launch {
            val session = loginUseCase.fetchMuleSoftSession()
            // Returning on error means only onLoadError runs; visitState and referralsViewState
            // keep their previous values.
            if (session is DataResult.Error) {
                onLoadError(session.error)
                return@launch
            }
            // If the data is not an MSAuthResponse, as? yields null, AppState.authResponse is
            // overwritten with null and the next line returns with no error published.
            val authResponse = (session as DataResult.Success).data as? MSAuthResponse
            AppState.authResponse = authResponse
            val accessToken = authResponse?.accessToken ?: return@launch
            val login = loginUseCase.loginMuleSoft(accessToken, MuleSoftLoginRequest(username = username))
            if (login is DataResult.Error) {
                onLoadError(login.error)
                return@launch
            }
            val loginResponse = (login as DataResult.Success).data as? MSLoginResponse
            AppState.loginResponse = loginResponse
            // tokenId may be null if the response or its token is missing; it is passed on as is
            // to both fetches.
            val tokenId = loginResponse?.token?.tokenId
            // Both fetches run in turn in one coroutine, so the orders request starts only after
            // the visits result is handled.
            onVisitsResult(homeMuleSoftUseCase.fetchHomeData(accessToken, tokenId, loginResponse?.mrn))
            onReferralsResult(activeReferralsUseCase.fetchActiveReferrals(accessToken, tokenId, loginResponse?.mrn))
        }
    }

    /**
     * Fetches the scheduling-ticket link of an order; the fragment opens it from deepLinkLive.
     */
    fun setFormPage(authToken: String, tokenId: String, orderId: String) {
        viewModelScope.launch {
            // A Success whose data is not a VisitDeepLink still posts Resource(null).
            when (val result = schedulingUseCase.fetchSchedule(authToken, tokenId, orderId, null)) {
                is DataResult.Success -> _deepLinkLive.value = Resource(result.data as? VisitDeepLink)
                is DataResult.Error -> onLoadError(result.error)
            }
        }
    }

    fun clearState() {
        // Only the loaded data and load flags are reset; badge status, tab and menu lists, the
        // carousel, proxyTitle and the stored care types, health history and features keep their
        // values.
        isFirstLoad = true
        scrollPosition = 0
        messagesLive.clear()
        _groupedOrders.value = emptyList()
        _appointments.value = emptyList()
        _visitState.value = null
        _referralsViewState.value = null
        _notificationDetails.value = null
        userContext = null
    }

    private fun onVisitsResult(result: DataResult) {
        when (result) {
            is DataResult.Success -> {
                val visits = (result.data as? AppointmentResponse)?.appointments.orEmpty()
                _appointments.value = visits
                // Data that is not an AppointmentResponse becomes an empty list and so shows
                // SHOW_NODATA, the same as an empty response.
                _visitState.value = if (visits.isEmpty()) VisitReferralViewState.SHOW_NODATA else VisitReferralViewState.SHOW_LIST
            }
            is DataResult.Error -> {
                // The appointment list keeps its previous value; only the view state changes to
                // SHOW_ERROR.
                _visitState.value = VisitReferralViewState.SHOW_ERROR
                onLoadError(result.error)
            }
        }
    }

    private fun onReferralsResult(result: DataResult) {
        when (result) {
            is DataResult.Success -> {
                val orders = (result.data as? ActiveReferrals)?.records.orEmpty()
                // Cleared first so the map holds only the latest response. For orders A (no
                // parent), B and C (both with parent A), the map becomes {A: [B, C]}. Orders with
                // a null or empty parent or a null ID are skipped, and a repeated ID is added
                // again.
                messagesLive.clear()
                orders.forEach { order ->
                    val parent = order.parentOrder
                    val id = order.orderID
                    if (!parent.isNullOrEmpty() && id != null) {
                        messagesLive.getOrPut(parent) { mutableListOf() }.add(id)
                    }
                }
                _groupedOrders.value = orders
                _referralsViewState.value = if (orders.isEmpty()) VisitReferralViewState.SHOW_NODATA else VisitReferralViewState.SHOW_LIST
                showSecondaryContent.value = orders.isNotEmpty()
                // Only the success path ends the refresh; on error refreshLive keeps its last
                // value.
                _refreshLive.value = Resource(false)
                if (mainViewBusy) {
                    mainViewBusy = false
                    _restoreScroll.value = true
                }
            }
            is DataResult.Error -> {
                _referralsViewState.value = VisitReferralViewState.SHOW_ERROR
                onLoadError(result.error)
            }
        }
    }

    private fun onLoadError(error: AppError) {
        // ApiError is posted to apiErrorLive for the screen to show; HttpError goes to
        // handleHttpError from ErrorViewModel.
        when (error) {
            is AppError.ApiError -> _apiErrorLive.value = Resource(error)
            is AppError.HttpError -> handleHttpError(error)
        }
    }
}
