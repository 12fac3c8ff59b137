/*
 * Holds the patient-type screen state: search text, the chosen patient type, the chosen scheduler
 * and the list of scheduler types. Selecting a scheduler stores it and then reloads the scheduler
 * types from a bundled JSON resource.
 */
package com.health.ddmfv.ui.locationopenscheduling

import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.model.openscheduling.Scheduler
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R

class PatientTypeViewModel : ErrorViewModel() {

    private val mutableSearchText = MutableLiveData<String?>()
    val searchText = mutableSearchText

    private val mutableSelectedPatientType = MutableLiveData<String?>()
    val selectedPatientType = mutableSelectedPatientType

    private val mutableScheduler = MutableLiveData<Scheduler?>()
    val scheduler = mutableScheduler

    private val mutableSchedulerTypes = MutableLiveData<List<Scheduler>?>()
    val schedulerTypes = mutableSchedulerTypes

    /**
     * If no search text has been set, the key ends with the text null.
     */
    fun getSearchKey(): String {
        return SearchCategory.RESOURCE_LOCATION.value +
                ":" + searchText.value
    }

    fun selectScheduler(scheduler: Scheduler) {
        mutableScheduler.value = scheduler
        // Each selection reads and parses the resource again.
        loadSchedulerTypes()
    }

    fun setSelectedPatientType(patientType: String?) {
        mutableSelectedPatientType.value = patientType
    }

    fun loadSchedulerTypes() {
        val jsonFile = validator.context.resources.openRawResource(R.raw.patient_type_list)
        val jsonString = jsonFile.bufferedReader().use { it.readText() }
        val jsonex = Moshi.Builder().build()
            .adapter(Array<Scheduler>::class.java).fromJson(jsonString)
        // A null parse result publishes null instead of an empty list.
        mutableSchedulerTypes.value = jsonex?.toList()
    }

    fun setSearchText(text: String?) {
        mutableSearchText.value = text
    }
}
