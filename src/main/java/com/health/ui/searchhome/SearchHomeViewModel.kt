/*
 * Holds the search screen's suggestion state for two modes, provider and location, and exposes it
 * as LiveData. fetchSuggestions calls the current mode's use case on viewModelScope and turns the
 * result into a SuggestItem list. updateSuggestions then labels and filters that list into a
 * category list and a name list. buildDisplayLists joins them into one mixed list of items and
 * SuggestionActionType markers for the view. The mode held in `type` steers most methods, and
 * setQuickMenuType swaps the query text between per-mode backups. Focus changes and toggleSeeMore
 * rebuild the display from stored lists instead of fetching again.
 */
package com.health.ui.searchhome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.data.DataResult
import com.health.ddmfv.domain.location.LocationByNameUseCase
import com.health.ddmfv.domain.provider.ProviderLookupUseCase
import com.health.ddmfv.constants.AppConstants
import com.health.ddmfv.enums.FVExceptionType
import com.health.ddmfv.enums.QuickMenuType
import com.health.ddmfv.enums.SuggestionActionType
import com.health.ddmfv.enums.SuggestionCategory
import com.health.ddmfv.extension.formatErrorCode
import com.health.ddmfv.model.common.AppError
import com.health.ddmfv.model.common.QuickMenu
import com.health.ddmfv.model.suggestion.KyruusSuggestion
import com.health.ddmfv.model.suggestion.SuggestItem
import com.health.app.util.StringResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchHomeViewModel(
    private val providerSuggestUseCase: ProviderLookupUseCase,
    private val locationSuggestUseCase: LocationByNameUseCase,
    private val resourcesProvider: StringResolver
) : ErrorViewModel() {
    /** Data-driven UI model for suggestions list display */
    private val _suggestionList = MutableLiveData<List<QuickMenu>?>()
    /**
     * Read-only view of the menu list that setQuickMenuType stores on each mode switch.
     */
    private val suggestionListLiveData: LiveData<List<QuickMenu>?> = _suggestionList
    private val queryLiveData = MutableLiveData<String?>()
    /**
     * Each backup keeps the query text of the mode not on screen, so switching modes restores what
     * was typed there.
     */
    private val _providerQueryBackup = MutableLiveData<String?>()
    private val _locationQueryBackup = MutableLiveData<String?>()
    /**
     * Starts in PROVIDER mode, and most branches treat any other value as location mode.
     */
    private val type = MutableLiveData(QuickMenuType.PROVIDER)
    private val quickMenuTypeLiveData = type
    /**
     * rawSuggestions holds the latest fetch for either mode, while the two per-mode lists keep
     * each mode's last result so a refocus can redraw without fetching.
     */
    private val rawSuggestions = MutableLiveData<List<SuggestItem>?>()
    private val _providerSuggestionList = MutableLiveData<List<SuggestItem>?>()
    private val _locationSuggestionList = MutableLiveData<List<SuggestItem>?>()
    /**
     * Holds at most 10 name entries, meaning providers in provider mode or hospitals and labs in
     * location mode; buildDisplayLists and toggleSeeMore read it back through
     * providerSuggestionsLiveData.
     */
    private val _providerDisplayListInternal = MutableLiveData<List<SuggestItem>?>()
    private val providerSuggestionsLiveData: LiveData<List<SuggestItem>?> = _providerDisplayListInternal
    private val _providerDisplayList = MutableLiveData<List<SuggestItem>?>()
    /**
     * A mixed list of SuggestItem rows and SuggestionActionType markers (SEE_MORE, SEE_LESS,
     * DIVIDER), in display order.
     */
    private val _displayList = MutableLiveData<List<Any>?>()
    private val displayListLiveData: LiveData<List<Any>?> = _displayList
    private val _locationDisplayList = MutableLiveData<List<SuggestItem>?>()
    private val locationDisplayListLiveData: LiveData<List<SuggestItem>?> = _locationDisplayList
    private val searchingState = MutableLiveData<Boolean>()
    private val _noResultsFound = MutableLiveData<Boolean>()
    private val noResultsLiveData: LiveData<Boolean> = _noResultsFound
    private val _showNoResultsCard = MutableLiveData<Boolean>()
    private val showNoResultsCardLiveData: LiveData<Boolean> = _showNoResultsCard
    private val _isSeeMoreEnabled = MutableLiveData<Boolean>()
    private val isSeeMoreEnabledLiveData: LiveData<Boolean> = _isSeeMoreEnabled
    /**
     * One expanded flag per mode; setExpandedFlagForMenu writes the current mode's flag and
     * isExpandedCurrent reads it.
     */
    private var providerExpanded: Boolean = false

    private var locationExpanded: Boolean = false

    private val _searchingFlag = MutableLiveData<Boolean>()
    private val searchingFlagLiveData: LiveData<Boolean> = _searchingFlag
    private fun setSearchingState(isFocused: Boolean) {
        _searchingFlag.value = isFocused
    }

    private val _query = MutableLiveData<Boolean>()
    private val queryFlagLiveData: LiveData<Boolean> = _query
    fun setQueryActive(isQueryActive: Boolean) {
        _query.value = isQueryActive
    }

    /**
     * True means collapsed, which shows 3 name entries and SEE_MORE; false shows up to 10 and
     * SEE_LESS. It is reset to true on a mode switch, a clear and each successful fetch.
     */
    private var defaultSeeMoreTriggered: Boolean = true

    /**
     * A first pass labels category items with a localized suggestionType and keeps up to 10 of
     * them, de-duplicated by name. A second pass collects name items for the current mode. Items
     * whose templateName matches no case are skipped, and every comparison here ignores case.
     */
    private fun updateSuggestions(suggestions: List<SuggestItem>) {
        val tempProviderList = ArrayList<SuggestItem>()
        val tempLocationList = ArrayList<SuggestItem>()
        val categoryOrder = getCategoryNames()
        // The labelled run lets return@loop end the whole pass once 10 items are kept, while
        // return@forEach only skips the current item.
        run loop@{
            suggestions.forEach {
                when {

                    it.templateName?.equals(
                        SuggestionCategory.SPECIALTY.value, ignoreCase = true
                    ) == true || it.templateName?.equals(
                        SuggestionCategory.SPECIALTIES.value, ignoreCase = true
                    ) == true -> {
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.speciality)
                    }

                    it.templateName?.equals(
                        SuggestionCategory.TAG.value, ignoreCase = true
                    ) == true -> {
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.related)
                    }

                    it.templateName?.equals(
                        SuggestionCategory.CONDITION.value, ignoreCase = true
                    ) == true || it.templateName?.equals(
                        SuggestionCategory.CONDITION_SYMPTOMS.value, ignoreCase = true
                    ) == true -> {
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.condition)
                    }

                    it.templateName?.equals(
                        SuggestionCategory.TYPE.value, ignoreCase = true
                    ) == true -> {
                        // TYPE items are kept only in location mode; in provider mode they are
                        // skipped before the add below.
                        if (type.value == QuickMenuType.LOCATION) it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.type)
                        else return@forEach
                    }

                    it.templateName?.equals(
                        SuggestionCategory.TREATMENT.value, ignoreCase = true
                    ) == true -> {
                        // Labelled, but not added to the list
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.treatment)
                        // Leaves the loop before the add, so a plain TREATMENT item keeps its
                        // label but never reaches the list.
                        return@forEach
                    }

                    it.templateName?.equals(
                        SuggestionCategory.TREATMENT_PROCEDURES.value, ignoreCase = true
                    ) == true -> {
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.treatment)
                    }

                    it.templateName?.equals(
                        SuggestionCategory.PRIMARY_CARE.value, ignoreCase = true
                    ) == true -> {
                        it.suggestionType = utils.getStringById(org.welmevel.mychart.R.string.primary_care)
                    }

                    else -> return@forEach
                }
                // When a name is already present, the item whose templateName sits earlier in
                // getCategoryNames wins. For example, an existing entry at order index 2 and a new
                // one at index 0 give 0 < 2, so the old entry is removed and the new one is
                // appended at the end. indexOf is an exact, case-sensitive match and returns -1
                // for unlisted names, which then outrank every listed one.
                if (tempLocationList.size < 10) {
                    val existingIndex = indexOfSuggestion(tempLocationList, it)

                    if (existingIndex >= 0) {
                        val existingItem = tempLocationList[existingIndex]

                        val newOrder = categoryOrder.indexOf(it.templateName)
                        val existingOrder = categoryOrder.indexOf(existingItem.templateName)

                        if (newOrder < existingOrder) {
                            tempLocationList.removeAt(existingIndex)
                            tempLocationList.add(it)
                        }
                    } else {
                        tempLocationList.add(it)
                    }
                }
                // Stops the pass once 10 category items are collected, even if later items would
                // only replace duplicates.
                if (tempLocationList.size >= 10) return@loop
            }
        }
        // This second pass has no cap; buildDisplayLists trims the name list to 10.
        if (type.value == QuickMenuType.PROVIDER) {
            suggestions.forEach {
                if (it.templateName?.equals(
                        SuggestionCategory.PROVIDER_NAME.value, ignoreCase = true
                    ) == true
                ) {
                    tempProviderList.add(it)
                }
            }

            buildDisplayLists(tempProviderList, tempLocationList)

        } else if (type.value == QuickMenuType.LOCATION) {
            suggestions.forEach {
                if (it.templateName?.equals(
                        SuggestionCategory.HOSPITAL.value, ignoreCase = true
                    ) == true || it.templateName?.equals(
                        SuggestionCategory.LAB.value, ignoreCase = true
                    ) == true
                ) {
                    tempProviderList.add(it)
                }
            }

            buildDisplayLists(tempProviderList, tempLocationList)
        } else buildDisplayLists(tempProviderList, tempLocationList)
    }

    fun getProviderListLiveData(): LiveData<List<Any>?> {
        return displayListLiveData
    }

    fun getQuickMenuTypeLiveData(): LiveData<QuickMenuType> {
        return quickMenuTypeLiveData
    }

    fun getNoResultsLiveData(): LiveData<Boolean> {
        return noResultsLiveData
    }

    /** helper: find index by name (returns -1 if not found) */
    private fun indexOfSuggestion(list: List<SuggestItem>, item: SuggestItem): Int {
        // Matches on name alone, so the same name under two categories counts as a duplicate.
        return list.indexOfFirst { it.name == item.name }
    }

    fun getSeeMoreEnabledLiveDataFlow(): LiveData<Boolean> {
        return isSeeMoreEnabledLiveData
    }

    fun isExpandedCurrent(): Boolean {
        return if (type.value == QuickMenuType.PROVIDER) providerExpanded else locationExpanded
    }

    /**
     * The array's order serves as the priority ranking in the duplicate check of
     * updateSuggestions.
     */
    fun getCategoryNames(): Array<String> {
        return if (type.value == QuickMenuType.PROVIDER) {
            AppConstants.getProviderCategories()
        } else AppConstants.getFilterCategories()
    }

    /**
     * Returns null if no fetch has completed yet in the current mode.
     */
    fun getActiveSuggestions(): List<SuggestItem>? {
        return if (type.value == QuickMenuType.PROVIDER) _providerSuggestionList.value
        else _locationSuggestionList.value
    }

    fun getSuggestionListLiveData(): LiveData<List<QuickMenu>?> {
        return suggestionListLiveData
    }

    /**
     * `type` is set before the swap, so the check below already sees the new mode. Switching to
     * PROVIDER stores the current text as the location backup and restores the provider backup,
     * and the reverse happens for location.
     */
    fun setQuickMenuType(
        quickMenuType: QuickMenuType = QuickMenuType.PROVIDER, list: List<QuickMenu>
    ) {
        _showNoResultsCard.value = false
        type.value = quickMenuType
        if (type.value == QuickMenuType.PROVIDER) {
            _locationQueryBackup.value = queryLiveData.value
            queryLiveData.value = _providerQueryBackup.value
        } else {
            _providerQueryBackup.value = queryLiveData.value
            queryLiveData.value = _locationQueryBackup.value
        }

        // ArrayList(list) copies the entries, so later changes to the caller's list do not reach
        // the LiveData.
        _suggestionList.value = ArrayList(list)
        defaultSeeMoreTriggered = true
    }

    /**
     * Callers get the mutable instance and can write the query text into it directly.
     */
    fun getQueryLiveData(): MutableLiveData<String?> {
        return queryLiveData
    }

    fun getLocationsLiveData(): LiveData<Boolean> {
        return queryFlagLiveData
    }

    fun getShowNoResultsLiveData(): LiveData<Boolean> {
        return showNoResultsCardLiveData
    }

    /**
     * Rebuilds from the stored trimmed lists. The `!!` calls throw unless a build or
     * clearSuggestions has already set both values.
     */
    fun toggleSeeMore() {
        // flip local default toggle and rebuild display lists
        defaultSeeMoreTriggered = !defaultSeeMoreTriggered
        buildDisplayLists(
            ArrayList(providerSuggestionsLiveData.value!!),
            ArrayList(locationDisplayListLiveData.value!!)
        )
    }

    fun isProviderMode(): Boolean = type.value == QuickMenuType.PROVIDER

    fun isSuggestionsEmpty(): Boolean = _suggestionList.value.isNullOrEmpty()


    fun getDisplayListLiveData(): LiveData<Boolean> {
        return searchingFlagLiveData
    }

    /**
     * Flattens the provider response into SuggestItems in group order. Every provider with a
     * non-empty preferred_name is included, plus at most 3 conditions, 3 treatments, 3 specialties
     * and 1 primary-care entry, which uses its name as its id.
     */
    private fun mapProviderSuggestion(data: KyruusSuggestion): List<SuggestItem> {
        val suggestions = mutableListOf<SuggestItem>()

        // Provider names
        data.providerName?.forEach { provider ->
            if (!provider.preferred_name.isNullOrEmpty()) {
                suggestions.add(
                    SuggestItem(
                        id = provider.id,
                        name = provider.preferred_name,
                        templateName = SuggestionCategory.PROVIDER_NAME.value
                    )
                )
            }
        }

        // Conditions / Symptoms
        data.conditionsSymptoms?.take(3)?.forEach { condition ->
            suggestions.add(
                SuggestItem(
                    id = condition.uuid,
                    name = condition.name,
                    templateName = SuggestionCategory.CONDITION_SYMPTOMS.value
                )
            )
        }

        // Treatments / Procedures
        data.treatmentsProcedures?.take(3)?.forEach { proc ->
            suggestions.add(
                SuggestItem(
                    id = proc.uuid,
                    name = proc.name,
                    templateName = SuggestionCategory.TREATMENT_PROCEDURES.value
                )
            )
        }

        // Specialties
        data.specialties?.take(3)?.forEach { spec ->
            suggestions.add(
                SuggestItem(
                    id = spec.uuid,
                    name = spec.name,
                    templateName = SuggestionCategory.SPECIALTIES.value
                )
            )
        }

        // Primary Care
        data.primaryCare?.take(1)?.forEach { primaryCare ->
            suggestions.add(
                SuggestItem(
                    id = primaryCare.name,
                    name = primaryCare.name,
                    templateName = SuggestionCategory.PRIMARY_CARE.value
                )
            )
        }

        return suggestions
    }

    /**
     * Empties only the current mode's stored result, so the other mode keeps its last fetch. Every
     * display list, flag and see-more state is also reset.
     */
    fun clearSuggestions() {
        rawSuggestions.value = emptyList()
        searchingState.value = false
        if (type.value == QuickMenuType.PROVIDER) {
            _providerSuggestionList.value = emptyList()
        } else {
            _locationSuggestionList.value = emptyList()
        }
        _providerDisplayListInternal.value = emptyList()
        _providerDisplayList.value = emptyList()
        _locationDisplayList.value = emptyList()
        _displayList.value = emptyList()
        _showNoResultsCard.value = false
        _noResultsFound.value = false
        _isSeeMoreEnabled.value = false
        defaultSeeMoreTriggered = true
    }

    /**
     * Holds the running fetch so that a new query can cancel it.
     */
    private var suggestionsJob: Job? = null

    /**
     * Cancelling the previous job means only the latest query's result is applied. The mode is
     * captured at launch, so the result is stored under the mode it was requested for.
     */
    fun fetchSuggestions(query: String) {
        suggestionsJob?.cancel()
        suggestionsJob = viewModelScope.launch {
            val mode = type.value
            val result: DataResult = if (mode == QuickMenuType.PROVIDER) {
                providerSuggestUseCase.lookupProvider(query)
            } else {
                locationSuggestUseCase.findLocationByName(query)
            }

            when (result) {
                is DataResult.Success -> {
                    val data = result.data

                    if (mode == QuickMenuType.PROVIDER) {
                        // Provider results must be a KyruusSuggestion, otherwise the cast throws;
                        // location results are used as a SuggestItem list directly.
                        rawSuggestions.value = mapProviderSuggestion(data as KyruusSuggestion)
                        _providerSuggestionList.value = rawSuggestions.value
                    } else {
                        rawSuggestions.value = data as List<SuggestItem>
                        _locationSuggestionList.value = rawSuggestions.value
                    }
                    defaultSeeMoreTriggered = true

                    val list = rawSuggestions.value ?: emptyList()
                    updateSuggestions(list)
                    // This uses the unfiltered list, so it overrides the no-results value that
                    // buildDisplayLists set from the filtered lists.
                    _showNoResultsCard.value = true
                    _noResultsFound.value = list.isEmpty()
                }

                is DataResult.Error -> {
                    val error = result.error

                    val logEvent = if (mode == QuickMenuType.PROVIDER) {
                        FVExceptionType.SITECORE_PROVIDER_SUGGESTIONS.value
                    } else {
                        FVExceptionType.SITECORE_LOCATION_SUGGESTIONS.value
                    }

                    // Only HTTP errors are logged, with a formatted code and a mode-specific
                    // exception type. Every error clears the current mode's suggestions.
                    if (error is AppError.HttpError) {
                        val errorCode = formatErrorCode(error.code)
                        AnalyticsTracker.logItem(errorCode, exceptionType = logEvent)
                    }

                    clearSuggestions()
                }
            }
            // After either outcome, see-more is disabled and the current mode is marked collapsed.
            _isSeeMoreEnabled.value = false
            setExpandedFlagForMenu(false)
        }
    }

    /**
     * Gaining focus with a query of at least 2 characters redraws the suggestions. In expanded
     * mode it clears them and enables see-more; otherwise it rebuilds from the current mode's
     * stored result, if one exists. Losing focus hides the card.
     */
    fun onSearchFocusChanged(isFocused: Boolean) {
        setSearchingState(isFocused)
        setQueryActive(isFocused)
        if (isFocused) {
            // A null query leaves after the focus flags have been set and changes nothing else.
            val query = queryLiveData.value ?: return
            if (query.length >= 2) {
                when {
                    isExpandedCurrent() -> {
                        clearSuggestions()
                        _isSeeMoreEnabled.value = true
                        _showNoResultsCard.value = true
                    }

                    else -> {
                        _isSeeMoreEnabled.value = false
                        val activeList = getActiveSuggestions()
                        if (activeList != null) {
                            updateSuggestions(activeList)
                            _showNoResultsCard.value = true
                        }
                    }
                }
            }

        } else _showNoResultsCard.value = false
    }

    /**
     * Marks the current mode expanded or collapsed, mirrors that in the see-more flag, and shows
     * the card.
     */
    fun onSearchSubmitted(expand: Boolean) {
        _showNoResultsCard.value = true
        setExpandedFlagForMenu(expand)
        _isSeeMoreEnabled.value = expand
    }

    fun setExpandedFlagForMenu(expanded: Boolean) {
        if (type.value == QuickMenuType.PROVIDER) providerExpanded = expanded
        else locationExpanded = expanded
    }

    /**
     * Name entries come first. Collapsed with more than 3, it shows 3 plus SEE_MORE; expanded, up
     * to 10 plus SEE_LESS; with 3 or fewer, all of them and no marker. A DIVIDER and up to 10
     * category items follow. For example, 5 names and 4 categories collapsed give 3 + SEE_MORE +
     * DIVIDER + 4 = 9 entries, and expanded give 5 + SEE_LESS + DIVIDER + 4 = 11.
     */
    private fun buildDisplayLists(
        providerList: ArrayList<SuggestItem>, locationList: ArrayList<SuggestItem>
    ) {
        val displayList = mutableListOf<Any>()
        if (providerList.size > 0) {
            _providerDisplayListInternal.value = providerList.toList().take(10)
            _providerDisplayList.value = _providerDisplayListInternal.value?.take(3)
            // Reads back the value set just above, so the size check counts the list already
            // trimmed to 10.
            providerSuggestionsLiveData.value?.let {
                when {
                    it.size > 3 -> {
                        if (defaultSeeMoreTriggered) {
                            displayList.addAll(providerList.toList().take(3))
                            displayList.add(SuggestionActionType.SEE_MORE)
                        } else {
                            displayList.addAll(providerList.toList().take(10))
                            displayList.add(SuggestionActionType.SEE_LESS)
                        }
                    }

                    else -> displayList.addAll(providerList.toList().take(3))
                }
            }
        } else {
            _providerDisplayListInternal.value = emptyList()
            _providerDisplayList.value = emptyList()
        }

        // Category suggestions, separated from the entries above by a divider
        if (locationList.size > 0) {
            _locationDisplayList.value = locationList.toList().take(10)
            // The divider is added only when name entries precede the category items.
            if (displayList.isNotEmpty()) displayList.add(SuggestionActionType.DIVIDER)
            displayList.addAll(locationList.toList().take(10))
        } else {
            _locationDisplayList.value = emptyList()
        }

        _displayList.value = displayList

        // True only when both input lists are empty.
        _noResultsFound.value = locationList.size == 0 && providerList.size == 0
    }

    /**
     * Supplies the string lookup that updateSuggestions uses for suggestionType labels.
     */
    override val utils: StringResolver get() = resourcesProvider

    companion object
}
