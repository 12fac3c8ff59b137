/*
 * Holds the state for a provider search screen as LiveData and runs the searches. The query,
 * current location, radius and filter choices feed searchProviders(), which calls the search use
 * case, stores the response and then runs applyDistanceFilter(). That step trims the providers by
 * radius and the accepting-new-patients choice and publishes the list as resultTip. buildPins()
 * groups that list into numbered map pins, which selectPin() and the analytics keys then look up.
 * Setting the query and current location must come before a search, because searchProviders()
 * returns without a request while either is missing.
 */
package com.health.ddmfv.ui.providerlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.domain.provider.ProviderSearchUseCase
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SearchViewType
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.common.Pagination
import com.health.ddmfv.model.mappin.ProviderPin
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderResponse
import com.health.ddmfv.model.provider.ProviderSearchRequest
import com.health.ddmfv.ui.resulttip.ResultTips
import com.health.app.util.MapMarkerHelper
import com.health.app.util.Resource

import java.util.Locale

import kotlinx.coroutines.launch

class ProviderListViewModel(private val providerSearchUseCase: ProviderSearchUseCase, private val reverseGeoCodeUserCase: PlacesUseCase) :
    ErrorViewModel() {

    private val _providers = MutableLiveData<List<Provider>?>()
    val providers: LiveData<List<Provider>?> = _providers

    private val _resultTip = MutableLiveData<Resource<List<Any>>?>()
    val resultTip: LiveData<Resource<List<Any>>?> = _resultTip

    private val _pinResults = MutableLiveData<List<Provider>?>()
    val pinResults: LiveData<List<Provider>?> = _pinResults

    private val _totalResults = MutableLiveData<Int?>(0)
    val totalResults: LiveData<Int?> = _totalResults

    private val _pagination = MutableLiveData<Pagination?>()

    private val _query = MutableLiveData<String?>()
    val query: LiveData<String?> = _query

    private val _currentLocation = MutableLiveData<GPSLocation?>()
    val currentLocation: LiveData<GPSLocation?> = _currentLocation

    private val _selectedLocation = MutableLiveData<GPSLocation?>()
    val selectedLocation: LiveData<GPSLocation?> = _selectedLocation

    private val _isListView = MutableLiveData(true)
    val listViewState: LiveData<Boolean> = _isListView


    /**
     * Radius is kept as text; searchProviders() and applyDistanceFilter() parse it as a Double,
     * and updateFarFlag() parses it as a Float.
     */
    private val _radius = MutableLiveData<String?>()
    val radius: LiveData<String?> = _radius

    private val _pins = MutableLiveData<List<ProviderPin>?>()
    val pins: LiveData<List<ProviderPin>?> = _pins

    private val _resultCount = MutableLiveData<Int?>(null)
    val resultCount: LiveData<Int?> = _resultCount

    private val _noResults = MutableLiveData<Boolean>()
    val noResults: LiveData<Boolean> = _noResults

    var pageIndex: Int = 0
        private set
    var filterSelections: HashMap<FilterCategoryType, ArrayList<String>>? = null
        private set
    private var acceptingNewPatientsOnly: Boolean = false
    var selectedPinId: String? = null
        private set
    var isResultsLoaded = false
    var isQueryExact = false
        private set
    var allowLoadMore = true


    private val _currentPage = MutableLiveData<Int>()
    val currentPage: LiveData<Int> = _currentPage

    private val _reverseGeocodeResult = MutableLiveData<Resource<GPSLocation>?>()
    val reverseGeocodeResult: LiveData<Resource<GPSLocation>?> = _reverseGeocodeResult

    private val _isFar = MutableLiveData<Boolean>()
    val isFar: LiveData<Boolean> = _isFar

    private val _mapVisible = MutableLiveData<Boolean>()
    val mapVisible: LiveData<Boolean> = _mapVisible

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _filterActive = MutableLiveData<Boolean>()
    val filterActive: LiveData<Boolean> = _filterActive

    private val _error = MutableLiveData<Resource<AppError>?>()
    val error: LiveData<Resource<AppError>?> = _error

    // Applied filter choices for the filter button: each selected value, plus accepting new patients.
    private val _filterCount = MutableLiveData(0)
    val filterCount: LiveData<Int> = _filterCount

    // Whether a location to search from is known yet; until then the list is still locating.
    val hasLocation: LiveData<Boolean> = _currentLocation.map { it != null }
    val isLocating: LiveData<Boolean> = _currentLocation.map { it == null }

    // Screen state the result list hands over for when it is shown again.
    private var mapReady = false
    private var optionContainerVisible = false

    fun setMapReady(ready: Boolean) {
        mapReady = ready
    }

    fun setOptionContainerVisible(visible: Boolean) {
        optionContainerVisible = visible
    }

    /**
     * Index of the pin last looked up through findPinProviders(). In map view it becomes the
     * second part of buildAnalyticsKey(), and it falls back to 1 when no pin matches.
     */
    private var nextPinIndex = 1

    fun selectPin(pinId: String) {
        // The id is stored even when no pin matches, in which case the pin results become an empty
        // list.
        selectedPinId = pinId
        val providers = findPinProviders(pinId)
        if (providers != null) {
            _pinResults.value = providers

        } else resetPinResults()
    }

    fun refreshPinResults() {
        // Assigning the current value again makes every observer receive the same list once more.
        _pinResults.value = _pinResults.value
    }

    fun searchProviders() {
        viewModelScope.launch {
            // The coroutine ends without a request if there is no query, no current location, or a
            // location without coordinates.
            val searchQuery = _query.value ?: return@launch
            val location = _currentLocation.value ?: return@launch
            val latLng = location.latLng ?: return@launch
            val request = ProviderSearchRequest(
                query = searchQuery,
                latitude = latLng.latitude,
                longitude = latLng.longitude,
                radius = _radius.value?.toDouble(),
                acceptingNewPatients = if (acceptingNewPatientsOnly) "yes".uppercase(Locale.getDefault()) else null,
                genderFilter = filterSelections?.get(FilterCategoryType.GENDER)?.firstOrNull(),
                specialtiesFilter = filterSelections?.get(FilterCategoryType.SPECIALTY),
                languageFilter = filterSelections?.get(FilterCategoryType.LANGUAGE)
            )
            // A null count means no count yet, so it is cleared before the request and filled in
            // by applyDistanceFilter().
            _resultCount.value = null
            _loading.value = true
            when (val result = providerSearchUseCase.searchProviders(request)) {
                is DataResult.Success -> {
                    val response = result.data as ProviderResponse
                    // Clears the no-results flag, the API error and the dialog before the new data
                    // is applied. applyDistanceFilter() returns early while the dialog is visible,
                    // so this order matters.
                    resetFilters()
                    _totalResults.value = response.pagination?.totalResults
                    _providers.value = response.providers
                    _pagination.value = response.pagination
                    applyDistanceFilter()
                }
                is DataResult.Error -> {
                    val error = result.error
                    // Only an AppError.HttpError is acted on; it ends loading, clears every result
                    // and publishes the error.
                    if (error is AppError.HttpError) {
                        _loading.value = false
                        handleHttpError(error)
                        clearResults()
                        _error.value = Resource(error)
                    }
                }
            }
        }
    }

    fun buildPins() {
        // Providers whose latLongCombined matches share one pin, and pins are numbered from 1 in
        // the order their locations first appear. For example, providers at A, A and B give pin 1
        // at A with two providers and pin 2 at B with one.
        val pinProviders = ArrayList<ProviderPin>()
        var index = 1
        resultTip.value?.peekContent()?.forEach {
            if (it is Provider) {
                // Providers without both coordinates get no pin.
                if (it.latitude != null && it.longitude != null) {
                    val pinExists = pinProviders.indexOfFirst { pin -> pin.pinLocationId == it.latLongCombined }
                    if (pinExists >= 0) {
                        pinProviders[pinExists].providerList.add(it)
                    } else {
                        pinProviders.add(
                            ProviderPin(
                                index = index,
                                pinLocation = LatLng(it.latitude!!, it.longitude!!),
                                pinLocationId = it.latLongCombined,
                                providerList = ArrayList<Provider>().apply { add(it) }
                            )
                        )
                        index++
                    }
                }
            }
        }
        _pins.value = pinProviders
    }

    private fun findPinProviders(pinLocationId: String): ArrayList<Provider>? {
        // Returns the provider list of the matching pin, or null when there are no pins or no pin
        // matches. As a side effect it sets nextPinIndex.
        pins.value?.apply {
            val pin = firstOrNull { it.pinLocationId == pinLocationId }
            nextPinIndex = pin?.index ?: 1
            return pin?.providerList
        }
        return null
    }

    fun applyFilters(data: HashMap<FilterCategoryType, ArrayList<String>>, page: Int, acceptingNewOnly: Boolean?) {
        this.filterSelections = data
        acceptingNewPatientsOnly = acceptingNewOnly == true
        // Counts every selected value plus one for the accepting flag. For example, one gender and
        // two specialties with accepting on give 4.
        _filterCount.value = data.values.sumOf { it.size } + (if (acceptingNewPatientsOnly) 1 else 0)
        _currentPage.value = page
        searchProviders()
    }

    private fun resetFilters() {
        _noResults.value = false
        setApiError(null)
        setDialogVisible(false)
    }

    fun applyDistanceFilter() {
        val distanceFilteredList = ArrayList<Provider>()
        // While the dialog is visible, only the loading flag is cleared and the results stay
        // unchanged.
        if (dialogVisibleLiveData.value == true) {
            _loading.value = false
            return
        }
        // With no radius set, nothing is added, so an empty result list is published.
        _radius.value?.apply {
            providers.value?.let { providerList ->
                providerList.forEach { provider ->
                    if (acceptingNewPatientsOnly) {
                        // The acceptance check ignores case, so "Yes" and "YES" both pass.
                        if (!"yes".equals(provider.isAcceptingNewPatients, ignoreCase = true)) {
                            return@forEach
                        }
                    }
                    // Keeps the number before the first space. For example, "3.4 mi" becomes 3.4,
                    // which is kept when the radius is "5" and dropped when it is "3".
                    val distance = provider.distanceFrom?.split(" ")?.get(0)
                    if (!distance.isNullOrEmpty() && distance.toDouble() <= toDouble()) {
                        distanceFilteredList.add(provider)
                    }
                }
                _loading.value = false
                _resultCount.value = distanceFilteredList.size
                _noResults.value = distanceFilteredList.size == 0
            }
        }
        val searchList = ArrayList<Any>()
        searchList.addAll(distanceFilteredList)
        isResultsLoaded = true
        // A new list replaces the pins, so the pin selection and pin index go back to their
        // defaults.
        selectedPinId = null
        nextPinIndex = 1
        _resultTip.value = Resource(
            ResultTips.buildResultList(
                resultList = searchList,
                totalResult = totalResults.value ?: 0,
                dataCategory = QuickMenuType.PROVIDER
            )
        )
    }

    fun resetPinResults() {
        _pinResults.value = ArrayList()
    }

    fun clearResults() {
        _totalResults.value = null
        _resultCount.value = null
        _pagination.value = null
        // Marks the load as finished even though there is nothing to show.
        isResultsLoaded = true
        _providers.value = null
        _resultTip.value = null
        _pinResults.value = null
    }

    fun toggleListView() {
        // _isListView starts as true and is only ever set here, so the non-null assertion holds.
        _isListView.value = !_isListView.value!!
    }

    fun setFilterActive(value:Boolean) {
        _filterActive.value = value
    }

    fun setQuery(query: String,isExact:Boolean) {
        _query.value = query
        this.isQueryExact = isExact
    }

    fun setRadius(radius: String) {
        _radius.value = radius
        // Changing the radius always starts a new search.
        searchProviders()
    }

    fun setSelectedLocation(landingLocation: GPSLocation) {
        _selectedLocation.value = landingLocation
    }

    fun setCurrentLocation(currentLocation: GPSLocation) {
        _currentLocation.value = currentLocation
    }

    fun getPinProviderCount(pinId: String): String {
        findPinProviders(pinId)?.let {
            return it.size.toString()
        }
        // An empty string is returned when the pin is not found.
        return ""
    }

    fun buildSearchKey(resourceName: String): String {
        return "${SearchCategory.RESOURCE_PROVIDER.value}:${resourceName}"
    }

    fun buildLocationKey(): String {
        val query = _query.value
        val location = _currentLocation.value?.fullAddress
        val radius = _radius.value
        // Null parts appear as "null"; for example, query "dentist" with no radius gives
        // "dentist:<address>:null".
        return "${query}:${location}:${radius}"
    }

    fun getProviderCount(): Int {
        return providers.value?.size ?: 0
    }

    val isMapView: Boolean
        get() = !isListView

    /**
     * Falls back to map view if the view state is null.
     */
    val isListView: Boolean
        get() = listViewState.value ?: false
    val viewType: String
        get() = if (isListView) SearchViewType.LIST.value else SearchViewType.MAP.value
    val screenName: String
        get() = if (isListView) ScreenName.RESULT_LIST_PROVIDER.screenName else ScreenName.RESULT_MAP_PROVIDER.screenName

    fun buildAnalyticsKey(page: Int): String {
        var index = page
        // In list view, positions past 30 are only shifted when there are at most 50 results
        if (isListView && index > 30) {
            if ((totalResults.value ?: 0) <= 50) {
                index++
            }
        } else {
            // Map view always shifts the index up by one. For example, page 4 after looking up pin
            // 3 gives "5:3", while list view gives "5:1".
            index++
        }
        return "${index}:${if (isListView) 1 else nextPinIndex}"
    }

    fun setMapVisible(visible: Boolean) {
        _mapVisible.value = visible
    }

    fun reverseGeocode(position: LatLng) {
        // The far flag is cleared before the lookup starts.
        _isFar.value = false
        viewModelScope.launch {
            when (val result =  reverseGeoCodeUserCase.getPlacesByPosition(position)) {
                is DataResult.Success -> {
                    _reverseGeocodeResult.value = Resource(result.data as GPSLocation)
                }
                is DataResult.Error -> {
                    // A failed lookup publishes null rather than an error.
                    _reverseGeocodeResult.value = null
                }
            }
        }
    }

    fun updateFarFlag(bounds: LatLngBounds?) {
        val currentLatLng = _currentLocation.value?.latLng
        if (bounds != null && currentLatLng != null) {
            val centerLatLng = bounds.center
            // Compares the map's visible center with the current location in miles. For example, a
            // center 12 miles away with a radius of "10" marks the map as far.
            val distanceFrom = MapMarkerHelper.calculateDistanceMiles(centerLatLng, currentLatLng).toFloatOrNull()
            val radius = _radius.value?.toFloatOrNull()
            // The flag is left unchanged if bounds, location, distance or radius is missing or
            // cannot be parsed.
            if (distanceFrom != null && radius != null) {
                _isFar.value = distanceFrom > radius
            }
        }
    }
}
