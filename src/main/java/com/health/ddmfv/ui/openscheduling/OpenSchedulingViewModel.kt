/*
 * A view model for the scheduling sheet. It adds a visit-type list, exposed to observers only as
 * read-only LiveData, and a provider-or-location flag to the inherited provider details.
 */
package com.health.ddmfv.ui.openscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.ui.providerdetails.ProviderDetailsViewModel
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.provider.Provider

class OpenSchedulingViewModel : ProviderDetailsViewModel() {

    private val _visitsTypes: MutableLiveData<List<Scheduler>> = MutableLiveData()
    val visitsTypes: LiveData<List<Scheduler>> = _visitsTypes

    /**
     * Defaults to PROVIDER, so isProviderType stays true until setQuickMenuType is called with
     * another value.
     */
    private var quickMenuType: QuickMenuType = QuickMenuType.PROVIDER

    val isProviderType: Boolean
        get() = quickMenuType == QuickMenuType.PROVIDER

    fun setQuickMenuType(value : QuickMenuType){
        quickMenuType = value
    }

    fun setProvider2(value: Provider) {
        setProvider(value)
    }

    fun setVisitsTypes(value: List<Scheduler>) {
        // Assigning value directly is a LiveData main-thread setter, so this must be called from
        // the main thread.
        _visitsTypes.value = value
    }

}
