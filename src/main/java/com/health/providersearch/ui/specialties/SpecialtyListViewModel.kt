/*
 * Holds the location whose specialties are listed and derives the list that is shown. setLocation
 * is the only writer: it stores the location, then replaces specialties with the location's
 * clinics sorted by name and marked tappable where they have details. getAnalyticsLocationId reads
 * the stored location to form the analytics id. Both LiveData values are set through the value
 * setter, so setLocation must be called on the main thread.
 */
package com.health.providersearch.ui.specialties

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.hasOpeningHours
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import java.util.Locale

class SpecialtyListViewModel : ErrorViewModel() {
    private val _location: MutableLiveData<Location?> = MutableLiveData()
    val location: LiveData<Location?> = _location


    private val _specialties: MutableLiveData<List<Speciality>> = MutableLiveData()
    val specialties: LiveData<List<Speciality>> = _specialties

    /**
     * For example, locationName "Main" gives the RESOURCE_LOCATION value followed by ":Main".
     * Before setLocation runs, or when the name is null, the suffix is ":null".
     */
    fun getAnalyticsLocationId(): String =
        SearchCategory.RESOURCE_LOCATION.value + ":" + location.value?.locationName


    fun setLocation(location: Location?) {
        _location.value = location
        // A null location or empty clinics list yields an empty list, never null.
        _specialties.value = processSpecialties(location?.clinics)
    }

    private fun processSpecialties(specialties: List<Speciality>?): List<Speciality>? {
        if(specialties?.isNotEmpty() == true) {
            // Sorted case-insensitively by name. isTappable is set on copies, so the input entries
            // keep their own values.
            return specialties.sortedWith(SpecialtyNameComparator())
                .map { item ->
                    // An entry counts as a clinic when it has any details to show
                    item.copy(
                        isTappable = item.phone?.isNotEmpty() == true
                                || item.hours?.hasOpeningHours() == true
                                || with(
                            listOf(item.description, item.subLocationAddress, item.specialtyUrl)
                        ) {
                            // For example, an entry with no phone and no hours but description
                            // "Walk-in" is tappable. A string of only spaces also counts, because
                            // only emptiness is tested.
                            any { it?.isNotEmpty() == true }
                        }
                    )
            }
        }

        // Reached for null or empty input.
        return listOf()
    }

    private class SpecialtyNameComparator : Comparator<Speciality> {
        /**
         * compareValues puts null names before every non-null name, so unnamed entries sort first.
         * Lowercasing uses the device's default locale.
         */
        override fun compare(a: Speciality, b: Speciality): Int =
            compareValues(a.name?.lowercase(Locale.getDefault()), b.name?.lowercase(Locale.getDefault()))
    }
}
