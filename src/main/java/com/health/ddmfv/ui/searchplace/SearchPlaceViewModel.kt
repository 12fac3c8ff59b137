/*
 * Drives a place search screen through LiveData. searchPlaces runs a lookup in viewModelScope and
 * publishes the result list along with flags for empty results, whether a search ran, and the
 * loading indicator. reverseGeoCode turns a place name into a GPSLocation. startSearch sets the
 * performed and loading flags when a search begins, and resetSearch returns all of them to their
 * idle values. Keyboard and menu-type state are plain values that the screen sets and observes.
 */
package com.health.ddmfv.ui.searchplace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.app.util.Resource
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.places.PlaceLookupUseCase
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.places.ApiPlace
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchPlaceViewModel(
    private val searchPlaceUseCase: PlaceLookupUseCase,
    private val reverseGeoCodeUserCase: PlacesUseCase
) : ErrorViewModel() {

    private val _locationResult = MutableLiveData<Resource<GPSLocation?>>()
    val locationResultLive: LiveData<Resource<GPSLocation?>> get() = _locationResult

    val placeSuggestions = MutableLiveData<Any>()

    private val _placeResults = MutableLiveData<ArrayList<ApiPlace?>?>()
    val placeResultsLive: LiveData<ArrayList<ApiPlace?>?> get() = _placeResults


    private val _noResults = MutableLiveData(false)
    val noResultsLive: LiveData<Boolean> get() = _noResults

    private val _searchPerformed = MutableLiveData(false)
    val searchPerformedLive: LiveData<Boolean> get() = _searchPerformed

    private val _loadingVisibleLive = MutableLiveData<Boolean>()
    val loadingVisibleLive: LiveData<Boolean> get() = _loadingVisibleLive

    //Keyboard Visible
    private val _keyboardVisible = MutableLiveData<Boolean>()
    val keyboardVisibleLive: LiveData<Boolean> get() = _keyboardVisible
    private fun setKeyboardVisible(isVisible: Boolean) {
        _keyboardVisible.value = isVisible
    }

    //Keyboard requested
    private val _keyboardRequested = MutableLiveData<Boolean>()
    val keyboardRequestedLive: LiveData<Boolean> get() = _keyboardRequested
    /**
     * Also sets the visible flag to the same value, so both LiveData change together whenever this
     * method is used.
     */
    fun requestKeyboard(requested: Boolean) {
        _keyboardRequested.value = requested
        setKeyboardVisible(requested)
    }

    /**
     * Stays PROVIDER unless initialize is called with another type.
     */
    private var menuType: QuickMenuType = QuickMenuType.PROVIDER

    fun initialize(value: QuickMenuType) {
        this.menuType = value
    }

    val isProviderMenu get() = this.menuType == QuickMenuType.PROVIDER

    fun reverseGeoCode(placeName: String) {
        viewModelScope.launch {
            // On failure the location LiveData keeps its last value, and the place list is emptied
            // instead.
            when (val result = reverseGeoCodeUserCase.getPlacesByName(placeName)) {
                is DataResult.Success -> _locationResult.value = Resource(result.data as GPSLocation?)
                is DataResult.Error -> _placeResults.value = arrayListOf()
            }
        }
    }

    private var searchJob: Job? = null

    /**
     * Looks up places matching the query text
     * Asynchronous operation
     */
    fun searchPlaces(query: String) {
        // Cancelling the previous lookup keeps an older, slower query from overwriting newer
        // results, provided the lookup suspends cooperatively.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            when (val result = searchPlaceUseCase.lookupPlace(query)) {
                is DataResult.Success -> {
                    // An empty lookup result sets noResults to true while still marking the search
                    // as performed, so the screen can tell "nothing found" apart from "not
                    // searched yet".
                    ArrayList(result.data as List<ApiPlace?>).let {
                        _placeResults.value = it
                        _noResults.value = it.isEmpty()
                        _searchPerformed.value = true
                    }
                }
                is DataResult.Error -> {
                    // A failed lookup leaves noResults false, so an error shows the idle state
                    // rather than an empty-results message.
                    resetSearch()
                }
            }
            // Reached after either branch, so the loading indicator is cleared whenever the lookup
            // finishes.
            _loadingVisibleLive.value = false
        }
    }

    /**
     * Clears the results and resets the search flags
     */
    fun resetSearch() {
        _placeResults.value = arrayListOf()
        _noResults.value = false
        _loadingVisibleLive.value = false
        _searchPerformed.value = false
    }

    /**
     * Marks a search as performed and sets the loading indicator
     */
    fun startSearch(isVisible: Boolean) {
        // The loading flag comes from the argument, so a caller can mark a search as started
        // without showing the indicator.
        _searchPerformed.value = true
        _loadingVisibleLive.value = isVisible
    }
}
