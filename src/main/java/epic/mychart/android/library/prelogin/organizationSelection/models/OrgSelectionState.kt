package epic.mychart.android.library.prelogin.organizationSelection.models

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.focus.FocusRequester
import com.brivitra.patientengagement.core.search.StringSearchEngine
import epic.mychart.android.library.prelogin.WebServer

/**
 * What the organization selection screen shows: the phonebook's organizations, the saved ones,
 * those selected on the screen, the search text and the chosen country.
 */
class OrgSelectionState {
    val webServers = mutableStateListOf<WebServer>()
    val managedWebServers = mutableStateListOf<WebServer>()
    val selectedServers = mutableStateListOf<WebServer>()
    val deselectedServers = HashSet<WebServer>()
    val loadedLogoUrls = HashSet<String?>()
    val searchText: MutableState<String> = mutableStateOf("")
    val isLoading: MutableState<Boolean> = mutableStateOf(false)
    val isSheetExpanded: MutableState<Boolean> = mutableStateOf(false)
    // The same entry is set again when only its region changes, so every write counts as a change.
    val selectedCountry: MutableState<CountryEntry?> = mutableStateOf(null, neverEqualPolicy())
    val countryStore = CountryStore()
    val focusRequester = FocusRequester()
    val searchConfigurationHolder = StringSearchEngine()

    /** The saved organizations start out selected. */
    val previouslySelectedServers: List<WebServer>
        get() = managedWebServers

    val countries: MutableList<CountryEntry>
        get() = countryStore.countries

    fun updateSelectedCountry(country: CountryEntry?) {
        selectedCountry.value = country
        isSheetExpanded.value = false
    }

    fun clearSearch() {
        searchText.value = ""
    }

    companion object {
        fun create() = OrgSelectionState()
    }
}
