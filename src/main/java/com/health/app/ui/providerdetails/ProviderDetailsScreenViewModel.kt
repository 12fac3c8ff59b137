/*
 * Holds the state of a provider details screen, filled either from a provider passed in directly
 * or from a search around the current location. loadNearbyProviders sends the query item's id and
 * the current coordinates to the search use case. On a non-empty result it hands the first
 * provider to showProvider. showProvider stores that provider and derives each screen flag, list
 * model and text from it, so every update method reads the provider the base class holds.
 * setQueryItem must run before loadNearbyProviders.
 */
package com.health.app.ui.providerdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.health.app.util.MapMarkerHelper
import com.health.ddmfv.util.gpslocation.LocationHelper
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.provider.ProviderSearchUseCase
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.provider.Provider
import com.health.ddmfv.model.provider.ProviderLocation
import com.health.ddmfv.model.provider.ProviderResponse
import com.health.ddmfv.model.provider.ProviderSearchRequest
import com.health.ddmfv.model.suggestion.SuggestItem
import kotlinx.coroutines.launch

class ProviderDetailsScreenViewModel(
    private val providerSearchUseCase: ProviderSearchUseCase
) : ProviderDetailsViewModel() {

    /**
     * Set only by updateProviderLatLng. It stays null until a provider with both coordinates is
     * shown, and keeps its old value if a later provider lacks them.
     */
    var providerLatLng: LatLng? = null
    /**
     * Must be set through setQueryItem before loadNearbyProviders runs, or reading its id throws
     * because the property is lateinit.
     */
    private lateinit var queryItem: SuggestItem
    /**
     * Read only through isFromSearch; no logic in this class depends on it.
     */
    private var fromSearch: Boolean = false

    private val _acceptingNewPatients = MutableLiveData<Boolean?>()
    val acceptingNewPatients: LiveData<Boolean> = _acceptingNewPatients as LiveData<Boolean>

    private val _titleVisible = MutableLiveData<Boolean?>()
    val titleVisible: LiveData<Boolean> = _titleVisible as LiveData<Boolean>

    private val _specialties = MutableLiveData<BulletListModel?>()
    val specialties: LiveData<BulletListModel?> = _specialties

    /**
     * Starts at LocationHelper.DEFAULT_LOCATION, so a search can run before setCurrentLocation
     * supplies a real fix.
     */
    private val _currentLocation = MutableLiveData<GPSLocation>(LocationHelper.DEFAULT_LOCATION)
    val currentLocation: LiveData<GPSLocation> = _currentLocation

    private val _providerLoaded = MutableLiveData<Boolean>()
    val providerLoaded: LiveData<Boolean> = _providerLoaded

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _showSpecialties = MutableLiveData<Boolean>(false)
    val showSpecialties: LiveData<Boolean> = _showSpecialties

    private val _showConditions = MutableLiveData<Boolean>(false)
    val showConditions: LiveData<Boolean> = _showConditions

    private val _statusCode = MutableLiveData<Int>()
    val statusCode: MutableLiveData<Int> = _statusCode

    private val _hasCertifications = MutableLiveData<Boolean>(false)
    val hasCertifications: LiveData<Boolean> = _hasCertifications

    private val _medicalSchools = MutableLiveData<BulletListModel?>(null)
    val medicalSchools: LiveData<BulletListModel?> = _medicalSchools

    private val _cityText = MutableLiveData("")
    val cityText: LiveData<String> = _cityText

    private val _hasEducation = MutableLiveData<Boolean>(false)
    val hasEducation: LiveData<Boolean> = _hasEducation

    private val _openScheduling = MutableLiveData<Boolean>(false)
    val openScheduling: LiveData<Boolean> = _openScheduling

    private val _directScheduling = MutableLiveData<Boolean>(false)
    val directScheduling: LiveData<Boolean> = _directScheduling

    private val _anyScheduling = MutableLiveData<Boolean>(false)
    val anyScheduling: LiveData<Boolean> = _anyScheduling

    fun loadNearbyProviders() {
        viewModelScope.launch {
            // With no location or no coordinates the coroutine ends here, before the loading flag
            // is touched.
            val currentLoc = _currentLocation.value ?: return@launch
            val gps = currentLoc.latLng ?: return@launch
            val queryId = queryItem.id.toString()
            val searchParams = ProviderSearchRequest(
                providerId = queryId,
                latitude = gps.latitude,
                longitude = gps.longitude
            )
            setLoading(true)
            when (val result = providerSearchUseCase.searchProviders(searchParams)) {
                is DataResult.Success -> {
                    val data = result.data as ProviderResponse
                    // Only the first provider of the response is shown. An empty list is turned
                    // into an HttpError with code 1 and passed to handleHttpError like a server
                    // failure.
                    if (data.providers.isNotEmpty()) {
                        _providerLoaded.setValue(true)
                        showProvider(data.providers[0])
                    } else {
                        _providerLoaded.setValue(false)
                        _loading.setValue(false)
                        handleHttpError(
                            AppError.HttpError(
                                1,
                                "Something Went Wrong"
                            )
                        )
                    }
                }

                is DataResult.Error -> {
                    // Errors other than HttpError change nothing but the loading flag below, so
                    // providerLoaded keeps its earlier value.
                    when (val error = result.error) {
                        is AppError.HttpError -> {
                            _providerLoaded.setValue(false)
                            handleHttpError(error)
                        }
                        else -> {}
                    }
                    setLoading(false)
                }
            }
        }
    }

    fun getProviderWithDistance(): Provider? {
        (provider.value as Provider?)?.let { p ->

            // ================= DISTANCE =================
            val distanceValue = if (!p.distanceFrom.isNullOrEmpty()) {
                p.distanceFrom!!
            } else {
                val currentLatLng =
                    currentLocation.value?.latLng

                val providerLat = p.latitude
                val providerLng = p.longitude

                if (currentLatLng != null &&
                    providerLat != null &&
                    providerLng != null
                ) {
                    val source = com.google.android.gms.maps.model.LatLng(
                        currentLatLng.latitude,
                        currentLatLng.longitude
                    )

                    val destination = com.google.android.gms.maps.model.LatLng(
                        providerLat,
                        providerLng
                    )

                    MapMarkerHelper.calculateDistanceMiles(source, destination)
                } else {
                    ""
                }
            }

            // Returns a copy carrying the chosen distance; the provider held by the base class is
            // not modified here. The result is null when no provider is set.
            return (provider.value as Provider?)?.let { original ->
                original.copy(
                    distanceFrom = distanceValue
                )
            }
        } ?: return null
    }

    // True when the provider belongs to one of the listed category GUIDs
    fun hasTargetCategory(): Boolean {
        val categoriesString = (provider.value as Provider?)?.categories
        // Entries are matched exactly by List.contains, so spaces around commas or a different
        // letter case prevent a match. A null categories string makes the result false.
        val categoriesList = categoriesString?.split(",")
        val targetGuids =
            "{855651F9-0D7E-40E4-B91D-32F4234F86D7},{747B716B-DD46-4488-BBC3-E1D44EF9D209},{0B8FAB30-7D3A-4554-8E98-5730EE4266B7}".split(
                ","
            )
        return targetGuids.any { categoriesList?.contains(it) == true }
    }

    fun isFromSearch(): Boolean {
        return fromSearch
    }

    fun setLoading(loading: Boolean) {
        // setValue must run on the main thread; loadNearbyProviders calls this from
        // viewModelScope, which uses the main dispatcher.
        _loading.setValue(loading)
    }

    fun updateCityText() {
        (locations.value as List<ProviderLocation>?)?.let { locations ->
            if (locations.isNotEmpty()) {
                // Duplicate names are merged before counting. For example, Austin, Dallas, Austin,
                // Houston, Waco gives four distinct cities, shown as "Austin, Dallas and 2 more";
                // with one or two cities no suffix is added.
                val cities = locations.map { it.city }.distinct()
                val firstTwoCities = cities.take(2)
                val remainingCitiesCount = cities.size - firstTwoCities.size

                val formattedText = buildString {
                    append(firstTwoCities.joinToString(", "))
                    if (remainingCitiesCount > 0) {
                        append(" and $remainingCitiesCount more")
                    }
                }
                _cityText.value = formattedText
            }
        }
    }

    fun updateProviderLatLng() {
        (provider.value as Provider?)?.let {
            // Both coordinates are required; a provider with only one leaves providerLatLng
            // unchanged.
            if (it.latitude != null && it.longitude != null) {
                providerLatLng = com.google.android.gms.maps.model.LatLng(
                    it.latitude,
                    it.longitude
                )
            }
        }
    }

    fun showProvider(providerData: Provider) {
        // The provider must be stored first, since every update call below reads provider.value
        // rather than the argument.
        setProvider(providerData)
        // Sorting runs before updateCityText at the end, so the city text is built from the
        // locations as they stand after sorting.
        sortLocations()
        _providerLoaded.value = true
        updateProviderLatLng()
        updateTitleAndAcceptingFlags()
        updateSpecialties()
        updateShowConditions()
        updateEducation()
        val serId = providerData.serid
        // Open scheduling needs all three conditions: the enabled flag explicitly true, a
        // non-empty serid, and a category match from hasTargetCategory. A null enabled flag counts
        // as false.
        val isOpenSchedulingEnable = providerData.openSchedulingEnabled == true &&
                !serId.isNullOrEmpty() &&
                hasTargetCategory()
        _openScheduling.value = isOpenSchedulingEnable
        _directScheduling.value = providerData.directSchedulingEnabled == true
        // Reads the two values set just above; this works because assigning value on a
        // MutableLiveData updates it synchronously.
        _anyScheduling.value = openScheduling.value == true || directScheduling.value == true
        updateCityText()
    }

    fun setQueryItem(queryItem: SuggestItem) {
        this.queryItem = queryItem
    }

    fun setStatusCode(code: Int) {
        _statusCode.setValue(code)
    }

    fun setFromSearch(fromSearch: Boolean) {
        this.fromSearch = fromSearch
    }

    fun updateSpecialties() {
        (provider.value as Provider?)?.let {
            // Three specialties are visible by default, the same number updateShowConditions uses
            // as its threshold. A null specialties list gives a model with null items.
            _specialties.value = BulletListModel(
                items = it.specialties?.toList(),
                defaultVisibleItem = 3,
                wantSeeMoreFeature = false
            )
        }
    }

    fun setCurrentLocation(currentLocation: GPSLocation) {
        _currentLocation.value = currentLocation
    }

    fun updateShowConditions() {
        (provider.value as Provider?)?.let { p ->
            val specialtiesCount = p.specialties?.size ?: 0
            val providerConditionsCount = p.conditions?.size ?: 0
            val treatmentsCount = p.treatments?.size ?: 0
            val shouldShowSpecialities =
                specialtiesCount > 3 || providerConditionsCount > 0 || treatmentsCount > 0
            _showSpecialties.value = shouldShowSpecialities
            _showConditions.value =
                specialtiesCount > 0 || providerConditionsCount > 0 || treatmentsCount > 0
        } ?: run {
            _showSpecialties.value = false
            _showConditions.value = false
        }
    }

    fun updateEducation() {
        (provider.value as Provider?)?.let { provider ->
            val educationAndCertifications =
                provider.educationTrainingCertifications ?: return
            // A null medicalSchools list leaves the earlier medical school model unchanged, though
            // hasEducation below is still recomputed.
            educationAndCertifications.medicalSchools?.let {
                // Every medical school stays visible because defaultVisibleItem equals the list size.
                _medicalSchools.value = BulletListModel(
                    items = it,
                    defaultVisibleItem = it.size,
                    wantSeeMoreFeature = false
                )
            }
            _hasEducation.value =
                !educationAndCertifications.medicalSchools.isNullOrEmpty() ||
                        !educationAndCertifications.boardCertifications.isNullOrEmpty() ||
                        !educationAndCertifications.fellowships.isNullOrEmpty() ||
                        !educationAndCertifications.otherEducation.isNullOrEmpty() ||
                        !educationAndCertifications.residencies.isNullOrEmpty()
            // Uses the same checks as hasEducation minus medical schools, so a provider with only
            // medical schools has education but no certifications.
            _hasCertifications.value =
                !educationAndCertifications.boardCertifications.isNullOrEmpty() ||
                        !educationAndCertifications.fellowships.isNullOrEmpty() ||
                        !educationAndCertifications.otherEducation.isNullOrEmpty() ||
                        !educationAndCertifications.residencies.isNullOrEmpty()
        }
    }

    /**
     * Called from showProvider; with no provider both flags fall back to false.
     */
    private fun updateTitleAndAcceptingFlags() {
        (provider.value as Provider?)?.let { provider ->
            _acceptingNewPatients.value = !provider.isAcceptingNewPatients.isNullOrEmpty()
            _titleVisible.value = !provider.title.isNullOrEmpty()
        } ?: run {
            _acceptingNewPatients.value = false
            _titleVisible.value = false
        }
    }
}
