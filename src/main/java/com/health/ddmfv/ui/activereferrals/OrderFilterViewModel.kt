/*
 * Holds the currently chosen order filter or sort option as LiveData. The value starts unset, so
 * observers receive nothing until setCriteria runs.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.OrderFilterAndSortingStatus

class OrderFilterViewModel : ErrorViewModel() {

    private val criteriaState = MutableLiveData<OrderFilterAndSortingStatus>()
    val criteriaLiveData: LiveData<OrderFilterAndSortingStatus> = criteriaState

    fun setCriteria(criteria: OrderFilterAndSortingStatus) {
        criteriaState.value = criteria
    }
}
