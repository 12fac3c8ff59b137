/*
 * Holds the detail screen's state for a group of active referrals, each part exposed as read-only
 * LiveData: the sorted orders and their title, a loading flag and a scheduling result. The order
 * accessors read the stored list and return null or false until setOrders has run. scheduleVisit
 * runs the scheduling use case in the view model's coroutine scope. On success it publishes a
 * visit deep link, and on error it publishes the order ID of the failed request.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.scheduling.SchedulingUseCase
import com.health.ddmfv.enums.ActiveReferralsCategoryType
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.health.app.util.OrderSorter
import com.health.app.util.Resource
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlinx.coroutines.launch

class ActiveReferralsDetailViewModel(private val scheduleVisitUseCase: SchedulingUseCase) :
    ErrorViewModel() {

    private val orderTitleState = MutableLiveData<String?>()
    val orderTitleLiveData: LiveData<String?> = orderTitleState

    private val loadingState = MutableLiveData(false)
    val loadingLiveData: LiveData<Boolean> = loadingState

    private val visitLinkState = MutableLiveData<Resource<VisitDeepLink>?>(null)
    val visitLinkLiveData: LiveData<Resource<VisitDeepLink>?> = visitLinkState

    private val orderIdState = MutableLiveData<Resource<String>?>()
    val orderIdLiveData: LiveData<Resource<String>?> = orderIdState

    private val selectedOrders = MutableLiveData<List<Order>?>()
    val selectedOrdersLiveData: LiveData<List<Order>?> = selectedOrders

    val firstOrder: Order? get() = selectedOrders.value?.firstOrNull()

    /**
     * With two or more orders this returns the second order's ID, otherwise the first's: three
     * orders give the ID at index 1, and one order gives the ID at index 0.
     */
    fun getOrderId(): String? = selectedOrders.value?.let {
        if (it.size > 1) it[1].orderID else it[0].orderID
    }

    fun getOrderCategory(): String? = selectedOrders.value?.get(0)?.orderCategory

    fun scheduleVisit(
        authToken: String,
        userTokenId: String,
        orderID: String,
        visitDate: String?,
    ) {
        // Both null and true block a new request, so only one scheduling call runs at a time; the
        // flag starts as false.
        if (loadingState.value != false) return
        loadingState.value = true

        viewModelScope.launch {
            when (val data = scheduleVisitUseCase.fetchSchedule(
                authToken,
                userTokenId,
                orderID,
                visitDate
            )) {
                is DataResult.Success -> visitLinkState.value = Resource(data.data as VisitDeepLink)
                is DataResult.Error -> {
                    data.error
                    orderIdState.value = Resource(orderID)
                }
            }
            // The flag is reset after either branch, which lets the next scheduleVisit call
            // through.
            loadingState.value = false
        }
    }

    fun isValidDate(date: String?): Boolean {
        if (date.isNullOrEmpty()) return false
        // Only slash-separated text matching this two-digit month, two-digit day and four-digit
        // year pattern parses; a dash-separated value throws and yields false.
        val dateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
        return try {
            dateTimeFormatter.parse(date)
            true
        } catch (ex: DateTimeParseException) {
            false
        }
    }

    /**
     * Null, empty or unparseable text becomes "N/A", and only text that passes isValidDate reaches
     * validator.
     */
    fun formatDate(date: String?): String =
        if (date.isNullOrEmpty() || !isValidDate(date)) "N/A" else
            validator.formatDateLong(date).toString()

    fun setOrders(orderTitle: String?, orders: List<Order>) {
        selectedOrders.value = OrderSorter.sortOrders(orders)
        orderTitleState.value = orderTitle
    }

    /**
     * True when the first order's category text contains either the Labs or the Imaging key; a
     * null category or an unset list gives false.
     */
    fun isLabOrImaging() =
        selectedOrders.value?.get(0)?.orderCategory?.contains(ActiveReferralsCategoryType.Labs.key) == true ||
                selectedOrders.value?.get(0)?.orderCategory?.contains(ActiveReferralsCategoryType.Imaging.key) == true

    fun hasOnlineAction(): Boolean = hasOnlineLink() || isLabOrImaging()

    fun hasOnlineLink(): Boolean = !selectedOrders.value?.get(0)?.onlineLink.isNullOrEmpty()
}
