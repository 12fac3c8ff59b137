/*
 * Backs a location search results screen that offers a list view and a map view. Setting the query
 * and current location prepares a search. setRadius or setFilters then runs searchLocations, which
 * sends a request through the search use case and stores the returned locations and pagination. It
 * then calls buildResults, which filters and annotates those locations into resultState.
 * buildMapPins reads resultState to group results into pins, and selectLocationPin and
 * getPinCountText look up those pins, so pins must be built after the results and before any pin
 * lookup. Screen state is exposed as LiveData, while filters, the selected pin and the restore
 * positions live in private fields.
 */
package com.health.ddmfv.ui.locationlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.health.app.base.ErrorViewModel
import com.health.app.util.MapMarkerHelper
import com.health.app.util.Resource
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.location.LocationRequestUseCase
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SearchViewType
import com.health.ddmfv.enums.WaitTimeType
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.common.Pagination
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationResponse
import com.health.ddmfv.model.location.LocationSearchRequest
import com.health.ddmfv.model.mappin.LocationPin
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.ui.resulttip.ResultTips
import kotlinx.coroutines.launch

/**
 * Uses one use case for location search and one for reverse geocoding. From ErrorViewModel it uses
 * setApiError, setDialogVisible, dialogVisibleLiveData and handleHttpError.
 */
class LocationListViewModel(
    private val locationSearchUseCase: LocationRequestUseCase,
    private val reverseGeoCodeUseCase: PlacesUseCase
) : ErrorViewModel() {

    /**
     * Raw locations from the last successful response. buildResults filters them, and clearAll
     * sets them back to null after an HTTP error.
     */
    private val _locations = MutableLiveData<List<Location>>()
    val locations : LiveData<List<Location>> = _locations

    /**
     * Holds the list built by ResultTips.buildResultList. buildMapPins reads its data as a list
     * and keeps only the Location items in it.
     */
    private val _resultState = MutableLiveData<Resource<*>>()
    val resultState : LiveData<Resource<*>> = _resultState

    /**
     * Locations under the selected map pin. It becomes an empty list when the id matches no pin or
     * no pins have been built yet.
     */
    private val _pinLocations = MutableLiveData<List<Location>>()
    val pinLocations: LiveData<List<Location>> = _pinLocations

    /**
     * Set from each successful response and cleared by clearAll.
     */
    private val _pagination = MutableLiveData<Pagination?>()

    private val _searchQuery = MutableLiveData<String>()
    val searchQuery: LiveData<String> = _searchQuery

    private val _currentLocation = MutableLiveData<GPSLocation>()
    val currentLocation: LiveData<GPSLocation> = _currentLocation

    /**
     * Starts as true, so the screen opens in list view. toggleListView relies on this value never
     * being null.
     */
    private val _listView = MutableLiveData(true)
    val listView: LiveData<Boolean> = _listView

    private val _radius = MutableLiveData<String>()
    val radius: LiveData<String> = _radius

    /**
     * Null while a search is loading. buildResults then sets it to the number of locations it
     * kept.
     */
    private val _locationCount = MutableLiveData<Int?>(null)
    val locationCount: LiveData<Int?> = _locationCount

    private val _mapPins = MutableLiveData<List<LocationPin>>()
    val mapPins: LiveData<List<LocationPin>> = _mapPins

    private val _isEmpty = MutableLiveData<Boolean?>()
    val isEmpty: LiveData<Boolean?> = _isEmpty

    private var searchEnabled = true
    private val _geoResult = MutableLiveData<Resource<GPSLocation>?>()
    val geoResult: LiveData<Resource<GPSLocation>?> = _geoResult

    private val _isOutOfBounds = MutableLiveData<Boolean?>()
    val isOutOfBounds: LiveData<Boolean?> = _isOutOfBounds

    private val _hasFilters = MutableLiveData<Boolean?>()
    val hasFilters: LiveData<Boolean?> = _hasFilters

    private val _landingLocation = MutableLiveData<GPSLocation?>()
    val landingLocation: LiveData<GPSLocation?> = _landingLocation

    private val _startIndex = MutableLiveData<Int?>()
    val startIndex:LiveData<Int?> = _startIndex

    private val _isLoading = MutableLiveData<Boolean?>()
    val isLoading:LiveData<Boolean?> = _isLoading

    /**
     * The total reported by the response pagination. It starts at 0 and feeds both the result list
     * and buildPageTrackingKey.
     */
    private val _locationTotal = MutableLiveData<Int?>(0)
    val locationTotal:LiveData<Int?> = _locationTotal

    private val _showEmergencyBanner = MutableLiveData<Boolean?>()
    val showEmergencyBanner: LiveData<Boolean?> = _showEmergencyBanner

    /**
     * Before a request, this is set to whether the previous locations were empty. A successful
     * response then overwrites it with hasEmergencyWaitTimeBanner, and the value is passed to
     * buildResultList.
     */
    private val _hasNoResults = MutableLiveData<Boolean?>()
    private val hasNoResults : LiveData<Boolean?> = _hasNoResults

    private val _errorState = MutableLiveData<Resource<AppError.HttpError>?>()
    val errorState: LiveData<Resource<AppError.HttpError>?> = _errorState

    // Applied filter choices for the filter button: each selected value, plus open now.
    private val _totalActiveFilterCount = MutableLiveData(0)
    val totalActiveFilterCount: LiveData<Int> = _totalActiveFilterCount

    // True while the search starts from the device's own location rather than a chosen place.
    @get:JvmName("getIsSearchingByCurrentLocation")
    val isSearchingByCurrentLocation: LiveData<Boolean> = _currentLocation.map { it.isCurrentLocation }

    // Unset (null) until the screen has decided whether the device's location is in use.
    private val _currentLocationEnabled = MutableLiveData<Boolean?>()
    fun isCurrentLocationEnabled(): LiveData<Boolean?> = _currentLocationEnabled
    fun setCurrentLocationEnabled(enabled: Boolean) {
        _currentLocationEnabled.value = enabled
    }

    // Screen state the result list restores when it is shown again.
    private var optionContainerVisible = false
    // The bar under the header shows once the list is no longer at its top (or in map view).
    private val _viewToggleVisible = MutableLiveData(false)
    @get:JvmName("getIsHorizontalBarVisible")
    val isHorizontalBarVisible: LiveData<Boolean> = _viewToggleVisible
    // The map carousel's last settled position, restored when the map view is shown again.
    private var carouselPosition = 0
    fun isOptionContainerVisible() = optionContainerVisible
    fun setOptionContainerVisible(visible: Boolean) {
        optionContainerVisible = visible
    }
    fun setViewToggleVisible(visible: Boolean) {
        _viewToggleVisible.value = visible
    }
    fun getCarouselPosition() = carouselPosition
    fun setCarouselPosition(position: Int) {
        carouselPosition = position
    }

    /**
     * Category to chosen values, as given to setFilters. The LOCATION_TYPE and SPECIALTY entries
     * go into the request.
     */
    private var locationFilter: HashMap<FilterCategoryType, ArrayList<String>>? = null
    /**
     * When true, buildResults keeps only locations whose hours report open 24 hours, and the
     * request asks for the same.
     */
    private var openNow: Boolean = false
    private var isLoadComplete = false
    private var selectedLocationId: String? = null
    private var currentPage = 0
    /**
     * Index of the pin most recently looked up by findLocationsByPinId. It is 1 when no pin
     * matched or after results are rebuilt.
     */
    private var pinIndex = 1
    private var hasPC = false // locationOpenSchedulingEnabled filter

    /**
     * Runs after an HTTP error. It wipes the results, totals and pin selection, and marks loading
     * complete.
     */
    private fun clearAll() {
        _locationTotal.value = null
        _locationCount.value = null
        _pagination.value = null
        isLoadComplete = true
        _locations.value = null
        _resultState.value = null
        _pinLocations.value = null
    }

    /**
     * Called on each successful response before the new results are stored. It clears the empty
     * flag, the API error and the dialog.
     */
    fun resetState() {
        _isEmpty.value = false
        setApiError(null)
        setDialogVisible(false)
    }

    fun setSearchEnabled(enabled: Boolean) {
        searchEnabled = enabled
    }

    fun isSearchEnabled(): Boolean {
        return searchEnabled
    }

    fun setHasFilters(setFilters: Boolean) {
        _hasFilters.value = setFilters
    }

    fun setLoadComplete(loadComplete: Boolean) {
        isLoadComplete = loadComplete
    }

    fun isLoadComplete(): Boolean {
        return isLoadComplete
    }

    fun getCurrentPage(): Int {
        return currentPage
    }

    fun getLocationFilter(): HashMap<FilterCategoryType, ArrayList<String>>? {
        return locationFilter
    }

    fun hasPrimaryCareFilter(): Boolean {
        return hasPC
    }

    fun getPinIndex(): Int {
        return pinIndex
    }

    fun getSelectedLocationId(): String? {
        return selectedLocationId
    }

    /**
     * The lookup also updates pinIndex, so page tracking keys in map view follow the selected pin.
     */
    fun selectLocationPin(id: String) {
        this.selectedLocationId = id
        findLocationsByPinId(id)?.let {
            _pinLocations.value = it
        } ?: run {
            clearPinLocations()
        }
    }

    /**
     * Does not start a search. The query becomes a location type in the request and decides
     * whether hasPrimaryCare is sent.
     */
    fun setSearchQuery(query: String, hasPrimaryCare: Boolean) {
        _searchQuery.value = query
        hasPC = hasPrimaryCare
    }

    /**
     * Every radius change starts a new search with the current query, location and filters.
     */
    fun setRadius(radius: String) {
        _radius.value = radius
        searchLocations()
    }

    fun toggleListView() {
        _listView.value = !_listView.value!!
    }

    fun setLandingLocation(landingLocation: GPSLocation) {
        _landingLocation.value = landingLocation
    }

    fun clearPinLocations() {
        _pinLocations.value = ArrayList()
    }

    fun setCurrentLocation(currentLocation: GPSLocation) {
        _currentLocation.value = currentLocation
    }

    /**
     * Example: three results, two sharing latLongCombined "a" and one at "b", give pin 1 with two
     * locations and pin 2 with one. The local pinIndex numbers the pins and leaves the field
     * unchanged. Locations missing latitude or longitude get no pin.
     */
    fun buildMapPins() {
        val pins = mutableListOf<LocationPin>()

        // Locations sharing the same coordinates are grouped under one pin
        var pinIndex = 1
        (resultState.value?.data as List<*>?)?.forEach { item ->
            if (item is Location) {
                val location = item
                if (location.latitude != null && location.longitude != null) {
                    // Searches the pins built so far, so the number of pins checked grows with
                    // each new distinct coordinate.
                    val existingPin = pins.indexOfFirst { pin -> pin.pinLocationId == location.latLongCombined }
                    // The cast in the next step works because each new pin's list is created with
                    // arrayListOf.
                    if (existingPin >= 0) {
                        (pins[existingPin].locationList as ArrayList).add(location)
                    } else {
                        pins.add(
                            LocationPin(
                                index = pinIndex++,
                                pinLocationId = location.latLongCombined,
                                pinLocation = LatLng(location.latitude!!, location.longitude!!),
                                locationList = arrayListOf(location)
                            )
                        )
                    }
                }
            }
        }

        _mapPins.value = pins
    }

    /**
     * Re-emits the same value so observers draw the pin selection again.
     */
    fun refreshPinLocations() {
        _pinLocations.value = _pinLocations.value
    }

    /**
     * Turns _locations into resultState, dropping locations without coordinates and, when openNow
     * is set, those not open 24 hours. If radius or locations are null, the count and empty flag
     * are left as they were, but resultState is still rebuilt, with an empty list.
     */
    fun buildResults() {
        val allResult = mutableListOf<Location>()

        // While the dialog is shown, only the loading flag is cleared; resultState and the
        // selection are kept.
        if (dialogVisibleLiveData.value == true) {
            _isLoading.value = false
            return // Prevents processing while the dialog is shown
        }

        radius.value?.let { currentRadius ->
            _locations.value?.let { locations ->
                for (location in locations) {
                    // Because of the repeated term, this reduces to: skip the location when
                    // openNow is set and it is not open 24 hours.
                    if (openNow && (openNow && location.hours?.isOpen24Hours != true)) continue

                    if (location.latitude != null && location.longitude != null) {
                        with(location) {
                            // preprocess ED wait time
                            emergencyCareWaitTimeDetails?.let {
                                // ED wait time takes priority. For example, when both ED and UC
                                // details are valid, only edWaitTime is set.
                                if (it.validWaitTime) {
                                    edWaitTime = WaitTimeModel(WaitTimeType.ED, it.emergencyCareWaitTimesRange.toString(), true)
                                }
                            }

                            // preprocess UC wait time
                            urgentCareWaitTimeDetails?.let {
                                if (it.validWaitTime && emergencyCareWaitTimeDetails?.validWaitTime != true) { // UC wait time valid only if there is no ED wait time
                                    ucWaitTime = WaitTimeModel(WaitTimeType.UC, it.urgentCareWaitTimes.toString(), true)
                                }
                            }
                        }
                        allResult.add(location)
                    }
                }

                _isLoading.value = false
                _locationCount.value = allResult.size
                _isEmpty.value = allResult.isEmpty()
            }
        }

        // The selection and pinIndex are reset because the pins must be rebuilt from the new
        // resultState.
        val list = ArrayList<Any>(allResult)
        isLoadComplete = true
        selectedLocationId = null
        pinIndex = 1
        _resultState.value = Resource(ResultTips.buildResultList(list, _locationTotal.value ?: 0, QuickMenuType.LOCATION, hasNoResults.value?: false))
    }

    fun setShowEmergencyBanner(isShowingEmergencyBanner: Boolean) {
        _showEmergencyBanner.value = isShowingEmergencyBanner
    }
    /**
     * The count adds every selected value, plus one for open now. For example, two location types,
     * one specialty and open now give 4. Setting filters always triggers a new search.
     */
    fun setFilters(data: HashMap<FilterCategoryType, ArrayList<String>>, startIndex: Int, isOpenNow: Boolean?) {
        locationFilter = data
        openNow = isOpenNow == true
        _totalActiveFilterCount.value = data.values.sumOf { it.size } + (if (openNow) 1 else 0)
        _startIndex.value = startIndex
        searchLocations()
    }

    /**
     * The out-of-bounds flag is cleared first. On error, geoResult becomes null, so observers see
     * a failure as a null value.
     */
    fun reverseGeocode(position: LatLng) {
        _isOutOfBounds.value = false
        viewModelScope.launch {
            when (val result = reverseGeoCodeUseCase.getPlacesByPosition(position)) {
                is DataResult.Success -> _geoResult.value = Resource(result.data as GPSLocation)
                is DataResult.Error -> {
                    val error = result.error
                    _geoResult.value = null
                }
            }
        }
    }

    /**
     * Runs in viewModelScope and quietly does nothing until the query, the current location's
     * latLng and the radius are all set.
     */
    fun searchLocations() {
        viewModelScope.launch {
            val selectedMenuItem = _searchQuery.value ?: return@launch
            val coordinates = _currentLocation.value?.latLng ?: return@launch

            // Location types are the chosen ones plus the query, with duplicates removed. For
            // example, ["Urgent care"] plus "Urgent care" gives ["Urgent care"]. The scheduling
            // flag is hasPC, except for a "Primary care" query, where it is null.
            val request = LocationSearchRequest(
                latitude = coordinates.latitude,
                longitude = coordinates.longitude,
                radius = radius.value?.toDouble(),
                isOpen24Hours = openNow,
                locationOpenSchedulingEnabled = if (selectedMenuItem != "Primary care") hasPC else null,
                locationTypeFilters = (locationFilter?.get(FilterCategoryType.LOCATION_TYPE).orEmpty() + (selectedMenuItem)).distinct(),
                specialtyFilters = locationFilter?.get(FilterCategoryType.SPECIALTY)
            )

            // The request needs a radius. Without one, no loading state is set.
            if(radius.value == null) return@launch
            // Set loading state at the beginning of the request
            _isLoading.value = true
            // Clearing the count lets the screen show that results are pending while the request
            // runs.
            _locationCount.value = null
            _hasNoResults.value = _locations.value?.isEmpty() == true

            when (val result = locationSearchUseCase.fetchLocationsByRequest(request = request)) {
                is DataResult.Success -> {
                    val locationResponse = result.data as LocationResponse

                    // resetState runs before the new data is stored, so a previous error or empty
                    // state does not linger.
                    resetState()

                    _locationTotal.value = locationResponse.pagination?.totalResults

                    _locations.value = locationResponse.locations
                    _pagination.value = locationResponse.pagination
                    _hasNoResults.value = locationResponse.hasEmergencyWaitTimeBanner

                    // Only the result list is rebuilt here. Map pins need a separate buildMapPins
                    // call after this.
                    buildResults()
                }

                is DataResult.Error -> {
                    // Any error ends the loading state. Only HTTP errors change other state; any
                    // other error type leaves the results as they were.
                    val error = result.error
                    _isLoading.value = false
                    (error as? AppError.HttpError)?.let { httpError ->

                        AnalyticsTracker.logItem(
                            item = formatErrorCode(httpError.code),
                            exceptionType = FVExceptionType.SITECORE_LOCATIONS.value
                        )
                        _isLoading.value = false
                        // The base class's error handling runs first. clearAll then wipes the old
                        // results before errorState reports the error.
                        handleHttpError(httpError)
                        clearAll()
                        _errorState.value = Resource(httpError)
                    }

                }
            }
        }
    }

    /**
     * Side effect: sets pinIndex to the matched pin's index, or 1 if none matches. getPinCountText
     * calls this too, so counting a pin also moves pinIndex.
     */
    private fun findLocationsByPinId(pinLocationId: String): ArrayList<Location>? {
        val pins = mapPins.value ?: return null
        val pin = pins.firstOrNull { it.pinLocationId == pinLocationId }
        pinIndex = pin?.index  ?: 1
        return pin?.locationList
    }

    /**
     * Prefixes the name with SearchCategory.RESOURCE_LOCATION.value and a colon.
     */
    fun buildResourceKey(resourceName: String): String {
        return "${SearchCategory.RESOURCE_LOCATION.value}:$resourceName"
    }

    /**
     * Renamed on the JVM because the locationCount property's getter already takes the name
     * getLocationCount. This method counts the raw loaded locations, not the filtered results.
     */
    @JvmName("getLoadedLocationCount")
    fun getLocationCount(): Int {
        return _locations.value?.size ?: 0
    }

    /**
     * A null view flag counts as map view.
     */
    fun isListView(): Boolean {
        return _listView.value ?: false
    }

    fun isMapView(): Boolean {
        return !isListView()
    }

    fun getScreenName(): String {
        return if (isListView()) ScreenName.RESULT_LIST_LOCATION.screenName else ScreenName.RESULT_MAP_LOCATION.screenName
    }

    /**
     * Examples: list view, page 31, total 40 gives "32:1"; the same page with total 60 gives
     * "31:1". List page 5 gives "6:1", and map page 0 with pinIndex 3 gives "1:3". The local
     * currentPage shadows the field.
     */
    fun buildPageTrackingKey(page: Int): String {
        var currentPage = page
        if (isListView() && page > 30) {
            if ((_locationTotal.value ?: 0) <= 50) currentPage++
        } else {
            currentPage++
        }
        val pinIndex = if (isListView()) 1 else this.pinIndex
        return "$currentPage:$pinIndex"
    }

    /**
     * Joins the query, the current location's full address and the radius. A missing part appears
     * as the text "null".
     */
    fun buildSearchStateKey(): String {
        return "${searchQuery.value}:${currentLocation.value?.fullAddress}:${radius.value}"
    }

    /**
     * Returns an empty string when no pin matches, and updates pinIndex as a side effect.
     */
    fun getPinCountText(id:String): String {
        return this.findLocationsByPinId(id)?.count()?.toString() ?: ""
    }

    fun getViewType(): String {
        return if (isListView() ?: false) SearchViewType.LIST.value else SearchViewType.MAP.value
    }

    /**
     * Compares the miles between the visible map center and the search center against the radius.
     * For example, radius "10" and a distance of 12.5 set the flag to true. If either input is
     * missing or not a number, the flag is left unchanged.
     */
    fun checkOutOfBounds(bounds: LatLngBounds?) {
        val currentCenter = currentLocation.value?.latLng
        if(bounds != null && currentCenter != null){
            val maxDistance = MapMarkerHelper.calculateDistanceMiles(bounds.center, currentCenter).toFloatOrNull()
            val radius = radius.value?.toFloatOrNull()
            if (maxDistance != null && radius != null) {
                _isOutOfBounds.value = maxDistance > radius
            }
        }
    }
}
