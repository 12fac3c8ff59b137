/*
 * Stores the parsed learn-more care categories in a LiveData that the fragment fills once while
 * setting up its views.
 */
package com.health.ddmfv.ui.urgentcarelearnmore

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.model.care.CareCategoryDetails
import java.util.ArrayList

/**
 * ViewModel that holds the urgent care learn-more items.
 */
class UrgentCareLearnMoreViewModel : ErrorViewModel() {
    private val mutableItems: MutableLiveData<List<CareCategoryDetails>> = MutableLiveData()
    val items: LiveData<List<CareCategoryDetails>> = mutableItems

    fun loadItems(careTypes: List<CareCategoryDetails>) {
        // Copies into a new list so later changes to the caller's list don't reach observers.
        // Setting value must happen on the main thread.
        mutableItems.value = ArrayList(careTypes)
    }
}
