/*
 * Turns the provider's specialties, treatments and conditions into three BulletListModel LiveData
 * values for the specialties screen, after storing the provider through the inherited setProvider.
 */
package com.health.ddmfv.ui.providerspecialities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.ui.providerdetails.ProviderDetailsViewModel
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.model.provider.Provider

class ProviderSpecialitiesViewModel: ProviderDetailsViewModel() {

    private val conditionsState = MutableLiveData<BulletListModel>()
    val conditions: LiveData<BulletListModel>
        get() = conditionsState

    private val treatmentsState = MutableLiveData<BulletListModel>()
    val treatments: LiveData<BulletListModel>
        get() = treatmentsState

    private val specialtiesState = MutableLiveData<BulletListModel>()
    val specialties: LiveData<BulletListModel>
        get() = specialtiesState

    /**
     * The provider is read back from the base LiveData after setting it. If that value is null,
     * none of the three lists changes. A missing collection reaches BulletListModel as null rather
     * than as an empty list.
     */
    fun loadProvider(data: Provider) {
        setProvider(data)
        (provider.value as Provider?)?.let {
            specialtiesState.value = BulletListModel(it.specialties?.toList())
            treatmentsState.value = BulletListModel(it.treatments?.toList())
            conditionsState.value = BulletListModel(it.conditions?.toList())
        }
    }
}
