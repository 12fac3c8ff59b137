package com.health.portal.ui.home

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.app.mock.notification.MockNotificationService
import com.health.app.util.AppState
import com.health.app.util.OrderSorter
import com.health.app.util.Resource
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.activereferrals.ActiveReferralsUseCase
import com.health.ddmfv.domain.home.HomeMuleSoftUseCase
import com.health.ddmfv.domain.home.HomeUserUseCase
import com.health.ddmfv.domain.login.LoginUseCase
import com.health.ddmfv.domain.notification.NotificationUseCase
import com.health.ddmfv.domain.scheduling.SchedulingUseCase
import com.health.ddmfv.enums.VisitReferralViewState
import com.health.ddmfv.extension.isNetworkAvailable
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
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.listeners.NotificationPermissionListener
import com.welmevel.mhealthfairview.model.NotificationDetails
import com.welmevel.mhealthfairview.model.UserContext
import kotlinx.coroutines.launch

/**
 * State of the home screen: upcoming visits, orders and referrals, the manage-my-care tabs, the
 * health history row and the notification badge. Visits and referrals come from MuleSoft with the
 * session's tokens; notifications come through the notification use case, which is handed the mock
 * notification service.
 */
class AppointmentsViewModel(
    private val homeMuleSoftUseCase: HomeMuleSoftUseCase,
    private val activeReferralsUseCase: ActiveReferralsUseCase,
    private val schedulingUseCase: SchedulingUseCase,
    private val loginUseCase: LoginUseCase,
    private val homeUserUseCase: HomeUserUseCase,
    private val notificationUseCase: NotificationUseCase,
    private val mockNotificationService: MockNotificationService
) : ErrorViewModel() {

    var isFirstLoad = true
    var isLoggedIn = true
    var featureEnabled = false
    var isActiveUser = false
    var scrollPosition = 0

    val featureLive = MutableLiveData(false)
    val isKeyboardVisible = MutableLiveData(false)

    private val appointmentsState = MutableLiveData<List<Appointment>?>()
    val appointments: LiveData<List<Appointment>?> = appointmentsState
    val visitState = MutableLiveData<VisitReferralViewState>()
    val appointmentsViewState: LiveData<VisitReferralViewState> = visitState

    val groupedOrders = MutableLiveData<List<Order>?>()
    val referrals: LiveData<List<Order>?> = groupedOrders
    val referralsViewState = MutableLiveData<VisitReferralViewState>()

    /**
     * Parent order id to the ids of the orders that name it as their parent.
     */
    val messagesLive = HashMap<String, List<String>>()
    val referralsMap: HashMap<String, List<String>> = messagesLive

    val selectedIndexLive = MutableLiveData(0)
    val selectedTab: LiveData<Int> = selectedIndexLive

    /**
     * Position of the selected manage-my-care chip.
     */
    val retryCount = MutableLiveData(0)
    val managedCareLive = MutableLiveData<List<ManageMyCare>?>()
    val menuListItems: LiveData<List<ManageMyCare>?> = managedCareLive
    private val selectedCareTypes = MutableLiveData<List<CareInfo>?>()
    val tabListItems: LiveData<List<CareInfo>?> = selectedCareTypes

    private val careTypes = MutableLiveData<List<CareCategory>>()
    private val healthHistory = MutableLiveData<ArrayList<HealthHistoryData>>()
    val carouselItems: LiveData<ArrayList<HealthHistoryData>> = healthHistory
    private val features = MutableLiveData<List<Feature>>()

    private val notificationDetailsState = MutableLiveData<NotificationDetails?>()
    val notificationDetails: LiveData<NotificationDetails?> = notificationDetailsState
    private val badgeStatusState = MutableLiveData<BadgeStatus>()
    val badgeStatus: LiveData<BadgeStatus> = badgeStatusState
    private val summaryBadgeState = MutableLiveData<BadgeStatus>()
    val summaryBadgeStatus: LiveData<BadgeStatus> = summaryBadgeState
    private val indicatorCountState = MutableLiveData<Int>()
    val indicatorCount: LiveData<Int> = indicatorCountState

    private val busyState = MutableLiveData(false)
    val showShimmer: LiveData<Boolean> = busyState
    private val loadingState = MutableLiveData(false)
    val showAnimation: LiveData<Boolean> = loadingState
    private val searchQueryState = MutableLiveData(false)
    val subtitleState: LiveData<Boolean> = searchQueryState
    val showSecondaryContent = MutableLiveData(false)
    val showHeader: LiveData<Boolean> = featureLive
    private val footerState = MutableLiveData(false)
    val showFooter: LiveData<Boolean> = footerState
    private val proxyTitle = MutableLiveData<String>()

    /**
     * True while the current user's insurance is hidden from a limited proxy.
     */
    val financialState = MutableLiveData(false)
    private var userContext: UserContext? = null
    private var appContext: Context? = null

    val restoreScrollLive = MutableLiveData<Boolean>()
    val loadingLive = MutableLiveData<Resource<Boolean>>()
    val refreshLive = MutableLiveData<Resource<Boolean>>()
    val apiErrorLive = MutableLiveData<Resource<AppError.ApiError>>()
    val deepLinkLive = MutableLiveData<Resource<VisitDeepLink>>()
    val navigateLive = MutableLiveData<Resource<String>>()

    fun setBusy(busy: Boolean) {
        busyState.value = busy
    }

    fun setMainViewBusy(busy: Boolean) {
        busyState.value = busy
    }

    fun setLoadingState(loading: Boolean) {
        loadingState.value = loading
    }

    fun setHasSearchQuery(hasQuery: Boolean) {
        searchQueryState.value = hasQuery
    }

    fun setProxyOnly(proxyOnly: Boolean?) {
        showSecondaryContent.value = proxyOnly == true
    }

    fun setProfileLoading(loading: Boolean) {
        footerState.value = !loading
    }

    fun setProxyTitle(title: String) {
        proxyTitle.value = title
    }

    fun setUserContext(context: UserContext?) {
        userContext = context
        financialState.value = context?.contextType == ContextType.PROXY
    }

    fun setSelectedIndex(index: Int) {
        selectedIndexLive.value = index
    }

    fun setVisitViewState(state: VisitReferralViewState) {
        visitState.value = state
    }

    fun setReferralsViewState(state: VisitReferralViewState) {
        referralsViewState.value = state
    }

    fun setReferralsList(list: List<ManageMyCare>) {
        managedCareLive.value = list
        // The chip kept from before stays selected when the rebuilt list still has it.
        val position = (retryCount.value ?: 0).takeIf { it < list.size } ?: 0
        retryCount.value = position
        selectedCareTypes.value = list.getOrNull(position)?.careTypes
    }

    fun setCareSelection(value: ManageMyCare, position: Int) {
        retryCount.value = position
    }

    fun setSelectedCareTypes(careTypes: List<CareInfo>?) {
        selectedCareTypes.value = careTypes
    }

    /**
     * Returns the manage-my-care row to its first tab before the estimates screen opens.
     */
    fun clearEstimateState() {
        retryCount.value = 0
        selectedCareTypes.value = managedCareLive.value?.firstOrNull()?.careTypes
    }

    fun setCareTypes(list: List<CareCategory>) {
        careTypes.value = list
    }

    fun setHealthHistory(list: List<HealthHistoryData>) {
        healthHistory.value = ArrayList(list)
    }

    fun setFeatures(list: List<Feature>) {
        features.value = list
    }

    /**
     * Hands the stored feature list to its observers again.
     */
    fun refreshFeatures() {
        features.value = features.value
    }

    fun updateNotificationDetails(details: NotificationDetails) {
        notificationDetailsState.value = details
        indicatorCountState.value = details.notificationsCount
        summaryBadgeState.value = BadgeStatus(count = details.messagesCount)
        badgeStatusState.value = BadgeStatus(count = totalCount(details))
    }

    private fun totalCount(details: NotificationDetails) =
        details.messagesCount + details.notificationsCount + details.testResultsCount +
            details.unpaidBillsCount + details.visitsCount

    /**
     * The badge from the details received so far; with none yet, an empty bubble.
     */
    fun loadBadgeCount() {
        isFirstLoad = false
        badgeStatusState.value = notificationDetailsState.value?.let { BadgeStatus(count = totalCount(it)) }
            ?: BadgeStatus(emptyBubble = true)
    }

    /**
     * Asks the notification service for fresh details; they arrive through the listener.
     */
    fun refreshBadgeCount() {
        appContext?.let { notificationUseCase.showNotification(mockNotificationService, it) }
    }

    fun setNotificationListener(context: Context, listener: NotificationPermissionListener) {
        appContext = context.applicationContext
        notificationUseCase.showNotificationWithListener(mockNotificationService, context, listener)
    }

    /**
     * A refresh is skipped while no signed-in user's session can be read.
     */
    fun shouldSkipRefresh(): Boolean = homeUserUseCase.getUserContext() is ApiResult.ApiResultError

    /**
     * Asks the screen to reload visits and referrals when it is online with a MuleSoft session.
     */
    fun refreshVisits(activity: Activity) {
        refreshLive.value = Resource(isNetworkAvailable(activity) && AppState.hasValidSession())
    }

    fun loadVisits(authToken: String, tokenId: String) {
        visitState.value = VisitReferralViewState.LOADING
        viewModelScope.launch {
            when (val result = homeMuleSoftUseCase.fetchHomeData(authToken, tokenId, userContext?.id)) {
                is DataResult.Success -> {
                    val visits = (result.data as? AppointmentResponse)?.appointments.orEmpty()
                    appointmentsState.value = visits
                    visitState.value = if (visits.isEmpty()) VisitReferralViewState.SHOW_NODATA else VisitReferralViewState.SHOW_LIST
                }
                is DataResult.Error -> {
                    visitState.value = VisitReferralViewState.SHOW_ERROR
                    reportError(result.error)
                }
            }
            isFirstLoad = false
        }
    }

    fun loadReferrals(authToken: String, tokenId: String) {
        referralsViewState.value = VisitReferralViewState.LOADING
        viewModelScope.launch {
            when (val result = activeReferralsUseCase.fetchActiveReferrals(authToken, tokenId, userContext?.id)) {
                is DataResult.Success -> {
                    val orders = (result.data as? ActiveReferrals)?.records.orEmpty()
                    messagesLive.clear()
                    orders.forEach { parent ->
                        val parentId = parent.orderID ?: return@forEach
                        val children = orders.filter { it.parentOrder == parentId }.mapNotNull { it.orderID }
                        if (children.isNotEmpty()) messagesLive[parentId] = children
                    }
                    groupedOrders.value = OrderSorter.sortOrders(orders)
                    referralsViewState.value = if (orders.isEmpty()) VisitReferralViewState.SHOW_NODATA else VisitReferralViewState.SHOW_LIST
                    // The scheduling tab is offered only while some order can be scheduled.
                    loadingLive.value = Resource(orders.any { it.ticketGenStatus == true })
                    restoreScrollLive.value = true
                }
                is DataResult.Error -> {
                    referralsViewState.value = VisitReferralViewState.SHOW_ERROR
                    reportError(result.error)
                }
            }
        }
    }

    /**
     * Without a MuleSoft session, signs in to MuleSoft under the user name first, then loads the
     * visits and referrals with the tokens it returns.
     */
    fun loadByUsername(username: String) {
        visitState.value = VisitReferralViewState.LOADING
        referralsViewState.value = VisitReferralViewState.LOADING
        viewModelScope.launch {
            val session = loginUseCase.fetchMuleSoftSession()
            val accessToken = ((session as? DataResult.Success)?.data as? MSAuthResponse)?.accessToken
            if (accessToken == null) {
                visitState.value = VisitReferralViewState.SHOW_ERROR
                referralsViewState.value = VisitReferralViewState.SHOW_ERROR
                return@launch
            }
            val login = loginUseCase.loginMuleSoft(accessToken, MuleSoftLoginRequest(username = username))
            val loginResponse = (login as? DataResult.Success)?.data as? MSLoginResponse
            val tokenId = loginResponse?.token?.tokenId
            if (tokenId == null) {
                visitState.value = VisitReferralViewState.SHOW_ERROR
                referralsViewState.value = VisitReferralViewState.SHOW_ERROR
                return@launch
            }
            AppState.authResponse = (session as DataResult.Success).data as MSAuthResponse
            AppState.loginResponse = loginResponse
            loadVisits(accessToken, tokenId)
            loadReferrals(accessToken, tokenId)
        }
    }

    /**
     * Opens the scheduling ticket of an order; when no ticket link comes back, the screen falls
     * back to scheduling an office visit for that order.
     */
    fun setFormPage(authToken: String, tokenId: String, orderId: String) {
        viewModelScope.launch {
            when (val result = schedulingUseCase.fetchSchedule(authToken, tokenId, orderId, userContext?.id)) {
                is DataResult.Success -> {
                    val link = result.data as? VisitDeepLink
                    if (link?.url != null) deepLinkLive.value = Resource(link) else navigateLive.value = Resource(orderId)
                }
                is DataResult.Error -> navigateLive.value = Resource(orderId)
            }
        }
    }

    private fun reportError(error: AppError) {
        if (error is AppError.ApiError) apiErrorLive.value = Resource(error)
    }

    /**
     * Drops everything loaded for the signed-in user.
     */
    fun clearState() {
        isFirstLoad = true
        appointmentsState.value = null
        groupedOrders.value = null
        messagesLive.clear()
        notificationDetailsState.value = null
        badgeStatusState.value = BadgeStatus()
        summaryBadgeState.value = BadgeStatus()
        userContext = null
    }
}
