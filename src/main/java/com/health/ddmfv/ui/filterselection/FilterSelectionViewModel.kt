/*
 * Holds a draft filter selection for a filter screen and commits it on demand. collapseFilterList
 * loads a copy of the categories as the working set. selectFilter and toggleAllSelected edit that
 * set, and updateSelectedFilters then rebuilds the flat, sorted selectedFilters list. The apply
 * button is enabled when that list differs from appliedFilters. applyFilters snapshots the draft
 * into categoryList and appliedFilters, publishes a per-category map and a summary string, and
 * then empties the working set through clearCategories. fetchFilterMaster runs separately and
 * stores the fetched master data in AppState.
 */
package com.health.ddmfv.ui.filterselection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.filter.FilterUseCase
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.FilterCategoryType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.extension.convertViaJson
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.extension.toggleItems
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.filter.FilterCategory
import com.health.ddmfv.model.filter.FilterItemSelection
import com.health.ddmfv.model.filter.FilterMasterResponse
import com.health.app.util.AppState
import com.health.app.util.Resource
import kotlinx.coroutines.launch

class FilterSelectionViewModel(
    private val filterFetchUserCase: FilterUseCase,
) : ErrorViewModel() {
    var isFilterChanged = false
    private val categoriesMutable = MutableLiveData<ArrayList<FilterCategory>?>()
    val categoriesLiveData: LiveData<ArrayList<FilterCategory>?> = categoriesMutable

    private val selectionSummary = MutableLiveData<Int?>()
    val selectionCountLiveData: LiveData<Int?> = selectionSummary

    private val selectedCount = MutableLiveData<Int?>()
    val selectedCountLiveData: LiveData<Int?> = selectedCount

    private val applyEnabled = MutableLiveData<Boolean>()
    val applyEnabledLiveData: LiveData<Boolean> = applyEnabled

    /**
     * Map from category to its selected values, published by applyFilters and set to null by
     * clearCategories and reset.
     */
    private var filterMap = MutableLiveData<Resource<HashMap<FilterCategoryType, ArrayList<String>>>?>()
    val filterMapLiveData: LiveData<Resource<HashMap<FilterCategoryType, ArrayList<String>>>?> = filterMap

    /**
     * Snapshot of selectedFilters at the last apply; it is compared with selectedFilters to decide
     * whether apply is enabled.
     */
    private var appliedFilters: List<String> = emptyList()
    /**
     * Flat draft list rebuilt by updateSelectedFilters; it may contain the "internalFilterCheck"
     * marker when the all-selected toggle is on.
     */
    private var selectedFilters = ArrayList<String>()

    private var isAllSelected = MutableLiveData<Boolean>(false)
    val isAllSelectedLiveData: LiveData<Boolean> = isAllSelected

    private val resultMutable = MutableLiveData<Resource<Boolean>?>()
    val resultLiveData: LiveData<Resource<Boolean>?> = resultMutable

    /**
     * Committed copy written by applyFilters; clearCategories leaves it in place and only reset
     * empties it.
     */
    var categoryList = ArrayList<FilterCategory>()
        private set

    private var quickMenuType = MutableLiveData<QuickMenuType>()
    val quickMenuTypeLiveData: LiveData<QuickMenuType> = quickMenuType

    /**
     * Working copy that selectFilter and clearAllFilters edit in place.
     */
    private var filterCategories = ArrayList<FilterCategory>()
    var isInternalFilterOnly = false
    var isDirty = false
    private var summaryText = ""
    var isInitialLoad = true

    fun applyFilters() {
        summaryText = ""
        // Copies the draft count into the committed count, which hasSelectedCount reads.
        selectionSummary.value = selectedCount.value
        // The fixed label goes first, and selected values are appended after it with commas, e.g.
        // label L then [x, y] and [z] give "L,x,y,z".
        if (isAllSelected.value == true) {
            summaryText =
                if (quickMenuType.value == QuickMenuType.PROVIDER) "Accepting New Patients" else "Open 24 Hours"
        }

        // Must run before appliedFilters is overwritten, because it compares the previous applied
        // list with the new selection.
        isInternalFilterOnly = isOnlyInternalFilter()

        // Copied because clearAllFilters clears selectedFilters in place, which would otherwise
        // empty the snapshot too.
        appliedFilters = ArrayList(selectedFilters.toList())
        //make a deep copy of list
        categoryList = ArrayList(filterCategories.map { it.convertViaJson(FilterCategory::class.java) as FilterCategory })

        // Values come from each subcategory, not the category-level list, and every category gets
        // an entry even when empty. Duplicates are removed only within one subcategory, so [a, a]
        // and [a] give [a, a].
        val map = HashMap<FilterCategoryType, ArrayList<String>>()
        categoryList.forEach { category ->
            val selected = arrayListOf<String>()
            category.filterList?.forEach { subCategory ->
                subCategory.selectedFilters?.let { selected.addAll(it.distinct()) }
            }
            map[category.categoryType] = selected
            if (selected.isNotEmpty()) {
                summaryText += if (summaryText.isEmpty()) selected.joinToString(",") else "," + selected.joinToString(",")
            }
        }
        filterMap.value = Resource(map)
        resultMutable.value = Resource(true)
        // LiveData setValue notifies active observers at once, so they see the map and result
        // before clearCategories sets filterMap back to null.
        clearCategories()
    }

    fun clearAllFilters() {
        summaryText = ""
        if (isAllSelected.value == true) {
            summaryText =
                if (quickMenuType.value == QuickMenuType.PROVIDER) "Accepting New Patients" else "Open 24 Hours"
        }

        ArrayList(filterCategories.map { it.convertViaJson(FilterCategory::class.java) as FilterCategory }).forEach { category -> //make a deep copy of list
            val selected = arrayListOf<String>()
            category.filterList?.forEach { subCategory ->
                subCategory.selectedFilters?.let { selected.addAll(it.distinct()) }
            }
            if (selected.isNotEmpty()) {
                summaryText += if (summaryText.isEmpty()) selected.joinToString(",") else "," + selected.joinToString(",")
            }
        }
        filterCategories.forEach { category ->
            category.selectedFilters = emptyList()
            category.filterList?.forEach {
                it.selectedFilters = emptyList()
            }
        }
        selectedFilters.clear()
        isAllSelected.value = false
        categoriesMutable.value = filterCategories
        // selectedFilters is empty here, so this reduces to whether anything is applied: clearing
        // can be applied only when it removes committed filters.
        setApplyEnabled(appliedFilters.isNotEmpty() && selectedFilters.isEmpty())
        setSelectedCount(0)
    }

    /**
     * On success the data is cast to FilterMasterResponse and stored in AppState. On error
     * AppState is set to null, and only HTTP errors are logged with their formatted code.
     */
    fun fetchFilterMaster() {
        viewModelScope.launch {
            val result = filterFetchUserCase.fetchFilters()
            if (result is DataResult.Success) {
                val responseObject = result.data as FilterMasterResponse
                AppState.filterMaster = responseObject
            }
            if (result is DataResult.Error) {
                with(result.error) {
                    if (this is AppError.HttpError) {
                        AnalyticsTracker.logItem(
                            formatErrorCode(code),
                            exceptionType = FVExceptionType.SITECORE_FILTERS.value
                        )
                    }
                    AppState.filterMaster = null
                }
            }
        }
    }

    fun hasSelectedCount(): Boolean {
        // Reads the committed count set by applyFilters, not the draft count.
        val count = selectionCountLiveData.value
        return count != null && count > 0
    }

    fun isProviderType(): Boolean {
        return quickMenuType.value == QuickMenuType.PROVIDER
    }

    /**
     * checks if the difference between selected and applied filters is only the internal filter flag
     * @return True if the difference between selected and applied filters is only the internal filter flag
     */
    private fun isOnlyInternalFilter(): Boolean {
        // Copies are taken so the set arithmetic below works on fixed lists.
        val applied = ArrayList(appliedFilters)
        val selected = ArrayList(selectedFilters)
        // Each list minus the other, combined, catches both adding and removing the marker. For
        // example, applied [a] and selected [a, internalFilterCheck] give [internalFilterCheck],
        // so this returns true.
        val difference = (selected - applied.toSet()) + (applied - selected.toSet())
        return difference.size == 1 && difference[0] == "internalFilterCheck"
    }

    /**
     *  using fun for single selection or multi selection
     *  @return true for single selection else multi selection
     */
    private fun isSingleSelection(type: FilterCategoryType): Boolean {
        // The when is exhaustive, so a new FilterCategoryType will not compile until it gets a
        // branch here.
        return when (type) {
            FilterCategoryType.SPECIALTY, FilterCategoryType.LANGUAGE, FilterCategoryType.LOCATION_TYPE -> false
            FilterCategoryType.GENDER -> true
        }
    }

    fun toggleAllSelected() {
        isDirty = true
        // Flipping the toggle makes updateSelectedFilters add or remove the "internalFilterCheck"
        // marker.
        isAllSelected.value = !isAllSelected.value!!
        updateSelectedFilters(filterCategories)
        // ArrayList equality compares elements in order; both lists come from the sorted output of
        // updateSelectedFilters.
        setApplyEnabled(appliedFilters != selectedFilters)
    }

    fun clearSummary() {
        summaryText = ""
    }

    /**
     * Unlike clearCategories, this also drops committed state: categoryList, appliedFilters, the
     * committed count and the apply flag.
     */
    fun reset() {
        categoryList = ArrayList()
        filterCategories = ArrayList()
        isInternalFilterOnly = false
        isAllSelected.value = false
        categoriesMutable.value = null
        selectionSummary.value = null
        selectedCount.value = null
        applyEnabled.value = false
        filterMap.value = null
        isAllSelected.value = false
        selectedFilters.clear()
        appliedFilters = emptyList()
    }

    /**
     * Keeps appliedFilters, categoryList and the committed count, so a later collapseFilterList
     * can restore the draft from them.
     */
    fun clearCategories() {
        filterCategories = ArrayList()
        categoriesMutable.value = null
        selectedCount.value = null
        filterMap.value = null
        isAllSelected.value = false
    }

    fun collapseFilterList(list: List<FilterCategory>) {
        // This mutates the caller's objects before they are copied.
        list.forEach { category ->
            category.expanded = false
            category.filterList?.forEach {
                // Only subcategories that have a heading are collapsed.
                if (!it.heading.isNullOrEmpty()) it.expanded = false
                it.selectedFilters?.toList()
            }
        }
        // The working set is a convertViaJson copy, so edits through selectFilter do not reach the
        // caller's list.
        filterCategories = ArrayList(list.map { it.convertViaJson(FilterCategory::class.java) as FilterCategory })
        categoriesMutable.value = filterCategories
        // The draft count restarts from the committed count.
        selectedCount.value = selectionSummary.value
        isFilterChanged = false
        // The toggle is restored from whether the last applied list held the marker.
        isAllSelected.value = appliedFilters.contains("internalFilterCheck")
        // This stays empty until selectFilter or toggleAllSelected calls updateSelectedFilters.
        selectedFilters = ArrayList()
    }

    fun setQuickMenuType(filterType: QuickMenuType) {
        this.quickMenuType.value = filterType
    }

    fun setSelectedCount(count: Int) {
        selectedCount.value = count
    }

    fun setApplyEnabled(enabled: Boolean) {
        applyEnabled.value = enabled
    }

    fun selectFilter(selectItem: FilterItemSelection) {
        // first throws NoSuchElementException when the working set has no category of that type,
        // for example after clearCategories. specialityIndexPosition indexes filterList.
        filterCategories.first { category -> category.categoryType == selectItem.category }
            .also { category ->
                if (isSingleSelection(selectItem.category)) {
                    val selected = ArrayList(
                        category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters
                            ?: emptyList()
                    )
                    // Single selection: clicking values that are already selected clears them, and
                    // any other click replaces them. With GENDER at [F], clicking [F] gives [] and
                    // clicking [M] gives [M].
                    if (selected.containsAll(selectItem.selectedValue)) { // to toggle on second click
                        category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters =
                            emptyList()

                        category.selectedFilters = emptyList()
                    } else {
                        category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters =
                            emptyList()

                        // The category list is emptied first, so the addAll below leaves exactly
                        // the new value.
                        category.selectedFilters = emptyList()

                        category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters =
                            selectItem.selectedValue

                        category.selectedFilters =
                            ArrayList(category.selectedFilters).apply { addAll(selectItem.selectedValue) }
                    }
                } else {
                    val cloneFilter = ArrayList(
                        category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters
                            ?: emptyList()
                    )
                    // toggleItems is applied to copies of both the subcategory list and the
                    // category-level list, and the copies are then assigned back.
                    cloneFilter.toggleItems(selectItem.selectedValue)
                    category.filterList?.get(selectItem.specialityIndexPosition)?.selectedFilters =
                        cloneFilter

                    category.selectedFilters =
                        ArrayList(category.selectedFilters).apply {
                            toggleItems(
                                selectItem.selectedValue
                            )
                        }
                }
                updateSelectedFilters(filterCategories)
                // Republishes the same list object after editing it in place.
                categoriesMutable.value = filterCategories
                setApplyEnabled(appliedFilters != selectedFilters)
            }
    }

    /**
     * Builds the draft from category-level selectedFilters only, not from subcategories. For
     * example, [b, a] and [a] with the toggle on become [a, a, b, internalFilterCheck], then [a,
     * b, internalFilterCheck] after distinct and sort, so the count is 3.
     */
    fun updateSelectedFilters(categories: ArrayList<FilterCategory>) {
        selectedFilters = ArrayList()
        categories.forEach { category ->
            category.selectedFilters?.let { selectedFilters.addAll(it) }
        }
        if (isAllSelected.value == true) {
            selectedFilters.add("internalFilterCheck")
        } else {
            selectedFilters.remove("internalFilterCheck")
        }
        // Deduplication is skipped for zero or one element, where it would change nothing.
        selectedFilters = if (selectedFilters.isNotEmpty() && selectedFilters.size > 1) {
            ArrayList(selectedFilters.distinct())
        } else {
            selectedFilters
        }
        selectedFilters.sort()
        // The count includes the marker when it is present.
        setSelectedCount(selectedFilters.size)
    }

    companion object
}
