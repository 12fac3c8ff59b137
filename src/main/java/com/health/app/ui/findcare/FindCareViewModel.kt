/*
 * Holds the find-care list and the scheduling flag as LiveData, which can be written only through
 * the two setters. The flag starts as false, while the list has no value until setFindCareList is
 * called.
 */
package com.health.app.ui.findcare

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.model.findcare.FindCare

class FindCareViewModel : ErrorViewModel() {
    private val _findCareList = MutableLiveData<List<FindCare>>()
    val findCareList: LiveData<List<FindCare>> get() = _findCareList
    private val _schedulingEnabled = MutableLiveData(false)
    val schedulingEnabled: LiveData<Boolean> get() = _schedulingEnabled

    fun setSchedulingEnabled(enabled: Boolean) {
        _schedulingEnabled.value = enabled
    }

    fun setFindCareList(list: List<FindCare>) {
        _findCareList.value = list
    }
}
