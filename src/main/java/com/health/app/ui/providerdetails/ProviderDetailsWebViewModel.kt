/*
 * Holds the state of the provider details web view: the URL to load, a loading flag, an error flag
 * and the current GPS location. Each is exposed as LiveData, and all start from a known value
 * except the URL. setLoading(true) also resets the error flag, so a retry starts clean. The
 * setters use LiveData.setValue, so they must be called on the main thread.
 */
package com.health.app.ui.providerdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.util.gpslocation.LocationHelper

class ProviderDetailsWebViewModel : ProviderDetailsViewModel() {

    private val errorState : MutableLiveData<Boolean> = MutableLiveData(false)
    fun getErrorLiveData() : LiveData<Boolean> = errorState

    fun setError(error: Boolean){
        errorState.value = error
    }

    /**
     * Starts at LocationHelper.DEFAULT_LOCATION until setCurrentLocation replaces it.
     */
    var locationState: MutableLiveData<GPSLocation> =
        MutableLiveData(LocationHelper.DEFAULT_LOCATION)

    private val urlState = MutableLiveData<String>()
    val urlLiveData: LiveData<String> = urlState

    private val loadingState : MutableLiveData<Boolean> = MutableLiveData(false)
    fun getLoadingLiveData() : LiveData<Boolean> = loadingState
    fun setLoading(loading: Boolean){
        loadingState.value = loading
        if (loading) // loading means error false
            setError(false)
    }


    fun setUrl(url: String)  {
        urlState.value = url
    }

    fun setCurrentLocation(currentLocation: GPSLocation) {
        locationState.value = currentLocation
    }

}
