/*
 * Holds the location and search settings shared by the search screens, publishing the chosen
 * location and radius as LiveData. The location comes from one of two sources: a GPS fix passed to
 * onLocationReceived, or resolveLocation, which picks the default location or the shared AppState
 * location. Once a fix has arrived, setting manualLocation no longer republishes the location. The
 * radius is kept as text in miles and converted for use by radiusValue.
 */
package com.health.ddmfv.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.app.util.AppState
import com.health.app.util.Resource
import com.health.ddmfv.util.gpslocation.LocationHelper
import com.health.ddmfv.model.places.GPSLocation
import timber.log.Timber

class LocationViewModel : ErrorViewModel() {
    /**
     * Stays empty until manualLocation is assigned or a fix arrives.
     */
    private var mutableLocation = MutableLiveData<Resource<GPSLocation>>()
    val location: LiveData<Resource<GPSLocation>> = mutableLocation

    /**
     * Starts at "10"; radiusValue reads this text as miles.
     */
    private var mutableRadius = MutableLiveData(Resource("10"))
    val radius: LiveData<Resource<String>> = mutableRadius

    // The last search text and its suggestion category (null for a free-text search).
    var searchQuery: String? = null
        private set
    var queryType: String? = null
        private set

    fun setSearchQuery(query: String) {
        searchQuery = query
    }

    fun setQueryType(type: String?) {
        queryType = type
    }

    // The location spinner's shown state; null until a screen sets it.
    private var spinnerState: Boolean? = null

    fun setSpinnerVisible(visible: Boolean?) {
        spinnerState = visible
    }

    var zipCode: String? = null

    var cityName: String? = null

    var manualLocation = false
        set(value) {
            field = value
            if (!locationReceived) {
                // Before any GPS fix, toggling manual mode republishes at once, so the screen
                // switches between the default location and the shared one.
                mutableLocation.value = resolveLocation()
            }
        }

    var locationReceived = false
        private set

    val radiusText: String
        get() {
            return radius.value?.data.toString()
        }

    val radiusValue: Double
        get() {
            val value = radius.value
            val valueInt = value?.data

            // Falls back to 20 when no radius has been set
            return validator.milesToMeters(if (valueInt != null) valueInt.toDouble() else 20.0)
        }

    /**
     * Manual mode always yields DEFAULT_LOCATION; otherwise the shared AppState location is used,
     * and the default only when that is null.
     */
    fun resolveLocation(): Resource<GPSLocation> {
        var location = LocationHelper.DEFAULT_LOCATION
        if (!manualLocation) {
            val passedLocation = AppState.currentLocation
            if (passedLocation != null) {
                location = passedLocation
            }
        }
        return Resource(data = location)
    }

    fun onLocationReceived(gpsLocation: GPSLocation) {
        Timber.d("Location $gpsLocation")
        // Setting this flag stops later manualLocation changes from overwriting the fix just
        // published.
        locationReceived = true
        mutableLocation.value = Resource(data = gpsLocation)

        // In manual mode the fix is still shown here, but it is not written to the location shared
        // across the app.
        if (!manualLocation) {
            AppState.currentLocation = gpsLocation
        }
    }

    fun setRadius(radius: String) {
        mutableRadius.value = Resource(radius)
    }
}
