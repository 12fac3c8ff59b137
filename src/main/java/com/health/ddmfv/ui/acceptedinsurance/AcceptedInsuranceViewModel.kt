/*
 * Holds the accepted-insurance data for one screen and a filtered copy of its insurance list. It
 * also derives analytics values from the stored data and from the provider-or-location category.
 * setAcceptedInsurance must run before getAnalyticsLabel for the label to carry a header.
 */
package com.health.ddmfv.ui.acceptedinsurance

import androidx.lifecycle.MutableLiveData
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.analytic.ScreenName
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SearchCategory
import com.health.ddmfv.model.acceptedinsurance.AcceptedInsurance
import com.health.ddmfv.model.provider.InsuranceItem

class AcceptedInsuranceViewModel : ErrorViewModel() {

    private val acceptedInsuranceLiveData = MutableLiveData<AcceptedInsurance>()
    private val acceptedInsuranceData: MutableLiveData<AcceptedInsurance> = acceptedInsuranceLiveData

    private val filteredInsuranceLiveData = MutableLiveData<List<InsuranceItem>>()
    private val filteredInsuranceData: MutableLiveData<List<InsuranceItem>> = filteredInsuranceLiveData

    /**
     * Stays PROVIDER unless setCategory is called; every other QuickMenuType value is treated as a
     * location by both analytics getters.
     */
    private var category: QuickMenuType = QuickMenuType.PROVIDER

    fun setCategory(value: QuickMenuType) {
        this.category = value
    }

    fun setAcceptedInsurance(acceptedInsurance: AcceptedInsurance) {
        acceptedInsuranceLiveData.value = acceptedInsurance
        // When insurance or its list is null, the filtered LiveData is not touched and keeps any
        // earlier value.
        acceptedInsurance.insurance?.let { insurance ->
            insurance.insuranceList?.let { filterInsuranceList(it) }
        }

    }

    // Keeps only the items that have link text
    private fun filterInsuranceList(list: List<InsuranceItem>) {
        // Example: urlText values "A", null and "" give a one-item list holding the "A" item; an
        // empty input posts an empty list.
        val filteredList = ArrayList<InsuranceItem>()
        for (insurance in list) {
            if (!insurance.urlText.isNullOrEmpty()) {
                filteredList.add(insurance)
            }
        }
        filteredInsuranceLiveData.value = filteredList
    }

    fun getAcceptedInsurance(): MutableLiveData<AcceptedInsurance> = acceptedInsuranceData

    fun getFilteredInsurance(): MutableLiveData<List<InsuranceItem>> = filteredInsuranceData

    fun getAnalyticsLabel(): String {
        val category = if (category == QuickMenuType.PROVIDER) SearchCategory.RESOURCE_PROVIDER.value else SearchCategory.RESOURCE_LOCATION.value
        // With no insurance set, headerLabel interpolates as the text "null", so the label is the
        // category value followed by ":null".
        return  "$category:${acceptedInsuranceData.value?.headerLabel}"
    }

    fun getScreenName(): ScreenName = if (category ==  QuickMenuType.PROVIDER) ScreenName.DETAILS_PROVIDER_ACCEPTED_INSURANCE_SUB_SCREEN else ScreenName.DETAILS_LOCATION_ACCEPTED_INSURANCE_SUB_SCREEN
}
