/*
 * Loads one location's details for a lab details screen and turns them into LiveData flags the UI
 * observes. setQueryItem must be called first; loadLocation then builds a search request from the
 * current GPS position and the query item's id, and on success passes the result to bindLocation.
 * bindLocation fills in the distance and stores the location. It then derives visibility flags for
 * the address, hours, services, accordion details and lab actions, some of them computed from
 * flags it set a few lines earlier. selectAccordion keeps at most one of the three accordion
 * sections expanded.
 */
package com.health.ddmfv.ui.labDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.customview.accordion.AccordionSelectionModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.location.LocationSearchUseCase
import com.health.ddmfv.enums.AccordionItemType
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationSearchRequest
import com.health.ddmfv.model.location.ServiceFields
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.app.util.MapMarkerHelper
import com.health.app.util.StringResolver
import com.health.ddmfv.util.gpslocation.LocationHelper
import kotlinx.coroutines.launch

class LabDetailsViewModel(
    private val locationDetailsUseCase: LocationSearchUseCase,
    private val resourcesProvider: StringResolver
) : ErrorViewModel() {

    /**
     * Starts at the default location, so loadLocation can build a request even if
     * updateCurrentLocation is never called.
     */
    private val gpsLocationState = MutableLiveData<GPSLocation?>(LocationHelper.DEFAULT_LOCATION)
    val gpsLocation: LiveData<GPSLocation?> = gpsLocationState

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> = loadingState

    /**
     * Written only by updateLatLng, and only when the location has both coordinates; otherwise the
     * previous value stays.
     */
    var latLng: LatLng? = null
        private set

    private val imageState = MutableLiveData<Boolean>()
    val hasImage: LiveData<Boolean> = imageState

    private val locationState = MutableLiveData<Location?>()
    val location: LiveData<Location?> = locationState

    val currentLocation: Location?
        get() = location.value

    private val locationTypesState = MutableLiveData<Boolean>()
    val hasLocationTypes: LiveData<Boolean> = locationTypesState

    private val addressState = MutableLiveData<Boolean>()
    val hasAddress: LiveData<Boolean> = addressState

    private val descriptionState = MutableLiveData<Boolean>()
    val hasDescription: LiveData<Boolean> = descriptionState

    private val anyOpenDayState = MutableLiveData<Boolean>()
    val isOpen24Hours: LiveData<Boolean> = anyOpenDayState

    private val emergencyTextState = MutableLiveData<Boolean>()
    val hasEmergencyText: LiveData<Boolean> = emergencyTextState

    private val hoursState = MutableLiveData<Boolean>()
    val isPatientVisitingOpen: LiveData<Boolean> = hoursState

    private val everyDayHoursState = MutableLiveData<Boolean>()
    val isAdditionalHoursOpen: LiveData<Boolean> = everyDayHoursState

    private val isOpenNowState = MutableLiveData<Boolean>()
    val isOpenNow: LiveData<Boolean> = isOpenNowState

    private val additionalHoursState = MutableLiveData<Boolean>()
    val hasAdditionalHours: LiveData<Boolean> = additionalHoursState

    private val servicesState = MutableLiveData<List<ServiceFields>>()
    val services: LiveData<List<ServiceFields>> = servicesState

    private val accordionDetailsState = MutableLiveData<List<AdditionalDetail>?>(null)
    val accordionDetails: LiveData<List<AdditionalDetail>?> = accordionDetailsState

    private val scheduleLabVisitState = MutableLiveData<Boolean>()
    val scheduleLabVisit: LiveData<Boolean> = scheduleLabVisitState

    /**
     * Read only inside bindLocation, which copies its inverse into searchEnabled, so a change
     * takes effect on the next bind.
     */
    var isSearchDisabled: Boolean = false
    private val linkedHospitalState = MutableLiveData<Boolean?>()
    val hasLinkedHospital: LiveData<Boolean?> = linkedHospitalState

    private val searchEnabledState = MutableLiveData<Boolean>()
    val searchEnabled: LiveData<Boolean> = searchEnabledState

    private val aboutExpandedState = MutableLiveData<Boolean>(false)
    val aboutExpanded: LiveData<Boolean> = aboutExpandedState

    private val hoursExpandedState = MutableLiveData<Boolean?>(false)
    val hoursExpanded: LiveData<Boolean?> = hoursExpandedState

    private val labExpandedState = MutableLiveData<Boolean?>(false)
    val labExpanded: LiveData<Boolean?> = labExpandedState

    private val appointmentVisibleState = MutableLiveData<Boolean?>(false)
    val appointmentVisible: LiveData<Boolean?> = appointmentVisibleState

    // The divider above the accordion list shows only when there are accordion details.
    @get:JvmName("getIsDividerVisible")
    val isDividerVisible: LiveData<Boolean> = accordionDetails.map { !it.isNullOrEmpty() }

    // The lab section shows for a location that carries lab information.
    @get:JvmName("getIsLabLayoutVisible")
    val isLabLayoutVisible: LiveData<Boolean> = location.map { it?.labAdditionalInfo != null }

    // The action content shows once a location has been loaded.
    @get:JvmName("getIsContentVisible")
    val isContentVisible: LiveData<Boolean> = location.map { it != null }

    /**
     * Falls back to a fixed number when no location is loaded or it has no appointment number.
     */
    val appointmentNumber: String
        get() {
            return location.value?.appointmentNumber ?: "1-555-555-0100"
        }

    var detailsExpanded: Boolean = false

    /**
     * Must be set through setQueryItem before loadLocation runs; reading it earlier throws because
     * it is lateinit.
     */
    private lateinit var queryItem: SuggestItem

    /**
     * Joins the resource-location category value and the location name with a colon; before a
     * location loads, the name part is the text null.
     */
    val locationSearchKey: String
        get() = "${SearchCategory.RESOURCE_LOCATION.value}:${location.value?.locationName}"

    override val utils: StringResolver
        get() = resourcesProvider

    fun setQueryItem(queryItem: SuggestItem) {
        this.queryItem = queryItem
    }

    fun updateImageState(visible: Boolean) {
        imageState.value = visible
    }

    fun updateCurrentLocation(currentLocation: GPSLocation) {
        gpsLocationState.value = currentLocation
    }

    /**
     * Keeps only services with a non-empty title; an empty result still replaces the previous
     * list.
     */
    private fun filterServicesWithTitle(list: List<ServiceFields>) {
        servicesState.value =
            list.filter {
                !it.title.isNullOrEmpty()
            }
    }

    /**
     * Remove rows where either accordion title or accordion body is missing
     */
    fun filterAccordionDetails(list: List<AdditionalDetail>) {
        // An empty result makes isDividerVisible false.
        accordionDetailsState.value =
            list.filter {
                !it.accordionTitle.isNullOrEmpty() && !it.accordionBody.isNullOrEmpty()
            }
    }

    fun loadLocation() {
        viewModelScope.launch {
            // Nothing is requested when there is no GPS location or it lacks a LatLng; the
            // coroutine just ends.
            gpsLocation.value?.let {
                val latLng = it.latLng ?: return@launch
                // Searches by the query item's id around the current GPS coordinates; the first
                // argument is always null here.
                val request = LocationSearchRequest(
                    null,
                    queryItem.id.toString(),
                    latLng.latitude,
                    latLng.longitude
                )
                // Assumes an image until the result says otherwise; bindLocation or the HTTP error
                // path resets it.
                imageState.value = true
                val result = locationDetailsUseCase.searchLocations(request)
                if (result is DataResult.Error) {
                    val error = result.error
                    // Only HTTP errors are logged to analytics and passed to handleHttpError,
                    // which also clears the loading and image flags; other error types change no
                    // state here.
                    if (error is AppError.HttpError) {
                        AnalyticsTracker.logItem(
                            formatErrorCode(error.code),
                            false,
                            FVExceptionType.SITECORE_LOCATION_DETAILS.value
                        )
                        loadingState.value = false
                        imageState.value = false
                        handleHttpError(error)
                    }
                }
                if(result is DataResult.Success){
                    // The success payload is cast to Location; a payload of a different type would
                    // throw a ClassCastException.
                    val location = result.data as Location
                    bindLocation(location)
                }
            }
        }
    }

    /**
     * Collapses all three sections first, so at most one is expanded afterwards; item types other
     * than the three listed leave all of them collapsed.
     */
    fun selectAccordion(accordionSelectionModel: AccordionSelectionModel) {
        aboutExpandedState.value = false
        hoursExpandedState.value = false
        labExpandedState.value = false
        when (accordionSelectionModel.itemType) {
            AccordionItemType.ABOUT_LOCATION -> aboutExpandedState.value =
                accordionSelectionModel.expandedState

            AccordionItemType.HOURS -> hoursExpandedState.value =
                accordionSelectionModel.expandedState

            AccordionItemType.LAB_PROCEDURE -> labExpandedState.value =
                accordionSelectionModel.expandedState

            else -> {}
        }
    }

    /**
     * The steps run in this order on purpose: updateDistance stores the location that
     * updateLocationFlags reads, and the hours flags are set before the combined flags below read
     * them back.
     */
    fun bindLocation(locationData: Location) {
        imageState.value = locationData.imageUrl != null
        loadingState.value = false
        updateDistance(locationData)
        updateLatLng(locationData)
        updateLocationFlags()
        locationData.additionalServices?.let {
            it.services?.let { services ->
                filterServicesWithTitle(services)
            }
        }
        locationData.additionalDetails?.let {
            filterAccordionDetails(it)
        }
        descriptionState.value = !locationData.locationDescription.isNullOrEmpty()
        hoursState.value = locationData.hours != null
        // everyDay counts as open when either its open or close time is non-empty; with no
        // patientVisitingHours or everyDay, the flag keeps its previous value.
        locationData.patientVisitingHours?.let {
            it.everyDay?.let { everyDay ->
                everyDayHoursState.value = listOf(everyDay.open, everyDay.close).any { item ->
                    !item.isNullOrEmpty()
                }
            }
        }
        // Additional hours count only when both the title and the description are non-empty.
        locationData.additionalWorkingHours?.let {
            additionalHoursState.value =
                listOf(
                    it.additionWorkingHoursTitle,
                    it.additionWorkingHoursDescription
                ).all { item -> !item.isNullOrEmpty() }
        }
        // True if any of the three hours flags is true; for example, hours present but no everyday
        // times and no additional hours still gives true.
        anyOpenDayState.value =
            listOf(
                isPatientVisitingOpen.value,
                isAdditionalHoursOpen.value,
                hasAdditionalHours.value
            ).any { it == true }
        // Needs patient-visiting or everyday hours and also additional hours, so hours present
        // with no additional hours gives false.
        isOpenNowState.value =
            listOf(isPatientVisitingOpen.value, isAdditionalHoursOpen.value).any { it == true } && hasAdditionalHours.value == true
        // Emergency text shows only for a location already judged open around the clock that also
        // has text to show.
        emergencyTextState.value =
            isOpen24Hours.value == true && !locationData.twentyFourHourEmergencyText.isNullOrEmpty()
        // Null when there is no related linked hospital or id, true for a non-empty id and false
        // for an empty one.
        linkedHospitalState.value = locationData.relatedLocation?.linkedHospital?.id?.isNotEmpty()
        searchEnabledState.value = !isSearchDisabled
        scheduleLabVisitState.value = locationData.labAdditionalInfo?.isScheduleLabVisit == true
        // Visible when the lab info has a non-empty appointment text; missing lab info counts as
        // empty, so the appointment is hidden.
        appointmentVisibleState.value = !locationData.labAdditionalInfo?.appointmentText.isNullOrEmpty()
    }

    /**
     * Called from bindLocation after updateDistance; a location missing either coordinate leaves
     * latLng unchanged.
     */
    fun updateLatLng(location: Location?) {
        val latitude = location?.latitude
        val longitude = location?.longitude
        if (latitude != null && longitude != null)
            latLng = LatLng(latitude, longitude)
    }

    /**
     * Reads the stored location, so it must run after updateDistance has set it. The address flag
     * is true when any of the five address parts is non-null, and it is left as it was when there
     * is no address.
     */
    fun updateLocationFlags() {
        locationTypesState.value = location.value?.locationTypes?.isNotEmpty() ?: false
        location.value?.address?.let {
            addressState.value = !(it.streetAddress1 == null &&
                it.streetAddress2 == null &&
                it.city == null &&
                it.state == null &&
                it.zipCode == null)
        }
    }

    /**
     * Keeps a non-empty server distance. Otherwise it computes miles from the GPS position to the
     * location's coordinates, or uses an empty string when either end lacks coordinates.
     */
    fun updateDistance(location: Location?) {
        location?.let {
            val distance = if (location.distance.isNullOrEmpty()) {
                var calculatedDistance = ""
                val sourceLatLng = gpsLocation.value?.latLng
                val destinationLat = location.latitude
                val destinationLng = location.longitude
                if (sourceLatLng != null && destinationLat != null && destinationLng != null) {
                    calculatedDistance = MapMarkerHelper.calculateDistanceMiles(
                        LatLng(
                            sourceLatLng.latitude,
                            sourceLatLng.longitude
                        ), LatLng(destinationLat, destinationLng)
                    )
                }
                calculatedDistance
            } else {
                location.distance
            }
            // Stores a copy carrying the chosen distance; this is the only place locationState is
            // written, so observers of location see it only after this step.
            locationState.value = location.copy(distance = distance)
        }
    }
}
