/*
 * Holds the overlay's care categories and an expanded flag as LiveData, exposing read-only views
 * over private mutable holders.
 */
package com.health.ddmfv.ui.carevisitoverlay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.model.care.CareCategoryDetails

class CareVisitOverlayViewModel: ErrorViewModel() {
    private val _careTypes = MutableLiveData<List<CareCategoryDetails>>()
    val careTypes: LiveData<List<CareCategoryDetails>> = _careTypes

    private val _expanded = MutableLiveData<Boolean>()
    val expanded: LiveData<Boolean> = _expanded

    init {
        // Starting at true keeps the non-null assertion in toggleExpanded from failing.
        _expanded.value = true
    }

    fun toggleExpanded() {
        _expanded.value = !_expanded.value!!
    }

    fun setCareTypes(list: List<CareCategoryDetails>) {
        _careTypes.value = ArrayList(list)
    }
}
