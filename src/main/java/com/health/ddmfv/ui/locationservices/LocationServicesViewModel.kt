/*
 * Holds the sub-heading and the bullet-list model for the location services screen. The
 * sub-heading also forms the search key.
 */
package com.health.ddmfv.ui.locationservices

import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.enums.SearchCategory

class LocationServicesViewModel : ErrorViewModel() {

    private val mutableSubHeader = MutableLiveData<String?>()
    val subHeader = mutableSubHeader

    private val mutableServices = MutableLiveData<BulletListModel>()
    val services = mutableServices

    fun setServices(services: List<String>) {
        // The second argument is the number of services, for example 3 for a three-item list.
        mutableServices.value =
            BulletListModel(services, services.size, false)
    }

    fun setSubHeader(subHeading: String) {
        mutableSubHeader.value = subHeading
    }

    /**
     * A null sub-header makes the key end with the text null.
     */
    fun getSearchKey(): String {
        return (SearchCategory.RESOURCE_LOCATION.value) +
                ":" + mutableSubHeader.value
    }
}
