/*
 * Holds one location and turns its clinics into alphabetised header and entry rows, along with the
 * selected specialty and the labels the screen shows. setLocation stores the location and groups
 * all of its clinics at once. filterSpecialties regroups only the clinics whose title contains the
 * typed text. specialtyItems becomes null when the clinics are null or nothing matches the filter.
 */
package com.health.ddmfv.ui.locationspeclialtytopmc

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.enums.SpecialityListItemType
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.location.SpecialityListItem

class LocationSpecialityToPMCViewModel: ErrorViewModel() {

    // location local
    private val _location = MutableLiveData<Location>()
    val location: LiveData<Location> = _location

    // selected specialty
    private val _selectedSpecialty = MutableLiveData<String>()
    val selectedSpecialty: LiveData<String> = _selectedSpecialty

    // selected specialty title
    private val _selectedSpecialtyTitle = MutableLiveData<String>()
    private val specialtyTitle: LiveData<String> = _selectedSpecialtyTitle

    // is specialty
    private val _isSpecialty = MutableLiveData<Boolean>()
    val isSpecialty: LiveData<Boolean> = _isSpecialty

    // search cta label
    private val _ctaLabel = MutableLiveData<String>()
    val ctaLabel: LiveData<String> = _ctaLabel

    private val _selectedLabel = MutableLiveData<String>()
    val selectedLabel: LiveData<String> = _selectedLabel

    private val _specialtyItems = MutableLiveData<List<SpecialityListItem>>()
    val specialtyItems: LiveData<List<SpecialityListItem>> = _specialtyItems


    // location search
    val searchKey: String
        get() = SearchCategory.RESOURCE_LOCATION.value + ":" + _location.value?.locationName

    fun filterSpecialties(searchText: String) {
        // Clinics with a null title never match. An empty result sets specialtyItems to null
        // rather than to an empty list, whereas grouping an empty clinic list gives an empty list.
        val readyList =  location.value?.clinics?.filter {specialty ->
            specialty.specialtyInfoTitle?.contains(searchText, ignoreCase = true) ?: false
        }
        if (readyList.isNullOrEmpty()) {
            _specialtyItems.value=null
        }else{
            groupSpecialties(readyList)
        }

    }

    fun setLocation(location: Location) {
        _location.value = location
        // get specilties ready to display
        groupSpecialties(this.location.value?.clinics)
    }

    fun setSpecialtyInfo(value: String?, title: String?) {
        _selectedSpecialty.value = value
        _selectedSpecialtyTitle.value = title
        // A null title or any other title gives false. "Specialty" in any letter case gives true.
        _isSpecialty.value = title.equals("Specialty", ignoreCase = true)
    }
    fun setSelectedLabel(label: String) {
        _selectedLabel.value = label
    }
    fun setCtaLabel(ctaLabel: String) {
        _ctaLabel.value = ctaLabel
    }
    fun groupSpecialties(clinics: List<Speciality>?){
        if (clinics == null){
            _specialtyItems.value=null
            return
        }
        // Untitled clinics are dropped, and the rest are sorted by title and grouped by first
        // character. groupBy keeps first-seen order, so the groups follow the sort. For example,
        // "Cardiology", "Cardiology", "Dermatology" yields C, Cardiology, D, Dermatology.
        val sorted = clinics.filter { !it.specialtyInfoTitle.isNullOrEmpty() }.sortedWith( SpecialityComparator()).groupBy { it.specialtyInfoTitle?.first() }
        var list = ArrayList<SpecialityListItem>()
        sorted.forEach{
            list.add(SpecialityListItem(SpecialityListItemType.CATEGORY,it.key.toString()))
            // Duplicate titles collapse to the first clinic, so only that clinic's alias name is
            // kept.
            var temp = it.value.distinctBy { it.specialtyInfoTitle }
            temp.forEach {
                list.add(SpecialityListItem(SpecialityListItemType.ITEM,it.specialtyInfoTitle.toString(),it.kyruusAliasName))
            }
        }
        _specialtyItems.value = list
    }

    class SpecialityComparator : Comparator<Speciality> {
        /**
         * compareValues orders nulls first, although groupSpecialties removes untitled entries
         * before sorting.
         */
        override fun compare(x: Speciality, y: Speciality): Int {
            return compareValues(x.specialtyInfoTitle, y.specialtyInfoTitle)
        }
    }
}
