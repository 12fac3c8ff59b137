package com.health.providersearch.ui.specialtydetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.hasOpeningHours
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Phone
import com.health.ddmfv.model.location.Speciality

class SpecialtyDetailsViewModel : ErrorViewModel() {

    // Facility location
    private val _locationLiveData = MutableLiveData<Location?>()
    val location: LiveData<Location?> = _locationLiveData

    // Specialty information
    private val _specialtyLiveData = MutableLiveData<Speciality?>()
    val specialty: LiveData<Speciality?> = _specialtyLiveData

    // Whether any opening, visiting or additional hours are available
    private val _anyHoursAvailableLiveData = MutableLiveData<Boolean?>()
    val anyHoursAvailable: LiveData<Boolean?> = _anyHoursAvailableLiveData

    // Whether opening hours are available; false when open 24 hours
    private val _open24HoursDataLiveData = MutableLiveData<Boolean?>()
    val open24Hours: LiveData<Boolean?> = _open24HoursDataLiveData

    // Whether the every-day visiting hours have an open or close time
    private val _everyDayHoursEmptyLiveData = MutableLiveData<Boolean?>()
    val everyDayHoursEmpty: LiveData<Boolean?> = _everyDayHoursEmptyLiveData

    // Whether both a description and a specialty URL exist
    private val _showSpecialtyInfoLiveData = MutableLiveData<Boolean?>()
    val showSpecialtyInfo: LiveData<Boolean?> = _showSpecialtyInfoLiveData

    // Whether the additional working hours have both a title and a description
    private val _hasAdditionalHoursLiveData = MutableLiveData<Boolean?>()
    val hasAdditionalHours: LiveData<Boolean?> = _hasAdditionalHoursLiveData

    // Whether opening or visiting hours are available together with additional hours
    private val _mutableCanSchedule = MutableLiveData<Boolean?>()
    val canSchedule: LiveData<Boolean?> = _mutableCanSchedule

    // Whether a description or a specialty URL exists
    private val _hasDescriptionLiveData = MutableLiveData<Boolean?>()
    val hasDescription: LiveData<Boolean?> = _hasDescriptionLiveData

    // List of phone numbers
    private val _phonesLiveData = MutableLiveData<List<Phone>?>()
    val phones: LiveData<List<Phone>?> = _phonesLiveData

    // Whether a specialty info title exists and the location allows open scheduling
    private val _showInfoLinkLiveData = MutableLiveData<Boolean?>()
    val showInfoLink: LiveData<Boolean?> = _showInfoLinkLiveData

    // Flag for open scheduling
    var openSchedulingEnabled = false

    /**
     * For example, location "Main" with no specialty gives "<location category>:Main|<specialty
     * category>:null".
     */
    val searchTitle: String
        get() = "${SearchCategory.RESOURCE_LOCATION.value}:${location.value?.locationName}" +
                "|${SearchCategory.RESOURCE_SPECIALTY.value}:${specialty.value?.name}"

    /**
     * Sets location information
     * @param location - The current location
     */
    fun setLocation(location: Location?) {
        _locationLiveData.value = location
    }


    /**
     * Decides if certain sections (like 'Patient Visiting Hours') should be displayed
     * @param specialty - The specialty information
     */
    fun setSpecialty(specialty: Speciality?) {
        // initialize, repopulate data
        _specialtyLiveData.value = specialty
        // This reads location.value, so setLocation must run first or the link stays hidden.
        // LiveData value writes here require the main thread.
        _showInfoLinkLiveData.value = !specialty?.specialtyInfoTitle.isNullOrEmpty() &&
                !location.value?.marketableLocationId.isNullOrEmpty() &&
                location.value?.isLocationActiveForOpenScheduling == true

        // any opening hours is available?
        if (specialty?.hours?.isOpen24Hours == true) {
            // As a result, a 24-hour specialty counts toward anyHoursAvailable and canSchedule
            // only through visiting or additional hours.
            _open24HoursDataLiveData.value =
                false
        } else {
            // Null hours give null, which the checks below treat as not true.
            _open24HoursDataLiveData.value = specialty?.hours?.hasOpeningHours()
        }

        // Checks if hours info exists
        _everyDayHoursEmptyLiveData.value = null
        _hasAdditionalHoursLiveData.value = null
        specialty?.let {
            // These values are updated only when the nested data exists. Otherwise they stay
            // cleared, and are then used below.
            specialty.patientVisitingHours?.everyDay?.let {
                // True when either time is present; for example, open "9:00" with an empty close
                // gives true.
                _everyDayHoursEmptyLiveData.value = !it.open.isNullOrEmpty() || !it.close.isNullOrEmpty()
            }

            specialty.additionalWorkingHours?.let {
                _hasAdditionalHoursLiveData.value =
                    !it.additionWorkingHoursTitle.isNullOrEmpty() && !it.additionWorkingHoursDescription.isNullOrEmpty()
            }

            _hasDescriptionLiveData.value =
                !specialty.description.isNullOrEmpty() || !specialty.specialtyUrl.isNullOrEmpty()

            // Drops phones with null or empty numbers. hasDisplayableInfo checks the unfiltered
            // list instead.
            _phonesLiveData.value = specialty.phone?.filter { it.phoneNumber.isNullOrEmpty().not() }
        }

        // Calculates if any opening/working hours are available
        _anyHoursAvailableLiveData.value = listOf(open24Hours.value, everyDayHoursEmpty.value,
            hasAdditionalHours.value).any { it == true }

        // Can user schedule?
        _mutableCanSchedule.value =
            listOf(open24Hours.value, everyDayHoursEmpty.value).any { it == true } &&
                    hasAdditionalHours.value == true

        // Show Specialty Info section
        _showSpecialtyInfoLiveData.value =
            specialty?.description.isNullOrEmpty().not() &&
                    specialty?.specialtyUrl.isNullOrEmpty().not()
    }

    /**
     * Determines if the specialty details are available to view
     * @return - 'true' if the specialty has information to show. 'false' if not
     */
    fun hasDisplayableInfo(): Boolean {
        // Returns false when no specialty has been set.
        return hasHoursInfo() || specialty.value?.subLocationAddress.isNullOrEmpty().not() ||
                specialty.value?.phone.isNullOrEmpty().not()
    }

    /**
     * Determines if hours information is available
     * @return - 'true' if there is hours info. 'false' if not
     */
    fun hasHoursInfo(): Boolean {
        // Only the status fields count here, not the opening hours evaluated in setSpecialty.
        return specialty.value?.hours?.status.isNullOrEmpty().not() ||
                specialty.value?.hours?.statusMessage.isNullOrEmpty().not()
    }
}
