/*
 * Holds open-scheduling state for one provider: the categories it offers, the selected category
 * and the visit types for that category. Each is a private MutableLiveData exposed as read-only
 * LiveData. loadProvider stores the provider through the inherited setProvider and then builds the
 * categories, so they are always derived from the provider that was just set.
 */
package com.health.ddmfv.ui.provideropenscheduling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.ui.providerdetails.ProviderDetailsViewModel
import com.health.ddmfv.model.openscheduling.Category
import com.health.ddmfv.model.openscheduling.Scheduler
import com.health.ddmfv.model.provider.Provider
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R

class ProviderSchedulingDetailsViewModel: ProviderDetailsViewModel() {

    private val categoriesState = MutableLiveData<List<Category>>()
    val categories: LiveData<List<Category>>
        get() = categoriesState

    private val visitTypesState = MutableLiveData<List<Scheduler>>()
    val visitTypes: LiveData<List<Scheduler>>
        get() = visitTypesState

    private val selectedCategoryState = MutableLiveData<Category>()
    val selectedCategory: LiveData<Category>
        get() = selectedCategoryState

    /**
     * Reads a bundled JSON array of categories and keeps those whose key appears in the provider's
     * comma-separated list, in the provider's order. For example, "b,a" against keys a, b and c
     * gives [b, a]. Because split does not trim, " a" would not match "a". Unknown keys are
     * skipped, and a null category string or null parse result gives an empty list.
     */
    private fun loadCategories() {

        val providerCategories = (provider.value as Provider?)?.categories?.split(",")
        val json = validator.context.resources
            .openRawResource(R.raw.provider_open_scheduling)
            .bufferedReader().use {
                it.readText()
            }
        val list = mutableListOf<Category>()
        val serviceCategories = Moshi.Builder().build().adapter(Array<Category>::class.java).fromJson(json)
        // Keep the provider's own category order
        providerCategories?.forEach { key ->
            serviceCategories?.find { it.key == key }?.let { category ->
                list.add(category)
            }
        }

        categoriesState.value = list.toMutableList()
        // Auto-selects the first category and shows its visit types; with an empty list, the
        // previous selection and visit types stay as they were.
        categoriesState.value?.firstOrNull()?.let { category ->
            setVisitTypes(category.visitTypes)
            selectCategory(category)
        }
    }

    fun loadProvider(providerData: Provider) {
        setProvider(providerData)
        loadCategories()
    }

    fun selectCategory(value: Category) {
        selectedCategoryState.value = value
    }

    fun setVisitTypes(value: List<Scheduler>?) {
        visitTypesState.value = value
    }
}
