/*
 * Holds the parsed estimate list and the name of the screen that opened the list, both written by
 * the fragment. The setters assign value directly, so they must run on the main thread.
 */
package com.health.ddmfv.ui.estimates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.model.estimates.Estimate

class EstimateListViewModel: ErrorViewModel() {
    private val mutableEstimates = MutableLiveData<List<Estimate>>()

    val estimates: LiveData<List<Estimate>> = mutableEstimates

    fun setEstimates(estimates: List<Estimate>) {
        mutableEstimates.value = estimates
    }

    private val mutableFromScreen = MutableLiveData<String>()
    val fromScreen: LiveData<String> = mutableFromScreen
    fun setFromScreen(value: String) {
        mutableFromScreen.value = value
    }

}
