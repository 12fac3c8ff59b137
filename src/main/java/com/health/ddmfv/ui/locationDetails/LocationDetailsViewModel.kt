/*
 * Holds the state of a location details screen as LiveData flags, lists and models that a view
 * observes. fetchLocationDetails builds a search request from the current GPS position and the
 * stored query item id, then calls the use case in viewModelScope. On success it hands the
 * Location to loadLocationDetails; on error it clears the loading and image flags.
 * loadLocationDetails publishes _location first, with a distance filled in, and then derives the
 * visibility flags, sorted lists and wait-time models, where later steps read values set by
 * earlier ones. setQueryItem must run before fetchLocationDetails, and setSearchDisabled must run
 * before a load for the iFrame flag to reflect it.
 */
package com.health.ddmfv.ui.locationDetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.health.app.base.ErrorViewModel
import com.health.app.util.MapMarkerHelper
import com.health.app.util.StringResolver
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.customview.accordion.AccordionSelectionModel
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.location.LocationSearchUseCase
import com.health.ddmfv.enums.AccordionItemType
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.WaitTimeType
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.extension.hasOpeningHours
import com.health.ddmfv.model.awards.AwardsList
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.location.AdditionalDetail
import com.health.ddmfv.model.location.Card
import com.health.ddmfv.model.location.Hours
import com.health.ddmfv.model.location.Lab
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.LocationSearchRequest
import com.health.ddmfv.model.location.ServiceFields
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.places.GPSLocation
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.ddmfv.util.gpslocation.LocationHelper
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The use case is called only by fetchLocationDetails; the resolver is exposed to ErrorViewModel
 * through the utils override.
 */
class LocationDetailsViewModel(private val locationDetailsUseCase: LocationSearchUseCase,
                               private val resourcesProvider: StringResolver) :
    ErrorViewModel() {

    override val utils: StringResolver
        get() = resourcesProvider

    /**
     * Starts at LocationHelper.DEFAULT_LOCATION, so fetchLocationDetails has an origin even before
     * setCurrentLocation is called; updateDistance also uses it as the origin.
     */
    private val _currentLocation: MutableLiveData<GPSLocation?> =
        MutableLiveData(
            LocationHelper.DEFAULT_LOCATION
        )

    val currentLocation: LiveData<GPSLocation?> get() = _currentLocation

    /**
     * Holds exactly what setSearchDisabled receives; loadLocationDetails reads it through
     * isSearchDisabled to set _iFrameEnabled.
     */
    private var searchDisabled = false
    val isSearchDisabled : Boolean get() = searchDisabled
    var isReady = false
    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    /**
     * Written only by updateDistance, as a copy of the loaded location with its distance filled
     * in; updateLocationTypesAndAddress, updateWaitTimeVisibility and the getters below read this
     * copy.
     */
    private val _location = MutableLiveData<Location?>()
    val location: LiveData<Location?> get() = _location

    var hasSearchResult: Boolean? = false
    private val _hasLocationTypes: MutableLiveData<Boolean> = MutableLiveData()
    val hasLocationTypes: LiveData<Boolean> get() = _hasLocationTypes
    private val _clinics: MutableLiveData<List<Speciality>> = MutableLiveData()
    val clinics: LiveData<List<Speciality>> get() = _clinics
    private val _clinicsPreview: MutableLiveData<List<Speciality>> = MutableLiveData()
    val clinicsPreview: LiveData<List<Speciality>> get() = _clinicsPreview
    private val _hasAddress: MutableLiveData<Boolean> = MutableLiveData()
    val hasAddress: LiveData<Boolean> get() = _hasAddress
    private val _hasImage: MutableLiveData<Boolean> = MutableLiveData()
    val hasImage: LiveData<Boolean> get() = _hasImage
    private val _additionalServices: MutableLiveData<List<ServiceFields>> = MutableLiveData()
    val additionalServices: LiveData<List<ServiceFields>> get() = _additionalServices
    /**
     * These lab flags are nullable because they come from ?.isNotEmpty(), so a lab field that is
     * null yields null rather than false.
     */
    val _hasLabDescription: MutableLiveData<Boolean?> = MutableLiveData(false)
    val hasLabDescription: LiveData<Boolean?> get() = _hasLabDescription
    val _hasLabAppointment: MutableLiveData<Boolean?> = MutableLiveData(false)
    val hasLabAppointment: LiveData<Boolean?> get() = _hasLabAppointment
    val _hasLabName: MutableLiveData<Boolean?> = MutableLiveData(false)
    val hasLabName: LiveData<Boolean?> get() = _hasLabName
    val _hasLabAddress: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasLabAddress: LiveData<Boolean> get() = _hasLabAddress
    val _hasLabPhone: MutableLiveData<Boolean?> = MutableLiveData(false)
    val hasLabPhone: LiveData<Boolean?> get() = _hasLabPhone
    val _hasLab: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasLab: LiveData<Boolean> get() = _hasLab

    private val _hasMoreAwards: MutableLiveData<Boolean> = MutableLiveData()
    val hasMoreAwards: LiveData<Boolean> get() = _hasMoreAwards

    private val _awards: MutableLiveData<List<AwardsList>> = MutableLiveData()
    val awards: LiveData<List<AwardsList>> get() = _awards

    private val _lab: MutableLiveData<Lab?> = MutableLiveData()
    val lab: LiveData<Lab?> get() = _lab

    private val _hasLocationDescription: MutableLiveData<Boolean> = MutableLiveData()
    val hasLocationDescription: LiveData<Boolean> get() = _hasLocationDescription

    private val _additionalDetails: MutableLiveData<List<AdditionalDetail>?> = MutableLiveData(null)
    val additionalDetails: LiveData<List<AdditionalDetail>?> get() = _additionalDetails

    private val _hasHours: MutableLiveData<Boolean> = MutableLiveData()
    val hasHours: LiveData<Boolean> get() = _hasHours

    private val _everyDayHours: MutableLiveData<Boolean> = MutableLiveData()
    val everyDayHours: LiveData<Boolean> get() = _everyDayHours

    private val _allHoursOpen: MutableLiveData<Boolean> = MutableLiveData()
    val allHoursOpen: LiveData<Boolean> get() = _allHoursOpen

    private val _additionalHours: MutableLiveData<Boolean> = MutableLiveData()
    val additionalHours: LiveData<Boolean> get() = _additionalHours

    private val _anyHoursOpen: MutableLiveData<Boolean> = MutableLiveData()
    val anyHoursOpen: LiveData<Boolean> get() = _anyHoursOpen

    private val _hasCampusMap: MutableLiveData<Boolean> = MutableLiveData()
    val hasCampusMap: LiveData<Boolean> get() = _hasCampusMap

    /**
     * Replaced only when both coordinates are present; otherwise it keeps the value from an
     * earlier load, or stays null.
     */
    var latLng: LatLng? = null
        private set
    private val _cardBulletList: MutableLiveData<BulletListModel?> = MutableLiveData()
    val cardBulletList: LiveData<BulletListModel?> get() = _cardBulletList
    private val _cardTitles: MutableLiveData<List<String>> = MutableLiveData()
    val cardTitles: LiveData<List<String>> get() = _cardTitles
    private val _hasIncompleteSpecialities = MutableLiveData<Boolean>()
    val hasIncompleteSpecialities: LiveData<Boolean> get() = _hasIncompleteSpecialities
    private val _isActiveForOpenScheduling = MutableLiveData(false)
    val isActiveForOpenScheduling: LiveData<Boolean> get() = _isActiveForOpenScheduling

    private val _edWaitTime = MutableLiveData<WaitTimeModel?>()
    val edWaitTime: LiveData<WaitTimeModel?> get() = _edWaitTime

    private val _ucWaitTime = MutableLiveData<WaitTimeModel?>()
    val ucWaitTime: LiveData<WaitTimeModel?> get() = _ucWaitTime

    private val _hasWaitTime = MutableLiveData<Boolean>()
    val hasWaitTime: LiveData<Boolean> get() = _hasWaitTime

    private val _hasTwentyFourHourEmergency = MutableLiveData<Boolean>()
    val hasTwentyFourHourEmergency: LiveData<Boolean> get() = _hasTwentyFourHourEmergency

    private val _openSchedulingAvailable = MutableLiveData<Boolean>()
    val openSchedulingAvailable: LiveData<Boolean> get() = _openSchedulingAvailable

    private val _iFrameEnabled = MutableLiveData<Boolean>()
    val iFrameEnabled: LiveData<Boolean> get() = _iFrameEnabled

    private val _notSuggested : MutableLiveData<Boolean> = MutableLiveData()
    val isNotSuggested: LiveData<Boolean> get() = _notSuggested

    private val _iFrameActive = MutableLiveData(false)
    val iFrameActive: LiveData<Boolean> get() = _iFrameActive

    private val _iFrameCtaText = MutableLiveData<String?>(null)
    val iFrameCtaText: LiveData<String?> get() = _iFrameCtaText

    private val _aboutLocationOpen = MutableLiveData<Boolean?>(false)
    val aboutLocationOpen: LiveData<Boolean?> get() = _aboutLocationOpen

    private val _insuranceOpen = MutableLiveData<Boolean?>(false)
    val insuranceOpen: LiveData<Boolean?> get() = _insuranceOpen

    private val _hoursOpen = MutableLiveData<Boolean?>(false)
    val hoursOpen: LiveData<Boolean?> get() = _hoursOpen

    private val _servicesOpen = MutableLiveData<Boolean?>(false)
    val servicesOpen: LiveData<Boolean?> get() = _servicesOpen

    private val _specialitiesOpen = MutableLiveData<Boolean?>(false)
    val specialitiesOpen: LiveData<Boolean?> get() = _specialitiesOpen

    private val _labServicesOpen = MutableLiveData<Boolean?>(false)
    val labServicesOpen: LiveData<Boolean?> get() = _labServicesOpen

    private val _awardsOpen = MutableLiveData<Boolean?>(false)
    val awardsOpen: LiveData<Boolean?> get() = _awardsOpen

    private val _edWaitTimeRange = MutableLiveData<String?>()
    val edWaitTimeRange: LiveData<String?> get() = _edWaitTimeRange

    private val _hasEdWaitTimeRange = MutableLiveData<Boolean>()
    val hasEdWaitTimeRange: LiveData<Boolean> get() = _hasEdWaitTimeRange

    fun setHasImage(isTrue: Boolean) {
        _hasImage.value = isTrue
    }

    fun setCurrentLocation(currentLocation: GPSLocation) {
        _currentLocation.value = currentLocation
    }

    fun loadLocationDetails(locationData: Location) {
        // newLocation always holds the non-null argument, so the null-safe calls on it below never
        // take the null path.
        val newLocation: Location? = locationData
        _hasImage.value = newLocation?.imageUrl != null
        _loading.value = false
        // Must run before updateLocationTypesAndAddress and updateWaitTimeVisibility, because it
        // is what publishes _location, which those two read; if the order changed, they would see
        // the previous location or none.
        updateDistance(newLocation)
        updateLatLng(newLocation)
        updateLocationTypesAndAddress()
        // setHours returns Unit without using its argument, so this call changes no state.
        setHours(newLocation?.hours)
        processSpecialities(newLocation?.clinics)
        if (newLocation != null) {
            // Null or empty cards leave the earlier titles and bullet list in place.
            processCards(newLocation.services?.cards)
        }
        newLocation?.additionalServices?.services?.let {
            filterAdditionalServices(it)
        }
        newLocation?.awards?.awardsList?.let {
            filterAwards(it)
        }
        // This block runs only when a related lab exists; without one, the lab flags keep their
        // current values (false initially).
        locationData.relatedLocation?.lab?.let { lab ->
            setLab(lab)
            _hasLab.value = true
            _hasLabDescription.value = lab.description?.isNotEmpty()
            _hasLabAppointment.value = lab.appointmentInfo?.appointmentText?.isNotEmpty()
            // True when any of the five address parts is non-null and non-empty; a null lab
            // address leaves the flag untouched.
            lab.address?.let { hasLabAddress ->
                _hasLabAddress.value =
                    listOf(
                        hasLabAddress.streetAddress1,
                        hasLabAddress.streetAddress2,
                        hasLabAddress.city,
                        hasLabAddress.state,
                        hasLabAddress.zipCode
                    ).any { !it.isNullOrEmpty() }
            }
            _hasLabName.value =
                lab.name?.isNotEmpty()
            _hasLabPhone.value =
                lab.appointmentNumber?.isNotEmpty()

        }

        locationData.additionalDetails?.let {
            filterAccordionDetails(it)
        }
        // The flag is false for both a null and an empty description.
        _hasLocationDescription.value = !locationData.locationDescription.isNullOrEmpty()
        // Must be set before the hour summaries below, which read it back through .value.
        _hasHours.value = newLocation?.hours != null
        _isActiveForOpenScheduling.value =
            newLocation?.isLocationActiveForOpenScheduling == true && !newLocation.departments.isNullOrEmpty()
        // True when either open or close is non-empty; if everyDay is absent, the flag is not
        // written and keeps any earlier value.
        locationData.patientVisitingHours?.everyDay?.let { everyDay ->
            _everyDayHours.value = listOf(everyDay.open, everyDay.close)
                .any { !it.isNullOrEmpty() }
        }
        // Unlike the every-day check, this one needs both the title and the description to be
        // non-empty.
        locationData.additionalWorkingHours?.let { additionalWorkingHours ->
            _additionalHours.value = listOf(
                additionalWorkingHours.additionWorkingHoursTitle,
                additionalWorkingHours.additionWorkingHoursDescription
            ).all { !it.isNullOrEmpty() }
        }
        // A null flag counts as false. Example: hours present, everyDay never set (null),
        // additional false gives anyHoursOpen true.
        _anyHoursOpen.value =
            listOf(_hasHours.value, _everyDayHours.value, _additionalHours.value).any { it == true }
        // (hasHours or everyDay) and additional. Example: hasHours false, everyDay true,
        // additional true gives true; with additional false, the result is false regardless of the
        // others.
        _allHoursOpen.value =
            listOf(_hasHours.value, _everyDayHours.value).any { it == true } && _additionalHours.value == true
        _hasCampusMap.value = !newLocation?.campusMapUrl.isNullOrEmpty()
        // Reads _anyHoursOpen, so it must come after that assignment; the emergency text alone is
        // not enough.
        _hasTwentyFourHourEmergency.value =
            _anyHoursOpen.value == true && !newLocation?.twentyFourHourEmergencyText.isNullOrEmpty()
        val iFrameCtaButtonText = newLocation?.iFrameCtaButtonText
        val iFrameModalUrl = newLocation?.iFrameModalUrl
        // The iFrame path needs both the button text and the modal URL to be non-empty; a missing
        // one falls back to the open-scheduling check.
        if (iFrameCtaButtonText.isNullOrEmpty() || iFrameModalUrl.isNullOrEmpty()) {
            // Example: no modal URL, a non-empty kyruusLocationName and an active flag of true
            // give openSchedulingAvailable true with the iFrame disabled.
            _openSchedulingAvailable.value =
                (!newLocation?.kyruusLocationName.isNullOrEmpty() || !newLocation?.marketableLocationId.isNullOrEmpty()) && newLocation?.isLocationActiveForOpenScheduling == true
            _iFrameEnabled.value = false
        } else {
            // _iFrameActive and _iFrameCtaText are written only on this branch, so a later load
            // through the other branch leaves them as this one set them.
            _iFrameEnabled.value = !isSearchDisabled
            _openSchedulingAvailable.value = true
            _iFrameActive.value = true
            _iFrameCtaText.value = locationData.iFrameCtaButtonText
        }
        // Runs last because it reads _location and the wait-time details on that copy.
        updateWaitTimeVisibility()
    }

    private fun filterAccordionDetails(list: List<AdditionalDetail>) {
        // Keeps only entries whose accordion title and body are both non-empty; an all-filtered
        // list is published as empty, whereas null details leave the previous value.
        val filteredDetails = list.filter { item ->
            item.accordionTitle?.isNotEmpty() == true &&
                    item.accordionBody?.isNotEmpty() == true
        }
        _additionalDetails.value = filteredDetails
    }

    private fun filterAwards(list: List<AwardsList>) {
        val filteredAwards = list.filter { item ->
            item.awardName?.isNotEmpty() == true
        }

        // Example: three named awards give hasMoreAwards true and publish only the first; two give
        // false and publish both.
        _hasMoreAwards.value = filteredAwards.size > 2

        _awards.value = if (filteredAwards.size > 2) {
            filteredAwards.take(1)
        } else {
            filteredAwards
        }
    }

    private fun filterAdditionalServices(list: List<ServiceFields>) {
        // Entries with a null or empty title are dropped before they reach observers.
        _additionalServices.value = list.filter { it.title?.isNotEmpty() == true }
    }

    private fun updateLatLng(location: Location?) {
        if (location != null && location.latitude != null && location.longitude != null) {
            latLng = LatLng(location.latitude, location.longitude)
        }
    }

    private fun processSpecialities(clinics: List<Speciality>?) {
        // Sorts case-insensitively by name, with null names first.
        val comparator = SpecialityNameComparator()
        // Reset before processing so that a load with no clinics publishes false.
        _hasIncompleteSpecialities.value = false
        if (!clinics.isNullOrEmpty()) {
            val sortedClinics = clinics.sortedWith(comparator)
            val updatedClinics = sortedClinics.map { clinic ->
                // A clinic has details when it lists a phone, opening hours or any descriptive text
                val hasDetails =
                    if (clinic.phone.isNullOrEmpty()) {
                        val hours = clinic.hours
                        if (hours != null && hours.hasOpeningHours()) {
                            true
                        } else {
                            listOf(
                                clinic.description,
                                clinic.subLocationAddress,
                                clinic.specialtyUrl
                            ).any { !it.isNullOrEmpty() }
                        }
                    } else {
                        true
                    }
                if (hasDetails) {
                    // Becomes true as soon as one clinic has details and is never set back to
                    // false within the loop.
                    _hasIncompleteSpecialities.value = true
                }
                // copy leaves the source clinic objects unchanged and sets isTappable on the
                // published ones.
                clinic.copy(isTappable = hasDetails)
            }
            _clinics.value = updatedClinics
            // The preview holds the first three sorted clinics, or fewer when the list is shorter.
            _clinicsPreview.value = updatedClinics.take(3)
        } else {
            _clinics.value = listOf()
            _clinicsPreview.value = listOf()
        }
    }

    private fun updateLocationTypesAndAddress() {
        // Reads _location, which updateDistance published for this load.
        _hasLocationTypes.value = _location.value?.locationTypes?.isNotEmpty() == true
        // Here hasAddress is false only when all five parts are null; empty strings count as
        // present, unlike the lab address check. A null address leaves the flag unwritten.
        _location.value?.address?.let { address ->
            _hasAddress.value =
                !(address.streetAddress1 == null && address.streetAddress2 == null
                        && address.city == null && address.state == null
                        && address.zipCode == null)
        }
    }

    private fun updateDistance(location: Location?) {
        location?.let { loc ->
            val distance = loc.distance.takeIf { !it.isNullOrEmpty() } ?: run {
                // The origin is the current GPS position and the destination is the location's own
                // coordinates; both must exist.
                val origin = currentLocation.value?.latLng?.let { LatLng(it.latitude, it.longitude) }
                val destination = loc.latitude?.let { lat ->
                    loc.longitude?.let { lng ->
                        LatLng(lat, lng)
                    }
                }
                if (origin != null && destination != null) {
                    // MapMarkerHelper returns the distance in miles between the two points, and it
                    // becomes the copy's distance.
                    MapMarkerHelper.calculateDistanceMiles(origin, destination)
                } else ""
            }
            // Publishes a copy so that the caller's Location object keeps its original distance.
            _location.value = loc.copy(distance = distance)
        }
    }

    fun processCards(rawCards: List<Card>?) {
        if (!rawCards.isNullOrEmpty()) {
            val cardTitles = mutableListOf<String>().apply {
                // map is used only for its side effect: each non-null title is added, and cards
                // without a title are skipped.
                rawCards.map { card ->
                    card.title?.also { title ->
                        add(title)
                    }
                }
            }
            // Sorted case-insensitively using the default locale.
            _cardTitles.value = cardTitles.sortedWith(LocationNameComparator())
            // Builds the bullet list from the just-published sorted titles with the fixed
            // arguments 3 and false.
            _cardBulletList.value = BulletListModel(_cardTitles.value, 3, false)
        }
    }

    fun updateWaitTimeVisibility() {
        // With no published location, the wait-time models and range stay as they were.
        _location.value?.let { loc ->
            loc.emergencyCareWaitTimeDetails?.let { edDetails ->
                if(edDetails.validWaitTime) {
                    // For ED, minutes carries the string form of the range field, while the UC
                    // branch below uses the single wait-time field.
                    _edWaitTime.value = WaitTimeModel(
                        waitTimeType = WaitTimeType.ED,
                        minutes = edDetails.emergencyCareWaitTimesRange.toString(),
                        visibility = true
                    )
                }
            }
            loc.urgentCareWaitTimeDetails?.let { ucDetails ->
                if(ucDetails.validWaitTime) {
                    _ucWaitTime.value = WaitTimeModel(
                        waitTimeType = WaitTimeType.UC,
                        minutes = ucDetails.urgentCareWaitTimes.toString(),
                        visibility = true
                    )
                }
            }
            // The range is published even when validWaitTime is false, so hasEdWaitTimeRange can
            // be true without an ED model.
            val edWaitTimeRange = loc.emergencyCareWaitTimeDetails?.emergencyCareWaitTimesRange
            _edWaitTimeRange.value = edWaitTimeRange

            _hasEdWaitTimeRange.value = !_edWaitTimeRange.value.isNullOrEmpty()
        }

         // Runs outside the let, so it is recomputed even without a location, from whatever models
         // are currently held.
         _hasWaitTime.value = edWaitTime.value?.visibility == true ||
                ucWaitTime.value?.visibility == true
    }

    /**
     * Accepts hours and does nothing; the hour flags are derived in loadLocationDetails instead.
     */
    fun setHours(hours: Hours?) = Unit

    /**
     * lateinit: fetchLocationDetails throws UninitializedPropertyAccessException if setQueryItem
     * has not been called first.
     */
    private lateinit var queryItem: SuggestItem

    fun setQueryItem(queryItem: SuggestItem) {
        this.queryItem = queryItem
    }

    val appointmentNumber: String
        get() {
            // Falls back to a fixed number when there is no location or it has no appointment
            // number.
            return _location.value?.appointmentNumber ?: "1-800-555-0199"
        }

    val locationValue: Location?
        get() {
            return _location.value
        }

    fun fetchLocationDetails() {
        viewModelScope.launch {
            // Without a current location or its coordinates, the coroutine returns with no request
            // and no state change.
            val currentLoc = _currentLocation.value ?: return@launch // Early exit if no location
            val latLng = currentLoc.latLng ?: return@launch

            val request = LocationSearchRequest(
                locationId = queryItem.id.toString(),
                latitude = latLng.latitude,
                longitude = latLng.longitude
            )
            // Raised before the request and lowered on error; on success loadLocationDetails
            // recomputes it from imageUrl.
            _hasImage.value = true
            when (val locSearchResponse = locationDetailsUseCase.searchLocations(request)) {
                is DataResult.Error -> {
                    val error = locSearchResponse.error
                    // Every error clears the loading and image flags. Only HttpError is logged
                    // and passed to handleHttpError.
                    _loading.value = false
                    _hasImage.value = false
                    // Other AppError types only clear the two flags, without logging and without
                    // handleHttpError.
                    if (error is AppError.HttpError) {
                        AnalyticsTracker.logItem(
                            formatErrorCode(error.code),
                            exceptionType = FVExceptionType.SITECORE_LOCATION_DETAILS.value
                        )
                        handleHttpError(error)
                    }
                }
                is DataResult.Success -> {
                    // The unchecked cast throws ClassCastException if the success data is not a
                    // Location.
                    val location = locSearchResponse.data as Location
                    loadLocationDetails(location)
                }
            }
        }
    }

    /**
     * All seven sections are closed first, so at most one is open after each call.
     */
    fun setAccordionSelection(accordionSelectionModel: AccordionSelectionModel) {
        _aboutLocationOpen.value = false
        _insuranceOpen.value = false
        _hoursOpen.value = false
        _labServicesOpen.value = false
        _servicesOpen.value = false
        _specialitiesOpen.value = false
        _awardsOpen.value = false

        // Other item types reach else and leave every section closed.
        when (accordionSelectionModel.itemType) {
            AccordionItemType.ABOUT_LOCATION -> {_aboutLocationOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.INSURANCE -> {_insuranceOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.HOURS -> {_hoursOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.SERVICES_PROVIDED -> {_servicesOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.SPECIALITIES -> {_specialitiesOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.LAB_SERVICES -> {_labServicesOpen.value = accordionSelectionModel.expandedState}
            AccordionItemType.AWARDS -> {_awardsOpen.value = accordionSelectionModel.expandedState}
            else -> {}
        }
    }

    fun setLab(labs: Lab?) {
        this._lab.value = labs
    }
    class SpecialityNameComparator : Comparator<Speciality> {
        override fun compare(r1: Speciality, r2: Speciality): Int {
            // compareValues orders null before any name; lowercasing makes "Apple" and "apple"
            // equal, and sortedWith keeps such ties in their input order.
            return compareValues(
                r1.name?.lowercase(Locale.getDefault()),
                r2.name?.lowercase(Locale.getDefault())
            )
        }
    }

    class LocationNameComparator : Comparator<String> {
        override fun compare(r1: String, r2: String): Int {
            // Same case-insensitive ordering as the speciality comparator, applied to plain card
            // titles.
            return compareValues(
                r1.lowercase(Locale.getDefault()),
                r2.lowercase(Locale.getDefault())
            )
        }
    }

    val locationSearchKey: String
        get() {
            // String concatenation renders a missing location or name as the text "null" after the
            // colon.
            return SearchCategory.RESOURCE_LOCATION.value + ":" + _location.value?.locationName
        }

    fun setSearchDisabled(searchEnabled: Boolean) {
        // The argument is stored as is: true makes isSearchDisabled true, isNotSuggested false and
        // the next load's iFrameEnabled false.
        searchDisabled = searchEnabled
        _notSuggested.value = !searchEnabled
    }
}
