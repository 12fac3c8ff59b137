/*
 * Holds the state of the active referrals list: the orders shown, the chosen status filter and
 * sort, and the outcome of a scheduling request. Setting the filter or the sort updates its
 * LiveData, which feeds a mediator that merges both choices into one combination value.
 * applyCombination turns that value into the filtered list. scheduleVisit runs the use case in the
 * view model scope and reports either a deep link or the failed order ID, with a loading flag
 * keeping one request at a time.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.scheduling.SchedulingUseCase
import com.health.ddmfv.enums.OrderFilterAndSortingStatus
import com.health.ddmfv.enums.OrderFilterSortCombination
import com.health.ddmfv.model.ordersreferrals.Order
import com.health.ddmfv.model.schedulevisit.VisitDeepLink
import com.health.app.util.OrderSorter
import com.health.app.util.Resource
import kotlinx.coroutines.launch

class ActiveReferralsViewModel(private val scheduleVisitUseCase: SchedulingUseCase) : ErrorViewModel() {

    private val _filteredOrders = MutableLiveData<List<Order>?>()
    val filteredOrders: LiveData<List<Order>?> get() = _filteredOrders
    private val _statusFilter = MutableLiveData<OrderFilterAndSortingStatus>(OrderFilterAndSortingStatus.ALL)
    val statusFilter: LiveData<OrderFilterAndSortingStatus> get() = _statusFilter

    private val _sortCriteria = MutableLiveData<OrderFilterAndSortingStatus>(OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY)
    val sortCriteria: LiveData<OrderFilterAndSortingStatus> get() = _sortCriteria
    private val _deepLinkEvent = MutableLiveData<Resource<VisitDeepLink?>?>(null)
    val deepLinkEvent: LiveData<Resource<VisitDeepLink?>?> = _deepLinkEvent

    private val _scheduleError = MutableLiveData<Resource<String>>()
    val scheduleError: LiveData<Resource<String>> get() = _scheduleError

    /**
     * Maps a parent order ID to its child order IDs; updateOrders rebuilds it through
     * mapChildOrderIds.
     */
    var ordersByParent = HashMap<String, List<String>>()
    /**
     * This is the list that applyCombination filters and groups; while it is null, every
     * combination yields a null list.
     */
    var orders: MutableList<Order>? = null

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    val combination = MediatorLiveData<OrderFilterSortCombination>()
    /**
     * These hold the latest status and sort delivered to the mediator, so each handler can pair a
     * new value with the other; both start at ALL until their source delivers.
     */
    private var currentStatus: OrderFilterAndSortingStatus = OrderFilterAndSortingStatus.ALL
    private var currentSort: OrderFilterAndSortingStatus = OrderFilterAndSortingStatus.ALL


    /**
     * Returns null for null input and an empty list for an empty one. Orders are sorted by
     * authorizing provider, with null first, and groupBy keeps that order. For example, providers
     * "Lee", null and "Adams" give the groups null, "Adams", "Lee". Each group is ordered by
     * OrderSorter and appended, then distinct drops repeats.
     */
    fun filterAndGroupByProvider(orders: List<Order>?): List<Order>? {
        val groupedOrders = mutableListOf<Order>()

        // Group orders by authorizingProvider and sort within groups
        orders?.let {

            val sortedOrders =
                it.sortedWith(compareBy(AuthorizingProviderComparator()) { order ->
                    order.authorizingProvider
                })
            val grouped = sortedOrders.groupBy { order -> order.authorizingProvider }

            // Sort each group of orders using OrderSorter and flatten into the result list
            grouped.forEach { (_, ordersForProvider) ->
                val sortedGroup = OrderSorter.sortOrders(ordersForProvider)
                if (sortedGroup.isNotEmpty()) {
                    groupedOrders.addAll(sortedGroup)
                }
            }

        } ?: return null

        return groupedOrders.distinct()
    }

    /**
     * Wraps a function reference as an Observer so the mediator sources can call the private
     * combine handlers.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }

    /**
     * compareValues ranks null below any string, so orders with no provider come first.
     */
    private class AuthorizingProviderComparator : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int {
            return compareValues(o1, o2)
        }
    }

    // Maps each order ID to the IDs of the orders that name it as their parent
    fun mapChildOrderIds(orders: List<Order?>?): HashMap<String, List<String>> {
        val parentToChildOrderMap: HashMap<String, List<String>> = hashMapOf()
        // Scans the whole list for each order, so the cost grows with the square of its size.
        // Orders 1, 2 (parent 1) and 3 (parent 1) give {1: [2, 3]}; childless orders get no entry.
        orders?.forEach { order ->
            order?.orderID?.let { parentId ->
                val childOrders = orders.filter { it?.parentOrder == parentId }
                val childOrderIds = childOrders.mapNotNull { it?.orderID }
                if (childOrderIds.isNotEmpty()) {
                    parentToChildOrderMap[parentId] = childOrderIds
                }
            }
        }

        return parentToChildOrderMap
    }

    init {
        // Combines the status filter and the sort criteria into one selection
        combination.addSource(_statusFilter, FunctionObserver(::combineOnStatusChange))
        // Sources deliver only while the mediator has an active observer; both start with a value,
        // so the first observer receives a combination at once.
        combination.addSource(_sortCriteria, FunctionObserver(::combineOnSortChange))
    }

    private fun combineOnStatusChange(status: OrderFilterAndSortingStatus) {
        currentStatus = status
        combination.value = when (currentStatus) {
            OrderFilterAndSortingStatus.ALL -> when (currentSort) {
                OrderFilterAndSortingStatus.ALL -> OrderFilterSortCombination.ALL_ALL
                OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.ALL_PROVIDER
                OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> OrderFilterSortCombination.ALL_SCHEDULING
            }
            OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.ALL_ALL
            OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> when (currentSort) {
                OrderFilterAndSortingStatus.ALL -> OrderFilterSortCombination.SCHEDULING_ALL
                OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.SCHEDULING_PROVIDER
                OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> OrderFilterSortCombination.SCHEDULING_SCHEDULING
            }
        }
    }

    /**
     * Records the new sort and pairs it with the last status; for example, sort PROVIDER with
     * status SCHEDULING_TICKET_ONLY gives SCHEDULING_PROVIDER.
     */
    private fun combineOnSortChange(sort: OrderFilterAndSortingStatus) {
        currentSort = sort

        combination.value = when (currentSort) {
            OrderFilterAndSortingStatus.ALL -> when (currentStatus) {
                OrderFilterAndSortingStatus.ALL -> OrderFilterSortCombination.ALL_ALL
                OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.ALL_ALL
                OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> OrderFilterSortCombination.SCHEDULING_ALL
            }
            OrderFilterAndSortingStatus.PROVIDER -> when (currentStatus) {
                OrderFilterAndSortingStatus.ALL -> OrderFilterSortCombination.ALL_PROVIDER
                OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> OrderFilterSortCombination.SCHEDULING_PROVIDER
                OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.ALL_PROVIDER
            }
            OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> when (currentStatus) {
                OrderFilterAndSortingStatus.ALL -> OrderFilterSortCombination.ALL_SCHEDULING
                OrderFilterAndSortingStatus.SCHEDULING_TICKET_ONLY -> OrderFilterSortCombination.SCHEDULING_SCHEDULING
                OrderFilterAndSortingStatus.PROVIDER -> OrderFilterSortCombination.SCHEDULING_PROVIDER
            }
        }
    }

    /**
     * The first half of the combination picks the set. ALL keeps every order, while SCHEDULING
     * keeps only orders whose ticketGenStatus is true, dropping false and null. A PROVIDER second
     * half regroups that set by provider; the other sorts leave its order unchanged.
     */
    fun applyCombination(criteria: OrderFilterSortCombination) {
        when (criteria) {
            OrderFilterSortCombination.ALL_ALL -> _filteredOrders.value = orders
            OrderFilterSortCombination.ALL_PROVIDER -> _filteredOrders.value =
                filterAndGroupByProvider(orders)

            OrderFilterSortCombination.ALL_SCHEDULING -> _filteredOrders.value = orders

            OrderFilterSortCombination.SCHEDULING_ALL -> _filteredOrders.value =
                orders?.filter { it.ticketGenStatus == true }

            OrderFilterSortCombination.SCHEDULING_PROVIDER -> {
                val list = orders?.filter { it.ticketGenStatus == true }
                _filteredOrders.value = filterAndGroupByProvider(list)
            }

            OrderFilterSortCombination.SCHEDULING_SCHEDULING -> _filteredOrders.value =
                orders?.filter { it.ticketGenStatus == true }
        }
    }



    fun setStatusFilter(filter: OrderFilterAndSortingStatus) {
        _statusFilter.value = filter
    }

    fun setSortCriteria(sortCriteria: OrderFilterAndSortingStatus) {
        _sortCriteria.value = sortCriteria
    }

    /**
     * Publishes the given list as is, without the current filter or sort, and rebuilds the
     * parent-to-child map from it.
     */
    fun updateOrders(orders: List<Order>) {
        ordersByParent = mapChildOrderIds(orders)
        _filteredOrders.value = orders
    }

    fun scheduleVisit(authToken: String, userTokenId: String, orderID: String, visitKey: String?) {
        // Returns early while a request is running, and a null flag also counts as loading; the
        // flag is cleared after either result.
        if (_isLoading.value ?: true) return
        _isLoading.value = true

        viewModelScope.launch {
            when (val result = scheduleVisitUseCase.fetchSchedule(
                authToken,
                userTokenId,
                orderID,
                visitKey
            )) {
                is DataResult.Success -> {
                    val deepLink = result.data as VisitDeepLink
                    _deepLinkEvent.value = Resource(deepLink)
                }

                is DataResult.Error -> {
                    // Carries the order ID, so the screen can tell which order failed.
                    _scheduleError.value = Resource(orderID)
                }
            }
            _isLoading.value = false
        }
    }
}
