/*
 * Holds the state for a location's open-scheduling screen. loadLocation stores the location,
 * builds a sorted and flagged specialty list, and then calls loadCategories. loadCategories
 * matches the location's departments against categories parsed from a bundled JSON resource. It
 * then appends an other-specialities entry when specialties exist and selects the first category.
 * The selection methods keep the selected index, the selected category and the other-specialty
 * flag in step.
 */
package com.health.ddmfv.ui.locationopenscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.extension.hasOpeningHours
import com.health.ddmfv.model.location.Location
import com.health.ddmfv.model.location.Speciality
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import java.util.Locale

class LocationOpenSchedulingViewModel : ErrorViewModel() {

    private val mutableLocation = MutableLiveData<Location?>(null)
    val location: LiveData<Location?> = mutableLocation

    private val mutableCategories = MutableLiveData<List<Category>>()
    val categories: MutableLiveData<List<Category>> = mutableCategories

    private val mutableVisitTypes = MutableLiveData<List<Scheduler>?>()
    val visitTypes: LiveData<List<Scheduler>?> = mutableVisitTypes

    private val mutableSelectedCategory = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category> = mutableSelectedCategory

    private val mutableIsOtherSpecialty = MutableLiveData<Boolean>()
    val isOtherSpecialty: LiveData<Boolean> = mutableIsOtherSpecialty

    private val mutableSpecialities = MutableLiveData<List<Speciality>>()
    val specialities: LiveData<List<Speciality>> = mutableSpecialities

    private val mutableSelectedIndex = MutableLiveData(0)
    val selectedIndex: LiveData<Int> = mutableSelectedIndex

    /**
     * A null or empty input publishes an empty list rather than null, so observers always receive
     * a list.
     */
    private fun updateSpecialities(list: List<Speciality>?) {
        if (list.isNullOrEmpty()) {
            mutableSpecialities.value = listOf()
            return
        }

        // Names are lowercased before comparing, so the sort ignores case, and compareValues puts
        // null names first; for example beta, null, Alpha becomes null, Alpha, beta.
        val newList = list.sortedWith(SpecialtyNameComparator())
        var hasAdditionalLinks: Boolean
        val updated = newList.map { speciality ->
            hasAdditionalLinks = with(speciality) {
                // true if it has a phone, opening hours, a description,
                // a sub-location address or a specialty URL
                (!phone.isNullOrEmpty() || hours?.let { it.hasOpeningHours() } == true || listOf(
                    description,
                    subLocationAddress,
                    specialtyUrl
                ).any { !it.isNullOrEmpty() })
            }

            // A specialty is tappable when at least one of the extra fields listed above is
            // present; all other fields are copied unchanged.
            return@map speciality.copy(isTappable = hasAdditionalLinks)
        }
        mutableSpecialities.value = updated
    }

    /**
     * With no location loaded, the name part becomes the text null.
     */
    fun getSearchKey(): String {
        return SearchCategory.RESOURCE_LOCATION.value +
                ":" + mutableLocation.value?.locationName
    }

    /**
     * The index is stored before the category. The other-specialty flag is true only when the
     * category key contains the other-specialities value, and a null key gives false.
     */
    fun selectCategory(value: Category, index: Int) {
        mutableSelectedIndex.value = index
        mutableSelectedCategory.value = value
        mutableIsOtherSpecialty.value =
            value.key?.contains(CareCategoryType.OTHER_SPECIALITIES.value) == true
    }

    fun setVisitTypes(list: List<Scheduler>?) {
        mutableVisitTypes.value = list
    }

    fun loadLocation(locationData: Location) {
        mutableLocation.value = locationData
        // Specialities must be published before loadCategories runs, because it reads
        // specialities.value to decide whether to add the other-specialities category.
        updateSpecialities(locationData.clinics)
        loadCategories()
    }

    /**
     * The resource is read and parsed again on every call. Categories follow department order, and
     * departments with no matching key are dropped. If the parse returns null, no department
     * category is added.
     */
    fun loadCategories() {
        val department = mutableLocation.value?.departments
        val jsonFile = validator.context.resources.openRawResource(R.raw.location_open_scheduling)
        val jsonString = jsonFile.bufferedReader().use { it.readText() }
        val jsonCategories = Moshi.Builder().build()
            .adapter(Array<Category>::class.java).fromJson(jsonString)
        val categories = mutableListOf<Category>()
        department?.forEach { dp ->
            val category = jsonCategories?.firstOrNull { ct -> ct.key == dp.categoryName }
            category?.let { ct ->
                ct.visitTypes?.forEach { vt ->
                    vt.adultDeptId = dp.adultDeptId
                    vt.pediatricDeptId = dp.pediatricDeptId
                    // A visit type is marked external when either the pediatric or the adult
                    // department id is missing.
                    vt.isExternalLink = dp.pediatricDeptId.isNullOrEmpty()
                            || dp.adultDeptId.isNullOrEmpty()
                }
                categories.add(ct)
            }
        }

        // The added category uses the enum value as both of its first two arguments and has no
        // visit types.
        if (!specialities.value.isNullOrEmpty()) {
            categories.add(
                Category(
                    CareCategoryType.OTHER_SPECIALITIES.value,
                    CareCategoryType.OTHER_SPECIALITIES.value,
                    null
                )
            )
        }
        mutableCategories.value = categories.toList()
        // select the first category and publish its visit types
        mutableCategories.value?.firstOrNull()?.let {
            setVisitTypes(it.visitTypes)
            // The first category is selected, but the index passed is the one already stored, not
            // 0. It starts at 0.
            selectCategory(it, selectedIndex.value ?: 0)
        }
    }

    private class SpecialtyNameComparator : Comparator<Speciality> {
        override fun compare(a: Speciality, b: Speciality): Int {
            return compareValues(a.name?.lowercase(Locale.getDefault()), b.name?.lowercase(Locale.getDefault()))
        }
    }

}
