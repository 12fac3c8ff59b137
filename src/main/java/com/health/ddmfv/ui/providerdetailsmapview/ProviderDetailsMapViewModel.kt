/*
 * Turns a provider's stored locations into map pins and publishes them as LiveData for the view,
 * along with map visibility and whether the provider has a title. loadProvider stores the provider
 * through the inherited setProvider, calls sortLocations, then derives hasTitle from the stored
 * provider, so that step has to run last. createPins reads whatever the inherited locations
 * LiveData holds when it is called.
 */
package com.health.ddmfv.ui.providerdetailsmapview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.android.gms.maps.model.LatLng
import com.health.app.ui.providerdetails.ProviderDetailsViewModel
import com.health.ddmfv.model.mappin.ProviderPin
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation

class ProviderDetailsMapViewModel : ProviderDetailsViewModel() {
    private val mutablePins = MutableLiveData<ArrayList<ProviderPin>>()
    val pins: LiveData<ArrayList<ProviderPin>> = mutablePins

    private val mutableMapVisible = MutableLiveData<Boolean>()
    val mapVisible: LiveData<Boolean> = mutableMapVisible

    /**
     * @see com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel.updateHasTitle
     */
    private val mutableHasTitle = MutableLiveData<Boolean>()
    val hasTitle: LiveData<Boolean> = mutableHasTitle

    // The provider's distance text, as the search gave it.
    val distance: LiveData<String?> = provider.map { (it as Provider?)?.distanceFrom }

    /**
     * Builds a fresh list on each call and publishes it even when empty, so a null locations value
     * gives an empty list rather than null. Locations missing either coordinate are skipped: three
     * locations with one lacking a longitude yield two pins.
     */
    fun createPins() {
        val pins = ArrayList<ProviderPin>()

        (locations.value as List<ProviderLocation>?)?.let { locations ->
            for (location in locations) {
                if (location.latitude != null && location.longitude != null) {
                    // Each pin starts with an empty provider list and uses the location's
                    // latLongCombined as its id.
                    val pin = ProviderPin(
                        pinLocation = LatLng(location.latitude!!.toDouble(), location.longitude!!.toDouble()),
                        pinLocationId = location.latLongCombined,
                        providerList = ArrayList(),
                    )
                    pins.add(pin)
                }
            }
        }

        mutablePins.value = pins
    }

    fun setMapVisible(visible: Boolean) {
        mutableMapVisible.value = visible
    }

    /**
     * @see com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel.mutableHasTitle
     */
    private fun updateHasTitle() {
        // False when the provider is null or its title is null or empty; a two-character title
        // gives true.
        val hasTitle = ((provider.value as Provider?)?.title?.length ?: 0) > 0
        mutableHasTitle.value = hasTitle
    }

    /**
     * Called when the provider info is available.
     *
     * @param providerData The provider we want to load.
     */
    fun loadProvider(providerData: Provider) {
        setProvider(providerData)
        sortLocations()
        updateHasTitle()
    }
}
